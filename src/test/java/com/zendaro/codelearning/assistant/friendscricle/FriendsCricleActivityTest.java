/*
 * Exercises the Q&A circle: its three tabs' pager pages, paging for more rows, category choice,
 * search, likes, adoption and favourites, and posting a question or an answer with a photo.
 * Helpers reach each page through the pager adapter's public mListViews field, and read rows from
 * the wrapped adapter, so the header and footer are left out. Tests seed or change backend tables
 * before opening the circle, so the first load already reflects those changes. Several tests then
 * open the circle a second time to see that an action was stored on the server. Photos come from
 * an image inserted through the MediaStore shadow, whose bytes are registered on the content
 * resolver.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning.assistant.friendscricle.channel.FriendsCricle_ChannelActivity;
import com.zendaro.codelearning.assistant.friendscricle.photo.GalleryShowActivity;
import com.zendaro.codelearning.assistant.friendscricle.photo.activity.PhotoMainActivity;
import com.zendaro.codelearning.widget.TagListView;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsCricleActivityTest {

	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the Q&A circle as the Me tab opens it, with its three tabs built */
	static FriendsCricleActivity openCircle() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll4).performClick();
		Intent intent = shadowOf(center).getNextStartedActivity();
		FriendsCricleActivity circle = Robolectric.buildActivity(FriendsCricleActivity.class, intent).setup().get();
		// Children in the third tab are taken as the sign that all three tabs were built; callers
		// then wait only for the rows of the pages they read.
		Backend.waitFor(() -> circle.tab3.getChildCount() > 0);
		return circle;
	}

	/** the pages of a tab's pager, in order */
	@SuppressWarnings("unchecked")
	static List<View> pages(View tab) {
		Object adapter = ((ViewPager) tab.findViewById(R.id.pager)).getAdapter();
		try {
			// getField finds only public fields, so mListViews has to stay public on the adapter
			// class; a reflection failure is rethrown as an AssertionError to fail the test.
			return (List<View>) adapter.getClass().getField("mListViews").get(adapter);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** the question texts (or answer texts) that a list's rows show */
	static List<String> rows(ListView list) {
		// Unwrapping drops header and footer views, so a list with a header, three questions and a
		// footer yields three texts; an adapter that is not wrapped is read as it is.
		ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++)
			texts.add(((TextView) a.getView(i, null, list).findViewById(R.id.tv1)).getText().toString());
		return texts;
	}

	static ListView list(View page) {
		return (ListView) page.findViewById(R.id.listview);
	}

	/** the count line a page's list shows above its rows */
	static String header(View page) {
		ListView list = list(page);
		// The full adapter is used here, headers included, and the count line is read from the
		// entry at position 1, not 0.
		return ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv)).getText().toString();
	}

	@Test
	public void browsesUnansweredAnsweredAndMineWithTheirCounts() {
		FriendsCricleActivity circle = openCircle();
		// help: my first category's unanswered questions
		View help = pages(circle.tab1).get(0);
		Backend.waitFor(() -> rows(list(help)).size() > 0);
		assertEquals(List.of("接地线的装设顺序是什么？"), rows(list(help)));
		assertEquals(2, pages(circle.tab1).size());
		// solved: the same category's answered ones, under all and helpful answers
		View solved = pages(circle.tab2).get(0);
		Backend.waitFor(() -> rows(list(solved)).size() > 0);
		assertEquals(List.of("变压器日常巡视要注意哪些地方？"), rows(list(solved)));
		// The header reads the answer totals of the shown question, here three answers of which
		// one is marked helpful.
		assertEquals("全部回复共3条，有用回复1条", header(solved));
		// mine: all, asked, answered
		List<View> mine = pages(circle.tab3);
		Backend.waitFor(() -> rows(list(mine.get(0))).size() > 0);
		assertEquals(List.of("接地线的装设顺序是什么？", "怎样查询客户的电费账单？", "变压器日常巡视要注意哪些地方？"),
				rows(list(mine.get(0))));
		assertEquals("你共参与求助2条，其中发起1条", header(mine.get(0)));
		// The views with ids 1001 and 1002 in the third tab are clicked before its second and
		// third pages are read, and each page's list is waited on after its click.
		circle.tab3.findViewById(1001).performClick();
		Backend.waitFor(() -> rows(list(mine.get(1))).size() > 0);
		assertEquals(List.of("怎样查询客户的电费账单？"), rows(list(mine.get(1))));
		circle.tab3.findViewById(1002).performClick();
		Backend.waitFor(() -> rows(list(mine.get(2))).size() > 0);
		assertEquals(List.of("变压器日常巡视要注意哪些地方？"), rows(list(mine.get(2))));
	}

	@Test
	public void moreOfAListComesPageByPage() {
		List<Map<String, Object>> asks = Backend.server().table("asks");
		for (int i = 0; i < 10; i++) {
			// Each copy keeps every other field of row 2 and changes only its id (10 to 19) and
			// text (q0 to q9), so all ten land in the same list as that row.
			Map<String, Object> r = new LinkedHashMap<>(asks.get(2));
			r.put("MQID", String.valueOf(10 + i));
			r.put("QCONTENT", "q" + i);
			asks.add(r);
		}
		FriendsCricleActivity circle = openCircle();
		ListView help = list(pages(circle.tab1).get(0));
		Backend.waitFor(() -> rows(help).size() > 0);
		// With eleven matching questions the first load shows ten, the highest id first (q9), and
		// the footer is visible because one more is left.
		assertEquals(10, rows(help).size());
		assertEquals("q9", rows(help).get(0));
		TextView more = footerText(help);
		assertEquals(View.VISIBLE, ((View) more.getParent()).getVisibility());
		((View) more.getParent()).performClick();
		// Clicking the footer appends the eleventh, the older seeded question at index 10, and the
		// footer then hides because nothing more is left.
		Backend.waitFor(() -> rows(help).size() > 10);
		assertEquals("接地线的装设顺序是什么？", rows(help).get(10));
		assertEquals(View.GONE, ((View) more.getParent()).getVisibility());
	}

	private static TextView footerText(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		View footer = a.getView(a.getCount() - 1, null, list);
		// This depends on the footer layout: the footer's first child is a group whose second
		// child is the text, and clicks are made on that text's parent.
		return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) footer).getChildAt(0)).getChildAt(1);
	}

	@Test
	public void chosenCategoriesAreKeptAndShown() {
		FriendsCricleActivity circle = openCircle();
		circle.tab1.findViewById(R.id.iv_classify).performClick();
		// The category screen was started for a result, and that intent is kept so the same result
		// can be handed back to the circle later.
		ShadowActivity.IntentForResult sent = shadowOf(circle).getNextStartedActivityForResult();
		FriendsCricle_ChannelActivity channels = Robolectric.buildActivity(FriendsCricle_ChannelActivity.class,
				sent.intent).setup().get();
		TextView edit = (TextView) channels.findViewById(R.id.tv_right);
		edit.performClick();
		ListView all = (ListView) channels.findViewById(R.id.listView);
		// The first tv_right click enters editing mode and the second one ends it; in between,
		// entry 2 of the full list is picked, so the save writes a third askLabels row.
		all.getAdapter().getView(2, null, all).performClick(); // 配电运维
		edit.performClick(); // 完成
		Backend.waitFor(() -> Backend.server().table("askLabels").size() == 3);
		assertEquals("3", Backend.server().table("askLabels").get(2).get("TYPEID"));
		channels.finish();
		// The two activities were built separately, so the category screen's result is delivered
		// to the circle by hand, and the circle rebuilds its first tab with three pages.
		shadowOf(circle).receiveResult(sent.intent, Activity.RESULT_OK, null);
		Backend.waitFor(() -> circle.tab1.getChildCount() > 0 && pages(circle.tab1).size() == 3);
		assertEquals("配电运维", ((TextView) circle.tab1.findViewById(1002)).getText().toString());
		assertTrue(circle.tab2.findViewById(1002) != null);
	}

	@Test
	public void searchFindsQuestionsByTheirText() {
		FriendsCricleActivity circle = openCircle();
		EditText input = (EditText) circle.tab1.findViewById(R.id.search_et_input);
		input.setText("接地");
		circle.tab1.findViewById(R.id.search_iv).performClick();
		// The search field is already cleared when the click returns, before the search screen is
		// built from the started intent.
		assertEquals("", input.getText().toString());
		Intent intent = shadowOf(circle).getNextStartedActivity();
		FriendsCricleSearchActivity search = Robolectric.buildActivity(FriendsCricleSearchActivity.class, intent).setup().get();
		ListView list = (ListView) search.findViewById(R.id.listview);
		Backend.waitFor(() -> rows(list).size() > 0);
		assertEquals(List.of("接地线的装设顺序是什么？"), rows(list));
	}

	/** the details of the row'th question of the first page of a tab, opened from its row */
	static FriendsCricleDetailsActivity openQuestion(FriendsCricleActivity circle, View tab, int row) {
		ListView list = list(pages(tab).get(0));
		Backend.waitFor(() -> rows(list).size() > row);
		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(row, null, list).performClick();
		Intent intent = shadowOf(circle).getNextStartedActivity();
		return Robolectric.buildActivity(FriendsCricleDetailsActivity.class, intent).setup().get();
	}

	@Test
	public void likesFavouriteAndBestAnswerShowOnTheNextOpenAndInTheCounts() {
		FriendsCricleActivity circle = openCircle();
		FriendsCricleDetailsActivity question = openQuestion(circle, circle.tab3, 1); // my own: 怎样查询客户的电费账单？
		Backend.waitFor(() -> question.listdata3.size() > 0);
		assertEquals(List.of("在营销系统里按户号查询。"), rows(question.listview3));
		View answer = question.listview3.getAdapter().getView(0, null, question.listview3);
		TextView like = (TextView) answer.findViewById(R.id.tv5), best = (TextView) answer.findViewById(R.id.tv6);
		// The like label keeps spaces inside the brackets, and one like moves it from 0 to 1.
		assertEquals("有用( 0 )", like.getText().toString());
		like.performClick();
		Backend.waitFor(() -> like.getText().toString().equals("有用( 1 )"));
		best.performClick();
		Backend.waitFor(() -> best.getText().toString().equals("已采纳"));
		TextView collect = (TextView) question.findViewById(R.id.tv_collect);
		assertEquals("收藏", collect.getText().toString());
		collect.performClick();
		Backend.waitFor(() -> collect.getText().toString().equals("取消收藏"));

		FriendsCricleActivity again = openCircle();
		// Favourites are the fourth page of the third tab, and the view with id 1003 is clicked
		// before the test waits on that page's list.
		View collected = pages(again.tab3).get(3);
		again.tab3.findViewById(1003).performClick();
		Backend.waitFor(() -> rows(list(collected)).size() > 0);
		assertEquals(List.of("怎样查询客户的电费账单？"), rows(list(collected)));
		// After the like and the adoption, the solved tab's header counts two helpful answers
		// where it counted one before.
		assertEquals("全部回复共3条，有用回复2条", header(pages(again.tab2).get(0)));
		FriendsCricleDetailsActivity reopened = openQuestion(again, again.tab3, 1);
		Backend.waitFor(() -> reopened.listdata1.size() > 0);
		// On reopening, the adopted answer is listed in listview1 under the 采纳回答 heading, and its
		// label keeps a trailing space.
		assertEquals("采纳回答（1）", ((TextView) reopened.findViewById(R.id.tv3)).getText().toString());
		View adopted = reopened.listview1.getAdapter().getView(0, null, reopened.listview1);
		assertEquals("有用( 1 )", ((TextView) adopted.findViewById(R.id.tv5)).getText().toString());
		assertEquals("已采纳 ", ((TextView) adopted.findViewById(R.id.tv6)).getText().toString());
		assertEquals("取消收藏", ((TextView) reopened.findViewById(R.id.tv_collect)).getText().toString());
	}

	/** picks the device's image from the photo screen's grid, as the gallery app hands it back */
	static void pickPhoto(PhotoMainActivity photo) throws Exception {
		ContentResolver resolver = photo.getContentResolver();
		// The picked image is the test resource head.png, copied into the activity's cache
		// directory under a gallery-like file name.
		File file = new File(photo.getCacheDir(), "IMG_0001.png");
		try (InputStream in = FriendsCricleActivityTest.class.getResourceAsStream("/backend/files/head.png")) {
			Files.write(file.toPath(), in.readAllBytes());
		}
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		// The supplier opens a new stream on each call, so the app can read the same URI more than
		// once.
		shadowOf(resolver).registerInputStreamSupplier(uri, () -> {
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				throw new AssertionError(e);
			}
		});
		GridView grid = (GridView) photo.findViewById(R.id.gridview);
		// The last cell of the grid is the one that starts picking, and after one picked image the
		// grid is expected to hold two cells.
		int add = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, 0);
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick result carries the MediaStore URI as its data, just as the gallery app would
		// return it.
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void askWithAPhotoIsListedWithIt() throws Exception {
		FriendsCricleActivity circle = openCircle();
		circle.tab1.findViewById(R.id.img_Float2).performClick();
		PhotoMainActivity photo = Robolectric.buildActivity(PhotoMainActivity.class,
				shadowOf(circle).getNextStartedActivity()).setup().get();
		photo.findViewById(R.id.tv_send).performClick();
		// Sending with no text is refused with a toast before any request is made, which is why it
		// is asserted at once.
		assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
		((TagListView) photo.findViewById(R.id.tagview)).getChildAt(0).performClick(); // 安全生产
		((EditText) photo.findViewById(R.id.et_content)).setText("电缆头发热怎么处理？");
		pickPhoto(photo);
		photo.findViewById(R.id.tv_send).performClick();
		Backend.waitFor(photo::isFinishing);
		// The new question is expected at index 3, appended after the three seeded asks rows, with
		// the first tag's TYPEID "1" and the logged-in user's id.
		Map<String, Object> asked = Backend.server().table("asks").get(3);
		assertEquals("1", asked.get("TYPEID"));
		assertEquals("1", asked.get("QUSERID"));

		FriendsCricleActivity again = openCircle();
		ListView help = list(pages(again.tab1).get(0));
		// More than one row means the new question has loaded next to the older one, and it is
		// listed first.
		Backend.waitFor(() -> rows(help).size() > 1);
		assertEquals("电缆头发热怎么处理？", rows(help).get(0));
		FriendsCricleDetailsActivity question = openQuestion(again, again.tab1, 0);
		assertEquals(1, question.gridview.getAdapter().getCount());
		// The click passes a null view with position 0, and the gallery that opens pages over the
		// question's one image.
		question.gridview.performItemClick(null, 0, 0);
		Intent show = shadowOf(question).getNextStartedActivity();
		assertEquals(GalleryShowActivity.class.getName(), show.getComponent().getClassName());
		GalleryShowActivity gallery = Robolectric.buildActivity(GalleryShowActivity.class, show).setup().get();
		assertEquals(1, ((ViewPager) gallery.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void answerWithAPhotoShowsInTheQuestion() throws Exception {
		FriendsCricleActivity circle = openCircle();
		FriendsCricleDetailsActivity question = openQuestion(circle, circle.tab1, 0); // 接地线的装设顺序是什么？
		question.findViewById(R.id.ll_send).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(question).getNextStartedActivityForResult();
		PhotoMainActivity photo = Robolectric.buildActivity(PhotoMainActivity.class, sent.intent).setup().get();
		((EditText) photo.findViewById(R.id.et_content)).setText("先接接地端，后接导体端。");
		pickPhoto(photo);
		photo.findViewById(R.id.tv_send).performClick();
		Backend.waitFor(photo::isFinishing);
		// The photo screen sets RESULT_OK before finishing, and the same result is then handed to
		// the question by hand below.
		assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());

		shadowOf(question).receiveResult(sent.intent, Activity.RESULT_OK, null);
		Backend.waitFor(() -> question.listdata3.size() > 0);
		assertEquals(List.of("先接接地端，后接导体端。"), rows(question.listview3));
		View answer = question.listview3.getAdapter().getView(0, null, question.listview3);
		assertEquals(View.VISIBLE, answer.findViewById(R.id.gridview).getVisibility());
		// getFileName holds the URL the server serves the upload at, and its bytes must equal the
		// picked resource's bytes exactly.
		String url = question.listdata3.get(0).getFileinfo().get(0).getFileName();
		try (InputStream served = new URL(url).openStream();
				InputStream picked = FriendsCricleActivityTest.class.getResourceAsStream("/backend/files/head.png")) {
			assertArrayEquals(picked.readAllBytes(), served.readAllBytes());
		}
	}

	@Test
	public void anAdoptedQuestionOffersItsAuthorNoSecondAdoption() {
		List<Map<String, Object>> answers = Backend.server().table("answers");
		// The copy is a second answer to the same question, from another user and with id "4",
		// while the original answer is marked as the best one.
		Map<String, Object> another = new LinkedHashMap<>(answers.get(2)); // to my 怎样查询客户的电费账单？
		another.put("MAID", "4");
		another.put("AUSERID", "2");
		another.put("AUSER", "李四");
		answers.add(another);
		answers.get(2).put("ISBEST", "1");
		FriendsCricleActivity circle = openCircle();
		FriendsCricleDetailsActivity question = openQuestion(circle, circle.tab3, 1);
		Backend.waitFor(() -> question.listdata1.size() > 0 && question.listdata3.size() > 0);
		View adopted = question.listview1.getAdapter().getView(0, null, question.listview1);
		assertEquals("已采纳 ", ((TextView) adopted.findViewById(R.id.tv6)).getText().toString());
		View other = question.listview3.getAdapter().getView(0, null, question.listview3);
		// Once an answer is adopted, the other answer shows no adopt action (tv6 is GONE), so the
		// author cannot adopt a second one.
		assertEquals(View.GONE, other.findViewById(R.id.tv6).getVisibility());
	}
}
