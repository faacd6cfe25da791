/*
 * Gives every subclass test a fresh server and launches activities with the khmc extra. Each
 * launch drains the main looper so that posted work has run before assertions.
 */
package com.misaria.mp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server2000.Server2000;

/** Starts the server stand-in for each test and points the server2000 setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected Server2000 server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through port().
		server = Server2000.start(0);
		System.setProperty("server2000", "http://127.0.0.1:" + server.port() + "/server2000/");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static <T extends Activity> T start(Class<T> c, String khmc) {
		T activity = Robolectric.buildActivity(c, new Intent().putExtra("khmc", khmc)).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		// Runs the main-looper tasks queued so far, such as handler messages posted from worker
		// threads.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
