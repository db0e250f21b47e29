// The start command (README), not part of the test run: starts the backend stand-in, starts the app's
// MAIN/LAUNCHER activity as a phone's launcher does, follows each activity the app starts, and prints
// each screen with its texts and saves its screenshot under target/screenshots/.
package com.zendaro.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode lets root.draw render real pixels, so the PNGs show the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		System.out.println("backend stand-in at " + Backend.http());

		// Like a launcher, the intent asks for the MAIN/LAUNCHER activity, but only within this
		// package.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The first match is taken; a manifest with none throws IndexOutOfBoundsException here.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		// Making the intent explicit supplies the class name that the loop loads by reflection.
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		// At most ten screens; the loop also stops when a screen starts no activity.
		for (int screen = 1; intent != null && screen <= 10; screen++) {
			// The intent is passed on, so each screen gets the extras the screen before put into
			// it.
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// let the server's answers arrive, then show the screen
			for (int i = 0; i < 20; i++) {
				// Twenty rounds of 50 ms give about a second of real time, during which the looper
				// runs what background threads posted.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			show(activity, screen);
			// the app's own timers (e.g. the 3 s welcome screen)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// Only the first activity a screen started is followed; null ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void show(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		System.out.println("screen " + screen + ": " + activity.getClass().getName() + " " + texts);

		// The bitmap takes the decor view's laid-out size; a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		// For example, screen 3 showing MainTabActivity is saved as 3-MainTabActivity.png.
		File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot " + file.getAbsolutePath());
	}

	private static void texts(View view, List<String> texts) {
		// Views that are not VISIBLE are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty text falls back to the hint, as on an empty input field.
			if (text.length() == 0)
				text = ((TextView) view).getHint();
			if (text != null && text.length() > 0)
				texts.add(text.toString());
		}
		// Children are walked depth-first in order, so the texts come out in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
