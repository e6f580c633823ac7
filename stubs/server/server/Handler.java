/*
 * Stand-in for the app's own server: the answer to one API method.
 */
package server;

interface Handler {

	/**
	 * @return the "result" of the answer: a JSON object or a string
	 */
	Object handle(Request request);
}
