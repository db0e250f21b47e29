/*
 * Loads a two-level category list from the server and shows it in an expandable list. getCMS posts
 * the request and, in its success callback, rebuilds groups (one map per top-level type, keyed by
 * a 1-based position id) and childs (child rows stored under that same id). initData then walks
 * groups in order, pairs each group with its child list into adapter tree nodes, and binds the
 * adapter. initData must run only after both collections are filled, which is why it is called
 * from inside the success callback.
 */
package com.zendaro.four.classification;

import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FollowActivity extends BaseActionBarActivity {

	private ExpandableListView expandableListView;

	public static TextView follow_tv_01;
	private FollowListViewAdapter treeViewAdapter;
	/**
	 * Assigned in onCreate, so it refers to the most recently created instance.
	 */
	public static FollowActivity fcontext;

	String cms_url = "DInterface!MSG_TypeList.do";
	/**
	 * groups holds one map per top-level type with the keys name, id and iv; childs maps the same
	 * id string to that type's child rows, so the two must be filled together.
	 */
	public List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
	public Map<String, Object> group;// 组名
	public Map<String, List<Map<String, Object>>> childs = new HashMap<String, List<Map<String, Object>>>();
	/**
	 * Scratch fields that the callback overwrites on every loop pass; afterwards they hold only
	 * the last entry built.
	 */
	public Map<String, Object> map;
	public List<Map<String, Object>> child;// 子数据

	public List<Integer> gcategory = new ArrayList<Integer>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fcontext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.follow);
		setActivityTitle("分类");
		setReturnBtn();
		getCMS();
	}

	/**
	 * 初始化 expandListView界面的标题和子元素
	 */
	private void initData() {
		treeViewAdapter = new FollowListViewAdapter(this);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		System.out.println("childdddddddddddddddddddd" + childs);
		System.out.println("groupsdddddddddddddddddddd" + groups);
		// Nodes are appended to the list the adapter returns and then passed back through
		// UpdateTreeNode.
		List<FollowListViewAdapter.TreeNode> treeNode = treeViewAdapter.GetTreeNode();

		for (int i = 0; i < groups.size(); i++) {

			FollowListViewAdapter.TreeNode node = new FollowListViewAdapter.TreeNode();
			node.parent = groups.get(i).get("name");
			node.parentImg = (Integer) groups.get(i).get("iv");
			// Looks up the children by the group's position id, the same string key getCMS stored
			// them under.
			node.childs = childs.get(groups.get(i).get("id").toString());
			treeNode.add(node);
		}
		treeViewAdapter.UpdateTreeNode(treeNode);
		expandableListView.setAdapter(treeViewAdapter);

		// 设置默认展开项
		expandableListView.expandGroup(0);
	}

	private void getCMS() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + cms_url, params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Clearing first keeps a repeated response from appending duplicate
						// groups.
						groups.clear();
						childs.clear();
						JSONTokener jst = new JSONTokener(t.toString());
						try {
							JSONObject json = new JSONObject(jst);

							JSONArray msgArray = json.getJSONObject("data")
									.getJSONArray("items");

							if (msgArray.length() > 0) {
								System.out.println("i=" + msgArray.length());
								for (int i = 0; i < msgArray.length(); i++) {
									JSONObject oo = (JSONObject) msgArray
											.get(i);
									group = new HashMap<String, Object>();
									group.put("name", oo.getString("stname")
											.toString());
									// The id is the 1-based position, not the server typeid, and
									// it is the key that ties this group to its entry in childs.
									group.put("id",
											(i + 1) + "");

									// The icon depends on the position n = i + 1. Even n gets
									// ico_sqxx2, raised to ico_sqxx4 when n is divisible by 4. Odd
									// n gets ico_sqxx1, raised to ico_sqxx3 when n is divisible by
									// 3. So n = 1..6 give icons 1, 2, 3, 4, 1, 2, and n = 9 gives
									// 3.
									if ((i + 1) % 2 == 0) {
										group.put("iv",
												R.drawable.ico_sqxx2);
										if ((i + 1) % 4 == 0) {
											group.put(
													"iv",
													R.drawable.ico_sqxx4);
										}
									} else {
										group.put("iv",
												R.drawable.ico_sqxx1);
										if ((i + 1) % 3 == 0) {
											group.put(
													"iv",
													R.drawable.ico_sqxx3);
										}
									}
									groups.add(group);

									JSONArray subclass = new JSONArray(oo
											.getJSONArray("subclass").toString());
									child = new ArrayList<Map<String, Object>>();

									// The first child row stands for the top-level type itself,
									// using its typeid and stname, so every group has at least one
									// child even when the subclass array is empty.
									map = new HashMap<String, Object>();
									map.put("id", oo.getString("typeid")
											.toString());
									map.put("name", oo.getString("stname")
											.toString());
									map.put("iv",
											R.drawable.page_indicator_focused);
									child.add(map);
									if (subclass.length() != 0) {
										System.out.println("j=" + subclass.length());
										for (int j = 0; j < subclass.length(); j++) {
											JSONObject ooo = (JSONObject) subclass
													.get(j);
											System.out.println("subclass.length()"
													+ subclass.length());
											System.out.println("oo" + ooo);
											map = new HashMap<String, Object>();
											// Subclass entries are read with the upper-case keys
											// TYPEID and STNAME, unlike the top-level fields.
											map.put("id",
													ooo.getString("TYPEID"));
											map.put("name",
													ooo.getString("STNAME"));
											map.put("iv",
													R.drawable.page_indicator_focused);
											child.add(map);

										}
									}
									childs.put(i + 1 + "", child);

								}
								initData();
							} else {
								finish();
								showToast("没有找到数据！");
							}

						} catch (JSONException e) {
							e.printStackTrace();
							showToast("没有找到数据！");
						}

					}
				});
	}
}
