/*
 * Checks that the user center, built fresh after the test login, fills in the user's name, company
 * and head photo from the test backend.
 */
package com.zendaro.codelearning.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void showsMyNameCompanyAndHeadPhoto() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		// The name is passed to Backend.waitFor as a condition rather than asserted right after
		// setup, and the company assertion that follows relies on that wait having passed first.
		Backend.waitFor(() -> "张三".equals(((TextView) center.findViewById(R.id.user_name)).getText().toString()));
		assertEquals("昆明示例供电公司", ((TextView) center.findViewById(R.id.company)).getText().toString());
		// Robolectric reports a created-from resource id of -1 when a drawable did not come from a
		// resource, so a BitmapDrawable with -1 has been decoded from data.
		ImageView head = (ImageView) center.findViewById(R.id.user_img);
		// the photo of the head URL, not the placeholder icons
		Backend.waitFor(() -> head.getDrawable() instanceof BitmapDrawable && shadowOf(head.getDrawable()).getCreatedFromResId() == -1);
	}
}
