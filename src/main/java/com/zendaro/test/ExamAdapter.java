/*
 * Binds a list of exam papers to rows and manages each paper's offline copy of its questions. Each
 * row shows the paper's title, subtitle, image and question count, plus a button that either
 * downloads the questions into local tables or deletes them, depending on the paper's download
 * flag. Tapping a row opens ExamDetailActivity at once if the paper's question table already has
 * rows. Otherwise the questions are fetched from the server and saved on a background thread, and
 * the handler opens the activity once that save is done. The tapped exam is kept in ds_exam and
 * the download flag lives on each DS_Exam, so both are shared between the row code and the network
 * callbacks.
 */
package com.zendaro.test;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.ExamDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.four.SFProgrssDialog;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.test.model.DS_QuesRecord;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImgShow;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.Util;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.nordevan.sdk.util.DBStore;
import com.nordevan.sdk.util.FileCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ExamAdapter extends BaseAdapter {

	private Context context;
	private List<DS_Exam> examList;
	private ListItemView listItemView;
	/**
	 * The exam from the latest row tap; the handler reads it to choose which exam the detail
	 * screen shows.
	 */
	private DS_Exam ds_exam;
	/**
	 * Questions read from the tapped paper's offline table; null or empty means the paper is not
	 * stored locally.
	 */
	private ArrayList<DS_Exam_detail_ques> examDetailList;
	/**
	 * Dismissed only by the handler when message 1 arrives.
	 */
	SFProgrssDialog sfProgress;
	protected LayoutInflater listContainer;

	public ExamAdapter(Context context, List<DS_Exam> examList) {
		this.context = context;
		this.examList = examList;
		sfProgress = SFProgrssDialog.createProgrssDialog(context);
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is made on every call but kept only for a newly inflated view; a recycled view
		// supplies its own holder from the tag.
		listItemView = new ListItemView();
		if (null == convertView) {
			convertView = listContainer.inflate(R.layout.exam_list_item, null);
			listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
			listItemView.Title2 = (TextView) convertView.findViewById(R.id.Title2);
			listItemView.download = (TextView) convertView.findViewById(R.id.download);
			listItemView.quesNum = (TextView) convertView.findViewById(R.id.quesNum);
			listItemView.iv_picurl = (ImageView) convertView.findViewById(R.id.iv_picurl);

			// Keeping the holder in the tag lets recycled rows reuse the looked-up child views.
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// The row's exam rides on the button so its click handlers read the exam from the clicked
		// view rather than from a position.
		listItemView.download.setTag(examList.get(position));

		// Clearing the text stops a recycled row from showing the previous row's subtitle.
		if (!TextUtils.isEmpty(examList.get(position).getSTNAME())) {
			listItemView.Title2.setText(examList.get(position).getSTNAME());
		} else {
			listItemView.Title2.setText("");
		}

		String imgPath = examList.get(position).getIMGPATH();
		// The extension check is case-sensitive: "a.png" is displayed and "a.gif" gets the default
		// image. When the path or extension is empty, the image view is not updated.
		if (!TextUtils.isEmpty(imgPath)) {
			String str = FileCache.getExtension(imgPath);
			if (!TextUtils.isEmpty(str)) {
				if (str.equals("bmp") || str.equals("jpg") || str.equals("png")) {
					ImgShow.display(listItemView.iv_picurl, imgPath);
				} else {
					listItemView.iv_picurl.setImageResource(R.drawable.yjwk_default_img);
				}
			}
		}
		listItemView.Title.setText(examList.get(position).getNAME1());
		// A TOTALNUM of 20 gives "共20道题".
		listItemView.quesNum.setText("共" + examList.get(position).getTOTALNUM() + "道题");
		String str = Integer.toString(examList.get(position).getEXAMPAPERID());
		readHaveDoneQues(str);
		// A true flag puts the button in delete mode ("删除"); false puts it in download mode
		// ("下载").
		if (examList.get(position).isDownload()) {
			deleteOffline(listItemView.download);
		} else {
			downloadSet(listItemView.download);
		}

		// Each bind installs a new listener holding the current position, so a recycled row opens
		// the exam it now shows.
		convertView.setOnClickListener(new clickListener(position));

		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public TextView Title;
		public TextView Title2;
		public TextView quesNum;
		public TextView download;
		public ImageView iv_picurl;
	}

	private class clickListener implements View.OnClickListener {
		private int pos;

		public clickListener(int position) {
			pos = position;
		}

		public void onClick(View v) {

			// Set before any fetch so the handler opens this exam after an online load.
			ds_exam = examList.get(pos);
			// 加载本地某节点数据
			examDetailList = (ArrayList<DS_Exam_detail_ques>) DBStore.readAll(
					DS_Exam_detail_ques.class, "table_offline_ques_detail" + examList.get(pos).getEXAMPAPERID());
			// The table name is the prefix plus the paper id, e.g. id 42 reads
			// "table_offline_ques_detail42".
			if (examDetailList == null || examDetailList.size() == 0) {// 如果未下载，再进行下载
				getOnlineData(pos);
			} else {// 已经下载
				Intent intent = new Intent(context, ExamDetailActivity.class);

				intent.putExtra("exam", ds_exam);// 传递数据
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Relabels the button and replaces its listener. The cast means the context must be a
	 * BaseCoreActivity for the no-network toast.
	 */
	private void downloadSet(final View view) {
		((TextView) view).setText("下载");
		((TextView) view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Util.isOpenNetwork(context)) {
					downlaodExam((DS_Exam) v.getTag(), v);
				} else {
					((BaseCoreActivity) context).showToast("请连接网络！");
				}
			}
		});
	}

	/**
	 * After confirmation this removes the paper's answer records, its row in the list table and
	 * its question table. It then broadcasts the change and returns the button to download mode.
	 */
	private void deleteOffline(final View view) {
		((TextView) view).setText("删除");
		((TextView) view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog listener's own parameter v hides the button view, so the button is
				// captured here.
				final View tempV = v;
				CommonDialog2Btn dialog2Btn = new CommonDialog2Btn(context, "确定删除？", new View.OnClickListener() {
					public void onClick(View v) {
						FinalDb db = FinalDb.create(context, ConstAnts.BRKJ_DB);
						List<DS_QuesRecord> savedList = db.findAllByWhere(DS_QuesRecord.class,
								" ExamPaperID=" + ((DS_Exam) tempV.getTag()).getEXAMPAPERID());
						// Records are deleted only when the query finds some; the remaining
						// cleanup runs either way.
						if (savedList != null && savedList.size() > 0) {
							System.out.println("开始删除");
							db.deleteByWhere(DS_QuesRecord.class,
									" ExamPaperID=" + ((DS_Exam) tempV.getTag()).getEXAMPAPERID());
						} else {
							System.out.println("没有删除");
						}
						// 删除本地试卷记录
						DBStore.deleteByWhere(DS_Exam.class,
								" EXAMPAPERID=" + ((DS_Exam) tempV.getTag()).getEXAMPAPERID(),
								"table_offline_ques_list");
						// 删除对应节点数据
						DBStore.deleteTable("table_offline_ques_detail" + ((DS_Exam) tempV.getTag()).getEXAMPAPERID());
						// 发送广播
						LocalBroadcastManager lcm = android.support.v4.content.LocalBroadcastManager
								.getInstance(context);
						// A local broadcast reaches only receivers in this app's process, which
						// can refresh their lists after the deletion.
						lcm.sendBroadcast(new Intent("com.zendaro.codelearning_kunming.exam.delete"));

						// 按钮切换成下载
						((DS_Exam) tempV.getTag()).setDownload(false);
						downloadSet(tempV);
					}
				});
				dialog2Btn.show();
			}
		});
	}

	/**
	 * Posts the paper id, parses the response's "jsonArray" into questions, saves them off the
	 * main thread and switches the button to delete mode.
	 */
	protected void downlaodExam(final DS_Exam ques, final View v) {
		// Set before the request and reset in either failure callback.
		ques.setDownload(true);
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("ExamPaperID", Integer.toString(ques.getEXAMPAPERID()));
		Progrssdialog_Netweeking.showCustomProgrssDialog("下载中", context);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Topic_InfoList.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ques.setDownload(false);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						ques.setDownload(false);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						List<DS_Exam_detail_ques> quesList = new ArrayList<DS_Exam_detail_ques>();
						Gson gson = new Gson();
						quesList = gson.fromJson(JsonUtils.itemToString(t.toString(), "jsonArray"),
								new TypeToken<ArrayList<DS_Exam_detail_ques>>() {
								}.getType());
						// An empty list saves nothing, but the button still switches to delete
						// mode and the flag stays true.
						if (quesList.size() > 0) {
							final List<DS_Exam_detail_ques> finalQuesList = quesList;
							// The database writes run off the main thread; the button changes
							// right away, before the thread finishes.
							new Thread() {
								@Override
								public void run() {
									// 保存试卷模型
									DBStore.save(ques, "table_offline_ques_list");
									DBStore.saveList(finalQuesList,
											"table_offline_ques_detail" + ques.getEXAMPAPERID());
								}
							}.start();
						}
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						deleteOffline(v);
					}
				});
	}

	/**
	 * The handler is bound to the looper of the thread that built the adapter. Message 1 from the
	 * save thread in getOnlineData brings control back there to dismiss sfProgress and start the
	 * detail activity with ds_exam.
	 */
	Handler handler = new Handler() {
        public void handleMessage(Message msg) { 
            if (msg.what == 1) {
                sfProgress.dismiss();
                Intent intent = new Intent(context, ExamDetailActivity.class);
    			intent.putExtra("exam", ds_exam);
				context.startActivity(intent);
            }
        }
    };

	/**
	 * Sends the same request as downlaodExam, but saves the questions under a "_temp" table name.
	 * That table is not the one the row tap checks, so the paper still does not count as stored.
	 * The activity opens only through the handler after the save.
	 */
	private void getOnlineData(final int position) {
		// The flag is set before the request and reset in either failure callback.
		examList.get(position).setDownload(true);
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("ExamPaperID", Integer.toString(examList.get(position).getEXAMPAPERID()));
		Progrssdialog_Netweeking.showCustomProgrssDialog("加载中", context);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Topic_InfoList.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						examList.get(position).setDownload(false);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						examList.get(position).setDownload(false);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);

						List<DS_Exam_detail_ques> quesList = new ArrayList<DS_Exam_detail_ques>();
						Gson gson = new Gson();
						quesList = gson.fromJson(JsonUtils.itemToString(t.toString(), "jsonArray"),
								new TypeToken<ArrayList<DS_Exam_detail_ques>>() {
								}.getType());
						if (quesList.size() > 0) {
							final List<DS_Exam_detail_ques> finalQuesList = quesList;
							new Thread() {
								@Override
								public void run() {
									// For paper id 42 the table is
									// "table_offline_ques_detail_temp42". Message 1 is sent only
									// after saveList returns.
									DBStore.saveList(finalQuesList,
											"table_offline_ques_detail_temp" + examList.get(position).getEXAMPAPERID());
									// Only a non-empty result reaches this line, so an empty list
									// never opens the detail activity.
									handler.sendEmptyMessage(1);
								}
							}.start();
						}
						// The loading dialog hides here while the save thread may still be
						// running.
						Progrssdialog_Netweeking.hideCustomProgressDialog();
					}
				});
	}

	/**
	 * Returns HaveDownNum from the first DS_QuesRecord stored for the paper id, or 0 when there is
	 * none or the query returns null. The id is concatenated into the where clause as text.
	 */
	private int readHaveDoneQues(String examPaperID) {
		FinalDb db = FinalDb.create(context, ConstAnts.BRKJ_DB);
		List<DS_QuesRecord> savedList = db.findAllByWhere(DS_QuesRecord.class, " ExamPaperID=" + examPaperID);
		if (savedList != null && savedList.size() > 0) {
			return savedList.get(0).getHaveDownNum();
		} else {
			return 0;
		}
	}
}
