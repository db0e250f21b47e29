/*
 * Lists address book entries for one of three types: "1" and "2" page through server lists, while
 * "3" shows records saved in the local contact_record table. The constructor opens the local
 * database and seeds newlist from savelist. getView must then be called to inflate the layout and
 * wire the search button, retry text, pull-to-refresh, load-more and long-press handlers; each of
 * these resets or extends newlist and calls getNewList. Each successful response advances pageno,
 * stores pageCount and appends rows through fillView, and the adapter is notified after changes to
 * newlist.
 */
package com.zendaro.four;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.App_addressbook_queryAdapter;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.App_addressbook_query;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

public class App_addressbookView {
	protected App_addressbook_queryAdapter adapter;
	private PullListView inforListView;
	private EditText et_seach_address;
	private TextView noData;
	private ImageView tv_seacphone;
	private Context context;
	private View view;
	/**
	 * Next page to request; after a successful load, pageno - 1 equals the number of pages already
	 * shown.
	 */
	private int pageno = 1;
	/**
	 * Total pages as reported by the last successful response; 0 until one arrives.
	 */
	private int pageCount;
	private LayoutInflater inflater;
	private String type;
	private String address;
	private FinalDb img_db;
	/**
	 * Rows read from the local contact_record table; each reset of newlist starts from these
	 * before server rows are appended.
	 */
	private List<App_addressbook_query> savelist = new ArrayList<App_addressbook_query>();
	Type listNewList;
	/**
	 * The list handed to the adapter; it is changed in place, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<App_addressbook_query> newlist = new ArrayList<App_addressbook_query>();
	/**
	 * Search text sent as the Tag parameter on every request; it keeps its last value for later
	 * refreshes and load-more calls.
	 */
	private String tag = "";
	private CommonDialog2Btn commonDialog2Btn;
	View searchView;

	public App_addressbookView(Context context, String type) {
		this.context = context;
		this.type = type;
		init();
	}

	public void init() {
		img_db = FinalDb.create(this.context, ConstAnts.BRKJ_DB);
		// Only types other than "1" and "2" read the local record table; for those two, savelist
		// stays empty.
		if (!type.equals("1") && !type.equals("2")) {
			savelist = img_db.findAllWithTableName(
					App_addressbook_query.class, "contact_record");
			// When called from the constructor, inforListView is still null because getView has
			// not run, so only the list contents are prepared.
			if (savelist.size() == 0 && inforListView != null) {
				noData.setText("无使用记录");
				noData.setVisibility(View.VISIBLE);
				inforListView.setVisibility(View.GONE);
			} else if (inforListView != null) {
				inforListView.setVisibility(View.VISIBLE);
				noData.setVisibility(View.GONE);
			}
		}
		newlist.clear();
		newlist.addAll(savelist);

	}

	public void search() {
		searchView.setVisibility(View.VISIBLE);
	}

	// 去掉已在本地记录中的条目
	private void magreData(List<App_addressbook_query> list) {
		// Keys savelist by clid, then drops every incoming item with a known clid;
		// list.remove(i--) steps back so the element shifted into slot i is checked next. Example:
		// with [a, b] and a already saved, a is removed, i goes to -1, the loop moves to 0 and
		// checks b.
		if (savelist != null) {
			HashMap<String, App_addressbook_query> map = new HashMap<String, App_addressbook_query>();
			for (App_addressbook_query item : savelist) {
				map.put(item.getClid(), item);
			}
			for (int i = 0; i < list.size(); i++) {
				if (map.containsKey(list.get(i).getClid())) {
					list.remove(i--);
				}
			}
		}
	}

	/**
	 * Restarts paging from page 1 with only the saved rows, under a possibly new type.
	 */
	public void Start(String type) {
		pageno = 1;
		newlist.clear();
		newlist.addAll(savelist);
		this.type = type;
		getNewList();

	}

