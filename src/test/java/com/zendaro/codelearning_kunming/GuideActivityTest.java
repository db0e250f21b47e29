package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.zendaro.testsupport.Backend;
import com.zendaro.util.view.MyScrollLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void firstStartShowsTheGuideThenTheLogin() {
		Context app = RuntimeEnvironment.getApplication();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(null, guide.findViewById(R.id.ScrollLayout));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		MyScrollLayout pages = (MyScrollLayout) guide.findViewById(R.id.ScrollLayout);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.llayout);
		assertTrue(pages.getChildCount() > 1);
		assertEquals(pages.getChildCount(), dots.getChildCount());
		assertFalse(dots.getChildAt(0).isEnabled());

		guide.findViewById(R.id.goLogin).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(app.getSharedPreferences("firstused", Context.MODE_PRIVATE).getBoolean("firstused", true));
	}

	@Test
	public void laterStartGoesStraightToTheLogin() {
		Backend.start(RuntimeEnvironment.getApplication());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
