/*
 * Stand-in for the app's own server: one part of its API, with the seed file its data comes from.
 */
package server;

import java.util.Map;

interface Area {

	/** Seed file name under server/seed/, without ".json". */
	String seed();

	/** Puts this area's handlers under their method names. */
	void register(Map<String, Handler> handlers);
}