	/**
	 * Inflates a new view on each call and rebinds the view fields and the adapter to it.
	 */
	public View getView() {
		view = LayoutInflater.from(context).inflate(
				R.layout.app_addressbookview1, null);
		searchView = view.findViewById(R.id.search_layout);
		et_seach_address = (EditText) view.findViewById(R.id.et_seach_address);
		inforListView = (PullListView) view.findViewById(R.id.courseListView);
		noData = (TextView) view.findViewById(R.id.noContent);
		noData.setText("无通讯录");
		tv_seacphone = (ImageView) view.findViewById(R.id.im_seacphone);
		// 适配器
		adapter = new App_addressbook_queryAdapter(context, newlist, type);
		inforListView.setAdapter(adapter);
		tv_seacphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty text does nothing. Otherwise the list is cleared without the saved rows,
				// page 1 is requested with the new tag, and the search bar is hidden and emptied.
				tag = et_seach_address.getText().toString();
				if (tag != null && !tag.equals("")) {
					pageno = 1;
					newlist.clear();
					getNewList();
					searchView.setVisibility(View.GONE);
					et_seach_address.setText("");
				}

			}
		});
		noData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the empty-state text retries from page 1.
				pageno = 1;
				newlist.clear();
				getNewList();
			}
		});
		inforListView
				.setonRefreshListener(new PullListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Refresh shows the saved rows at once, then appends page 1 from the
						// server behind them.
						pageno = 1;
						newlist.clear();
						newlist.addAll(savelist);
						adapter.notifyDataSetChanged();
						getNewList();
					}
				});
		inforListView
				.setonGetMoreListener(new PullListView.OnGetMoreListener() {
					@Override
					public void onGetMore() {
						// pageno - 1 is the number of pages loaded. With pageCount 3 and pages 1–2
						// loaded, 3 > 2, so page 3 is requested.
						if (pageCount > pageno - 1) {
							getNewList();
						} else {
							((BaseCoreActivity) context)
									.showToast("已无更多信息！");
							inforListView.onGetMoreComplete();
						}
					}
				});
		// Type "3" drops both the load-more footer and the header row; the type "3" long-press
		// handler therefore indexes newlist with position as is.
		if (type.equals("3")) {
			inforListView.hideFooterView();
			inforListView.removeHeaderView();
		}

		Longpoint();
		return view;

	}

	private void getNewList() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		// Both parameters are sent as strings; pageNo is the page about to be loaded.
		params.put("Tag", tag);
		params.put("pageNo", pageno + "");
		if (type == "1") {
			address = "CAInterface!queryEEContact.do";
		} else if (type == "2") {
			address = "CAInterface!queryCollContPerList.do";
		}
		if (type != "3") {
			FinalHttp fh = new FinalHttp();
			fh.post(HttpInterface.getHTTP_ADDRESS() + address, params,
					new MyAjaxCallBack<Object>((BaseCoreActivity) context) {
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							// Incremented before parsing, so pageno - 1 counts the page just
							// received.
							pageno++;
							Gson gson = new Gson();
							Type listNewList = new TypeToken<Decoded_JSON<App_addressbook_query>>() {
							}.getType();
							Decoded_JSON<App_addressbook_query> decoded = gson
									.fromJson((String) t, listNewList);
							List<App_addressbook_query> listTemp = decoded.data.items;
							pageCount = decoded.data.pageCount;
							fillView(listTemp);
							// Example: pageCount 2; after page 2 arrives pageno is 3 and 2 <= 2,
							// so the footer is hidden; after page 1 pageno is 2 and 2 > 1, so it
							// stays.
							if (pageCount <= pageno - 1) {
								inforListView.hideFooterView();
							} else {
								inforListView.unHideFooterView();
							}
							// Both completion calls run whichever gesture started the request, so
							// neither the refresh nor the load-more indicator stays active.
							inforListView.onRefreshComplete();
							inforListView.onGetMoreComplete();
							inforListView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							// On failure the list is hidden and the empty-state text, which
							// retries when tapped, is shown.
							inforListView.onRefreshComplete();
							inforListView.onGetMoreComplete();
							inforListView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					});
		}
	}

	/**
	 * The parameter shadows the field; this.newlist below is the adapter's list.
	 */
	private void fillView(List<App_addressbook_query> newlist) {
		// A null or empty page hides the list and shows the empty text, also during load-more.
		if (newlist != null && newlist.size() > 0) {
			inforListView.setFocusable(false);
			if (type == "3") {
				// For type "3", rows already in savelist are removed, then the rest are saved to
				// contact_record. Both steps edit the list in place, so only the remaining rows
				// are appended.
				magreData(newlist);
				add2Database(newlist);
			}
			this.newlist.addAll(newlist);
			adapter.notifyDataSetChanged();
			inforListView.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
		} else {
			inforListView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Each type has its own table: "1" contact, "2" contact_collect, "3" contact_record. Rows
	 * whose clid already exists in that table are removed from list in place, and the rest are
	 * saved only if any remain.
	 */
	private void add2Database(List<App_addressbook_query> list) {
		if (list != null) {
			HashMap<String, App_addressbook_query> map = new HashMap<String, App_addressbook_query>();
			if (type.equals("1")) {
				List<App_addressbook_query> temp = img_db.findAllWithTableName(
						App_addressbook_query.class, "contact");

				for (App_addressbook_query item : temp) {
					map.put(item.getClid(), item);
				}
				for (int i = 0; i < list.size(); i++) {
					if (map.containsKey(list.get(i).getClid())) {
						list.remove(i--);
					}
				}
				if (list.size() != 0) {
					img_db.saveListWithTableName(list, "contact");
				}
			} else if (type.equals("2")) {
				List<App_addressbook_query> temp = img_db.findAllWithTableName(
						App_addressbook_query.class, "contact_collect");
				for (App_addressbook_query item : temp) {
					map.put(item.getClid(), item);
				}
				for (int i = 0; i < list.size(); i++) {
					if (map.containsKey(list.get(i).getClid()))
						list.remove(i--);
				}
				if (list.size() != 0) {
					img_db.saveListWithTableName(list, "contact_collect");

				}
			} else if (type.equals("3")) {
				List<App_addressbook_query> temp = img_db.findAllWithTableName(
						App_addressbook_query.class, "contact_record");
				for (App_addressbook_query item : temp) {
					map.put(item.getClid(), item);
				}
				for (int i = 0; i < list.size(); i++) {
					if (map.containsKey(list.get(i).getClid()))
						list.remove(i--);
				}
				if (list.size() != 0) {
					img_db.saveListWithTableName(list, "contact_record");
				}
			}
		}
	}

	/**
	 * Gson target for the delete response: data holds a DoResult whose Result "1" means the server
	 * removed the entry.
	 */
	public class Decoded_JSON_local {
		DoResult data;
	}

	private void Longpoint() {
		// Long-press acts only for type "2", which deletes on the server and then locally, and
		// type "3", which deletes locally. Each goes through a confirmation dialog first.
		inforListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				if (type == "2") {
					commonDialog2Btn = new CommonDialog2Btn(context, "确定删除？",
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									NewBaseAjaxParams params = new NewBaseAjaxParams();
									// Type "2" keeps the header row, so position - 1 gives the
									// index in newlist.
									params.put("clid", newlist.get(
											position - 1).getClid());
									FinalHttp fh = new FinalHttp();
									fh.post(HttpInterface.getHTTP_ADDRESS()
											+ "CAInterface!DeleteCollContPer.do",
											params,
											new MyAjaxCallBack<Object>(
													(BaseCoreActivity) context) {
												@Override
												public void onFailure(
														Throwable t,
														int errorNo,
														String strMsg) {
													super.onFailure(t, errorNo,
															strMsg);
													context.showToast("删除失败，请检查网络！");
												}

												@Override
												public void onSuccess(
														Object t) {
													super.onSuccess(t);
													Gson gson = new Gson();
													Type listType = new TypeToken<Decoded_JSON_local>() {
													}.getType();
													Decoded_JSON_local decoded = gson
															.fromJson(
																	(String) t,
																	listType);
													DoResult results = decoded.data;
													// Only a Result of "1" removes the entry locally;
													// any other value leaves the lists unchanged.
													if (results.Result
															.equals("1")) {
														context.showToast("已成功删除");
														// Single quotes in the clid are doubled so it stays
														// one quoted SQL literal in the where clause.
														img_db.deleteByWhereWithTableName(
																App_addressbook_query.class,
																"clid='"
																		+ String.valueOf(newlist
																				.get(position - 1)
																				.getClid()).replace("'", "''")
																		+ "'",
																"contact_collect");
														// The row is removed from savelist using the object
														// from newlist before its removal from newlist
														// shifts the indexes.
														savelist.remove(newlist
																.get(position - 1));
														newlist.remove(position - 1);
														adapter.notifyDataSetChanged();
													} else {
														context.showToast("删除失败");
													}
												}
											});
								}
							});
					commonDialog2Btn.show();
				}
				if (type == "3") {
					CommonDialog2Btn commonDialog2Btn = new CommonDialog2Btn(
							context, "是否删除记录", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Type "3" deletion is local only: the contact_record row,
									// savelist and newlist are updated with no server call.
									img_db.deleteByWhereWithTableName(
											App_addressbook_query.class,
											"clid='"
													+ String.valueOf(newlist.get(position)
															.getClid()).replace("'", "''") + "'",
											"contact_record");
									savelist.remove(newlist.get(position));
									newlist.remove(position);
									adapter.notifyDataSetChanged();
								}
							});
					commonDialog2Btn.show();
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

	}
}
