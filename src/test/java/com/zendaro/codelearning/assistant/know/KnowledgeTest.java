/*
 * Covers the knowledge base: all and own article lists, search, reading and its read count,
 * favourites, comments, writing an article with an uploaded image, and drafts. The draft flag
 * lives in the "knowledge" SharedPreferences. openKnowledge builds the screen from the intent the
 * user center starts and waits until both lists have loaded. Editor tests drive
 * Knowledge_AddContent through an ActivityController, so instance state can be saved and the
 * activity destroyed at chosen points. They answer the dialogs the editor shows on start and on
 * leaving through ShadowDialog.
 */
package com.zendaro.codelearning.assistant.know;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the knowledge base, as the user center's 知识库 button opens it, with both lists loaded */
	static Knowledge openKnowledge() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll5).performClick();
		Knowledge k = Robolectric.buildActivity(Knowledge.class, shadowOf(center).getNextStartedActivity()).setup().get();
		// Both lists count a header and a footer, so more than two entries means data rows have
		// arrived.
		Backend.waitFor(() -> k.listview1.getAdapter().getCount() > 2 && k.listview2.getAdapter().getCount() > 2);
		return k;
	}

	/** the row at position (the pull list's header counted), as its adapter makes it */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void browseAllAndMineAndSearch() {
		Knowledge k = openKnowledge();
		assertEquals(4, k.listview1.getAdapter().getCount()); // header, two articles, footer
		View first = row(k.listview1, 1), second = row(k.listview1, 2);
		assertEquals("电费催收经验", text(first, R.id.tv_title)); // newest first
		assertEquals("倒闸操作要点", text(second, R.id.tv_title));
		assertEquals("评论：1", text(second, R.id.tv2));
		assertEquals("阅读：12", text(second, R.id.tv3));
		assertEquals(3, k.listview2.getAdapter().getCount()); // mine: 张三's one
		assertEquals("电费催收经验", text(row(k.listview2, 1), R.id.tv_title));
		// tv2 switches the screen to the own list: lv2 is shown and lv1 is hidden.
		k.findViewById(R.id.tv2).performClick();
		assertEquals(View.VISIBLE, k.findViewById(R.id.lv2).getVisibility());
		assertEquals(View.GONE, k.findViewById(R.id.lv1).getVisibility());

		k.findViewById(R.id.img_search).performClick();
		Knowledge_SearchActivity search = Robolectric.buildActivity(Knowledge_SearchActivity.class,
				shadowOf(k).getNextStartedActivity()).setup().get();
		search.findViewById(R.id.img_search).performClick(); // blank: nothing is asked
		((EditText) search.findViewById(R.id.edt_search)).setText("唱票");
		search.findViewById(R.id.img_search).performClick();
		// Three entries are the header, one match and the footer; the matching article has the
		// search word in its body rather than in its title.
		Backend.waitFor(() -> search.listview.getAdapter().getCount() > 2);
		assertEquals(3, search.listview.getAdapter().getCount());
		assertEquals("倒闸操作要点", text(row(search.listview, 1), R.id.tv_title));
	}

	@Test
	public void anArticleWithAnUnclosedImageTagIsListed() throws Exception {
		Map<String, Object> article = new LinkedHashMap<>(Backend.server().table("knowledge").get(1));
		article.put("EXPID", "3");
		// The content is stored URL-encoded as UTF-8, and the list shows it decoded, with the
		// unclosed tag kept as literal text.
		article.put("content", URLEncoder.encode("请见下面的图片[img]", "utf-8"));
		Backend.server().table("knowledge").add(article);
		Knowledge k = openKnowledge(); // the newest first, in all and in mine
		assertEquals("请见下面的图片[img]", text(row(k.listview1, 1), R.id.tv_content).trim());
		assertEquals("请见下面的图片[img]", text(row(k.listview2, 1), R.id.tv_content).trim());
	}

	@Test
	public void readCollectAndComment() {
		Knowledge k = openKnowledge();
		row(k.listview1, 2).performClick();
		Knowledge_DetilActivity d = Robolectric.buildActivity(Knowledge_DetilActivity.class,
				shadowOf(k).getNextStartedActivity()).setup().get();
		assertEquals("倒闸操作要点", text(d.getWindow().getDecorView(), R.id.tv_title));
		// The rendered body may hold non-breaking spaces, so they are turned back into plain
		// spaces before comparing.
		assertEquals("先核对设备名称\n再唱票复诵，最后检查", text(d.getWindow().getDecorView(), R.id.contain_tv).replace('\u00a0', ' '));
		// The list showed 阅读：12 for this article, which is row 0 of the table, and opening it
		// raises READTIME to "13" on the server.
		Backend.waitFor(() -> "13".equals(Backend.server().table("knowledge").get(0).get("READTIME")));

		TextView collect = (TextView) d.findViewById(R.id.tv_collect);
		assertEquals("收藏经验", collect.getText().toString());
		collect.performClick();
		Backend.waitFor(() -> collect.getText().toString().equals("已收藏"));
		// The favourite is stored with the user's id, Tag "3" and id "1".
		Map<String, Object> favourite = Backend.server().table("collections").get(0);
		assertEquals("1", favourite.get("userID"));
		assertEquals("3", favourite.get("Tag"));
		assertEquals("1", favourite.get("id"));

		d.findViewById(R.id.tv_comment).performClick();
		Knowledge_CommendListActivity c = Robolectric.buildActivity(Knowledge_CommendListActivity.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		Backend.waitFor(() -> c.mlist.size() == 1);
		View comment = row(c.listview, 0);
		assertEquals("张三", text(comment, R.id.tv_title));
		assertEquals("很实用", text(comment, R.id.tv_content).trim());
		((EditText) c.findViewById(R.id.et)).setText("受益匪浅 100%");
		c.findViewById(R.id.tv_ok).performClick();
		// The new comment is appended after the one already there, so the list grows from one
		// entry to two and it sits at position 1.
		Backend.waitFor(() -> c.mlist.size() == 2);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("受益匪浅 100%", text(row(c.listview, 1), R.id.tv_content).trim());
	}

	@Test
	public void writeAnArticleWithAnImage() throws Exception {
		Knowledge k = openKnowledge();
		k.findViewById(R.id.img_Float2).performClick();
		Intent add = shadowOf(k).getNextStartedActivity();
		ActivityController<Knowledge_AddContent> controller = Robolectric.buildActivity(Knowledge_AddContent.class, add).setup();
		Knowledge_AddContent a = controller.get();
		// The editor opens with a notice dialog that has to be dismissed with ok before the form
		// is used.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // the notice
		a.findViewById(R.id.tv_right).performClick();
		assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());

		// pick an image: it is uploaded and its URL goes into the text
		a.findViewById(R.id.add_img).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
		try (InputStream in = getClass().getResourceAsStream("/backend/files/head.png")) {
			Files.write(image.toPath(), in.readAllBytes());
		}
		// The picked file comes back as a file URI, and the editor uploads it before putting its
		// URL into the text.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		EditText content = (EditText) a.findViewById(R.id.contain_et);
		Backend.waitFor(() -> content.getText().toString().contains("[/img]"));
		String text = content.getText().toString();
		// The offset 5 is the length of "[img]", so the substring is just the URL between the two
		// markers.
		String url = text.substring(text.indexOf("[img]") + 5, text.indexOf("[/img]"));
		// The bytes compared are the copy the editor keeps in CACHE_IMAGE_SELECT_IMG_DIR under the
		// picked file's name, checked against what the server serves at the URL.
		byte[] sent = Files.readAllBytes(new File(com.zendaro.util.ConstAnts.CACHE_IMAGE_SELECT_IMG_DIR, "pic.png").toPath());
		try (InputStream served = new URL(url).openStream()) {
			assertTrue(java.util.Arrays.equals(sent, served.readAllBytes()));
		}

		// the draft is kept until posted
		((EditText) a.findViewById(R.id.title_et)).setText("巡视发现的缺陷");
		// Saving instance state is what sets issave to true in the "knowledge" preferences while
		// the article is still unposted.
		controller.saveInstanceState(new android.os.Bundle());
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app.getSharedPreferences("knowledge", Context.MODE_PRIVATE).getBoolean("issave", false));
		a.findViewById(R.id.tv_right).performClick();
		Backend.waitFor(a::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		controller.destroy();
		// After a successful post and destroy, issave is false, so a posted article is not offered
		// again as a draft.
		assertFalse(app.getSharedPreferences("knowledge", Context.MODE_PRIVATE).getBoolean("issave", true));

		// listed in both lists, and read with its image
		shadowOf(k).receiveResult(add, Activity.RESULT_OK, null);
		Backend.waitFor(() -> k.listview2.getAdapter().getCount() == 4);
		assertEquals("巡视发现的缺陷", text(row(k.listview2, 1), R.id.tv_title));
		// An article whose body holds only an image is summarised in the list as [图].
		assertEquals("[图]", text(row(k.listview2, 1), R.id.tv_content).trim());
		row(k.listview2, 1).performClick();
		Knowledge_DetilActivity d = Robolectric.buildActivity(Knowledge_DetilActivity.class,
				shadowOf(k).getNextStartedActivity()).setup().get();
		Spanned html = (Spanned) ((TextView) d.findViewById(R.id.contain_tv)).getText();
		ImageSpan[] images = html.getSpans(0, html.length(), ImageSpan.class);
		assertEquals(1, images.length);
		// The detail screen renders the body as Spanned text with one ImageSpan whose source is
		// the uploaded URL.
		assertEquals(url, images[0].getSource());
	}

	@Test
	public void anUnpostedDraftIsOfferedAgain() {
		ActivityController<Knowledge_AddContent> controller = Robolectric.buildActivity(Knowledge_AddContent.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		((EditText) controller.get().findViewById(R.id.title_et)).setText("草稿");
		((EditText) controller.get().findViewById(R.id.contain_et)).setText("1+1=2 100%");
		controller.saveInstanceState(new android.os.Bundle());

		// This editor starts while the draft flag is still set, so its opening dialog asks whether
		// to restore the last content.
		Knowledge_AddContent again = Robolectric.buildActivity(Knowledge_AddContent.class).setup().get();
		Dialog restore = ShadowDialog.getLatestDialog();
		assertEquals("请不要输入非法信息。\n是否恢复上次关闭内容？", ((TextView) restore.findViewById(R.id.tv_content)).getText().toString());
		restore.findViewById(R.id.ok).performClick();
		assertEquals("草稿", text(again.getWindow().getDecorView(), R.id.title_et));
		assertEquals("1+1=2 100%", text(again.getWindow().getDecorView(), R.id.contain_et).replace('\u00a0', ' '));
	}

	/** a draft of title and content, left unposted as the editor saves it when the screen goes */
	static void leaveADraft(String title, String content) {
		ActivityController<Knowledge_AddContent> controller = Robolectric.buildActivity(Knowledge_AddContent.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		((EditText) controller.get().findViewById(R.id.title_et)).setText(title);
		((EditText) controller.get().findViewById(R.id.contain_et)).setText(content);
		controller.saveInstanceState(new android.os.Bundle());
	}

	@Test
	public void aRestoredDraftKeepsItsImage() {
		String image = "[img]" + Backend.server().address() + "/files/head.png[/img]";
		leaveADraft("草稿", "见图\n" + image);
		Knowledge_AddContent again = Robolectric.buildActivity(Knowledge_AddContent.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// The restored content still holds the [img]…[/img] markup as text, so the image URL
		// survives the save and the restore.
		assertTrue(text(again.getWindow().getDecorView(), R.id.contain_et).contains(image));
	}

	@Test
	public void aDeclinedDraftIsNotRestoredOnLeaving() {
		leaveADraft("草稿", "旧的内容");
		Knowledge_AddContent again = Robolectric.buildActivity(Knowledge_AddContent.class).setup().get();
		// Cancelling the dialog declines the restore; typing a new title and pressing btn_left
		// then brings up the leave dialog, and ok finishes the editor.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
		((EditText) again.findViewById(R.id.title_et)).setText("新的标题");
		again.findViewById(R.id.btn_left).performClick();
		Dialog leave = ShadowDialog.getLatestDialog();
		assertEquals("编辑器存在内容，是否退出？", ((TextView) leave.findViewById(R.id.tv_content)).getText().toString());
		leave.findViewById(R.id.ok).performClick();
		assertTrue(again.isFinishing());
	}
}
