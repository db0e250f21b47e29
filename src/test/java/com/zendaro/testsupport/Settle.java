// Test helper (a Robolectric plug-in, registered in META-INF/services): before each test's Android
// environment is set up, waits until the background work that the test before left running (HTTP calls,
// downloads, image loads, the app's own threads) has ended. Else such work posts to the main looper while
// the next test starts, e.g. a view's layout frame that runs before the next test's application exists.
// What it posted is then cleared by the reset of the main looper that follows.
package com.zendaro.testsupport;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class Settle implements TestEnvironmentLifecyclePlugin {
	/** the app's code and the libraries that run its background work */
	private static final String[] APP = { "com.zendaro.", "com.nordevan.", "com.artifex.", "net.tsz.", "com.nostra13." };

	@Override
	public void onSetupApplicationState() {
		long end = System.currentTimeMillis() + 10000;
		while (busy() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** another thread runs the app's code (a pool's thread that waits for its next task runs none) */
	private static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			if (t.getKey() != Thread.currentThread() && !waitsForTask(t.getValue()))
				for (StackTraceElement frame : t.getValue())
					for (String app : APP)
						if (frame.getClassName().startsWith(app))
							return true;
		return false;
	}

	private static boolean waitsForTask(StackTraceElement[] stack) {
		for (StackTraceElement frame : stack)
			if (frame.getClassName().equals("java.util.concurrent.ThreadPoolExecutor") && frame.getMethodName().equals("getTask"))
				return true;
		return false;
	}
}
