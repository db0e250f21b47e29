// Test helper: starts the stand-in for the app's backend (stubs/server, backend.Server), gives each test
// the seed's data again, clears what the app's screens left in statics, and points the app's own server setting at it.
package com.zendaro.testsupport;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import com.zendaro.codelearning.learning.Learning_CourseView;
import com.zendaro.codelearning.learning.Learning_PracticeView;
import com.zendaro.codelearning.learning.traning.ClassCenter;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.download.CourseDownloader;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.test.RealExamDetailActivity;

import org.robolectric.util.ReflectionHelpers;

import backend.Server;

public class Backend {
	// one server per class loader (Robolectric may give test classes their own sandbox loader), each on a
	// free port; its threads are daemons, so it ends with the JVM
	private static Server server;

	/** Call at the start of each test, e.g. Backend.start(RuntimeEnvironment.getApplication()). */
	public static synchronized Server start(Context context) {
		if (server == null) {
			server = new Server();
			server.start(0);
		}
		server.reset();
		newProcess();
		// as GuideActivity leaves it after the first start: prefs firstused/http, and the cached address
		context.getSharedPreferences("firstused", Context.MODE_PRIVATE).edit()
				.putBoolean("firstused", false)
				.putString("http", http())
				.commit();
		HttpInterface.HTTP_ADDRESS = http();
		return server;
	}

	/** the statics that the app's screens leave, as a new process starts without them (test classes share one
	 * class loader, so the screens of the test before would stay in them) */
	private static void newProcess() {
		MainTabActivity.mcontext = null;
		MainTabActivity.tabHost = null;
		MainTabActivity.MESSAGE_COUNT = 0;
		MainTabActivity.IS_REFRESH_MESSAGE_COUNT = true;
		Learning_CourseView.view1_mViewPager = null;
		Learning_PracticeView.view1_mViewPager = null;
		ClassCenter.viewpager = null;
		TrainClassDetailActivity.Main = null;
		RealExamDetailActivity.realcontext = null;
		RealExamDetailActivity.isFinishExam = false;
		ReflectionHelpers.setStaticField(CourseDownloader.class, "mDownloader", null);
	}

	/** the app's server setting: http://127.0.0.1:PORT/KMMobile/andorid/ */
	public static String http() {
		return server.address() + "/KMMobile/andorid/";
	}

	private static boolean holds(BooleanSupplier condition) {
		try {
			return condition.getAsBoolean();
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static Server server() {
		return server;
	}

	/** Runs the main looper until the condition holds (the app's HTTP answers arrive from other threads);
	 * a condition that throws, e.g. on a list that has no adapter yet, does not hold yet. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
