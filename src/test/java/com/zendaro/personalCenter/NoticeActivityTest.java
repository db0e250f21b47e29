/*
 * Tests of the notice list, the about page and the study archive page. The notice list fills once
 * the backend answers, so the test waits for an adapter before counting. The archive page is a
 * WebView aimed at the backend's HTTP address with the user id. The test fetches that same URL
 * itself to check the page served.
 */
package com.zendaro.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void noticesShown() {
		NoticeActivity a = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		// The adapter is set only when data arrives, so its presence marks that the load has
		// finished.
		Backend.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title);
		assertEquals("系统升级通知", title.getText().toString());
		AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void studyArchivePagesFromTheServer() throws Exception {
		StudyDocActivity a = Robolectric.buildActivity(StudyDocActivity.class).setup().get();
		String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
		// UserID=1 is the user signed in by @Before.
		assertEquals(Backend.http() + "AnCWareLog.do?UserID=1", url);
		// The shadow WebView only records the URL, so the test opens it over HTTP itself;
		// try-with-resources closes the stream.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("课件学习档案"));
		}
	}
}
