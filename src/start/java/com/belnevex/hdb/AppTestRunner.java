/*
 * Sets hdb.server and nrtc.roomserver from the URL of the shared StandInServer in the runner's
 * constructor, so both properties exist before Robolectric creates any application. It also keeps
 * the server package out of sandbox class loading, so every test class run with this runner
 * reaches the same server instance.
 */
package com.belnevex.hdb;

import java.io.IOException;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.StandInServer;

/**
 * Robolectric with the stand-in server: the server starts once per JVM, before any application
 * is created, and the app is pointed at it through the system property "hdb.server" (the RTC
 * engine's room server through "nrtc.roomserver"). Its classes
 * stay outside Robolectric's sandboxes, so every test sees the one server.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		try {
			// shared() can throw IOException. That exception is rethrown as InitializationError,
			// so the test class fails to start instead of running with no server URL.
			System.setProperty("hdb.server", StandInServer.shared().url());
			System.setProperty("nrtc.roomserver", StandInServer.shared().url() + "v1/sdk/command/rooms");
		} catch (IOException e) {
			throw new InitializationError(e);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Classes under "server." stay with the outer class loader. Otherwise each sandbox would
		// load its own copy of StandInServer, each with its own shared instance.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("server.")
				.build();
	}
}
