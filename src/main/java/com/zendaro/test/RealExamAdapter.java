/*
 * Lists exam papers with a name, a number and a done or not-done state. Tapping a row opens
 * RealExamDetailActivity at once when that paper's questions are already stored in its per-paper
 * offline table; otherwise getOnlineData fetches them, saves them on a background thread and posts
 * message 1 to the handler, which starts the detail activity for result through
 * MainTabActivity.mcontext. A paper already marked done first asks for confirmation. ds_exam holds
 * the last tapped paper and is shared by the click handler, doExam and the handler. downlaodExam
 * and deleteOffline form a pair: after a download the given view turns into a delete button that
 * removes that paper's stored data and sends a local broadcast.
 */
package com.zendaro.test;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.four.SFProgrssDialog;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.test.model.DS_QuesRecord;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.nordevan.sdk.util.DBStore;
import com.nordevan.sdk.util.ToastShow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 真题数据源
 */

public class RealExamAdapter extends BaseAdapter {
	private List<DS_Exam> examList;
	/**
	 * Set in onClick before doExam runs, and read when the intent is built both in doExam and in
	 * the handler.
	 */
	private DS_Exam ds_exam;
	private Context context;
	SFProgrssDialog sfProgress;
	protected LayoutInflater listContainer;
	private ListItemView listItemView;// 自定义控件集合
	/**
	 * Filled by doExam from local storage; only its size is checked, to choose between the offline
	 * path and the online path.
	 */
	private ArrayList<DS_Exam_detail_ques> examDetailList;
	
	/**
	 * Built on the thread that creates the adapter, so a message sent from the save thread in
	 * getOnlineData is handled on that thread. Only what == 1 is acted on.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1)
			{
				sfProgress.dismiss();
				
				Intent intent = new Intent(context, RealExamDetailActivity.class);
				intent.putExtra("exam", ds_exam);
				// Started for result with request code 103 through MainTabActivity.mcontext, not
				// through the adapter's own context.
				MainTabActivity.mcontext.startActivityForResult(intent ,103) ;
			}
		};
	};
	
	/**
	 * 真题适配器构造函数
	 */
	public RealExamAdapter(Context context, List<DS_Exam> examList) {
		this.context = context;
		this.examList=examList;
		sfProgress = SFProgrssDialog.createProgrssDialog(context);
		this.listContainer = LayoutInflater.from(context); 
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// The holder is filled from the layout only on inflate; a reused row gives its holder back
		// through the tag.
		listItemView = new ListItemView() ;
		// 自定义视图
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.realexam_list_item, null);

			// 获取控件对象
			listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
			listItemView.quesNum = (TextView) convertView.findViewById(R.id.quesNum);
			listItemView.imgState = (ImageView) convertView.findViewById(R.id.img_state);
			listItemView.tvState = (TextView) convertView.findViewById(R.id.tv_state);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		listItemView.Title.setText(examList.get(position).getNAME1());
		listItemView.quesNum.setText(examList.get(position).getDAYS()+"");
		// Only a STATUS of exactly "1" counts as done; any other value, null included, gets the
		// not-done label, icon and selected state.
		if ("1".equals(examList.get(position).getSTATUS())) {
			listItemView.tvState.setText("已做");
			listItemView.tvState.setSelected(true);
			listItemView.imgState.setImageResource(R.drawable.finish);
		} else {
			listItemView.tvState.setText("未做");
			listItemView.tvState.setSelected(false);
			listItemView.imgState.setImageResource(R.drawable.unfinish);
		}
		
		// A listener per bind that captures the position currently shown in this row.
		convertView.setOnClickListener(new clickListener(position));

		return convertView;
	}

	/**
	 * 将视图改为删除按钮，点击确认后删除本地离线数据
	 * @param view
	 */
	private void deleteOffline(final View view) {
		((TextView) view).setText("删除");
		((TextView) view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final View deleteView = v;
				// The view's tag must be the DS_Exam whose data is deleted, and context must be
				// usable for a dialog.
				CommonDialog2Btn dialog2Btn = new CommonDialog2Btn(context, "确定删除？", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The delete runs only when the dialog's confirm button is pressed, not
						// when the delete label is tapped.
						FinalDb db = FinalDb.create(context, ConstAnts.BRKJ_DB);
						// Answer records for the paper are looked up first, and removed only when
						// at least one is found.
						List<DS_QuesRecord> savedList=db.findAllByWhere(DS_QuesRecord.class," ExamPaperID="+((DS_Exam) deleteView.getTag()).getEXAMPAPERID());
						if(savedList !=null &&savedList.size()>0){
							System.out.println("开始删除");
							db.deleteByWhere(DS_QuesRecord.class, " ExamPaperID="+((DS_Exam) deleteView.getTag()).getEXAMPAPERID());
						}else{
							System.out.println("没有删除");
						}
						// Removes the paper row from the offline paper list table, then drops the
						// paper's own question table, named with the paper id appended.
						DBStore.deleteByWhere(DS_Exam.class, " EXAMPAPERID="+((DS_Exam) deleteView.getTag()).getEXAMPAPERID(),"table_real_exam_offline_ques_list");
						DBStore.deleteTable("table_real_exam_offline_ques_detail"+(( DS_Exam) deleteView.getTag()).getEXAMPAPERID());
						// 发送广播通知已删除
						LocalBroadcastManager lcm = LocalBroadcastManager.getInstance(context);
						// Listeners registered for this action through LocalBroadcastManager can
						// reload their lists once the delete finishes.
						Intent intent = new Intent("com.zendaro.codelearning_kunming.exam.delete");
						lcm.sendBroadcast(intent);
						
					}
				});
				dialog2Btn.show();
			}
		});

	}

	/**
	 * 下载在线真题
	 * @param ques
	 * @param v
	 */
	protected void downlaodExam(final DS_Exam ques, final View v) {
		// The download flag is set before the request, so it stays set even when the request
		// fails.
		ques.setDownload(true);
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("ExamPaperID", Integer.toString(ques.getEXAMPAPERID()));
		Progrssdialog_Netweeking.showCustomProgrssDialog("下载中", context);
		FinalHttp fh = new FinalHttp();
		// Both failure overloads hide the progress dialog and show a toast, and both cast context
		// to BaseCoreActivity for it.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!getExamPaperInfo.do", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						ArrayList<DS_Exam_detail_ques> quesList = null;
						try {
							// A response that cannot be parsed as a question array comes out as
							// null and ends with the "data error" toast.
							quesList = gson.fromJson(t.toString(), new TypeToken<ArrayList<DS_Exam_detail_ques>>(){}.getType());
						} catch (Exception e) {
							quesList = null;
						}
						if (quesList == null) {
							Progrssdialog_Netweeking.hideCustomProgressDialog();
							ToastShow.showToast(context, "数据有误！");
							return;
						}
						if (quesList.size() > 0) {
						    final List<DS_Exam_detail_ques> finalQuesList = new ArrayList<DS_Exam_detail_ques>();
						    finalQuesList.addAll(quesList);
						    // The paper and its questions are saved off the UI thread into the
						    // shared offline paper table and a per-paper table, for example
						    // table_real_exam_offline_ques_detail12 for paper id 12, which is the
						    // table doExam reads.
						    new Thread(){
						    	public void run() {
						    		DBStore.save(ques, "table_real_exam_offline_ques_list");
									DBStore.saveList(finalQuesList, "table_real_exam_offline_ques_detail"+ques.getEXAMPAPERID());
								};
						    }.start();
							
						}
						// Runs even for an empty list, so the view still turns into a delete
						// button when nothing was saved.
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						deleteOffline(v);
					}
				});
	}

	/**
	 * 获取在线数据
	 * @param position
	 */
	private void getOnlineData(final int position) {
		
		// Marked before the request, matching downlaodExam.
		examList.get(position).setDownload(true);
		Progrssdialog_Netweeking.showCustomProgrssDialog("加载中", context);
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("ExamPaperID", Integer.toString(examList.get(position).getEXAMPAPERID()));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!getExamPaperInfo.do", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						Progrssdialog_Netweeking.hideCustomProgressDialog();
						((BaseCoreActivity) context).showToast("下载失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						try {
							// An empty body or an empty array "[]" counts as no data and returns
							// early after hiding the dialog.
							if("".equals(t.toString()) || "[]".equals(t.toString()) || t.toString() == null){
								Progrssdialog_Netweeking.hideCustomProgressDialog();
								ToastShow.showToast(context, "数据有误！");
								return;
							}
							// Length alone picks the parser: a short error object such as
							// {"success":"false","message":"..."} is under 100 characters and goes
							// to the result branch, while a question array of 100 characters or
							// more is parsed as a list.
							if (t.toString().length() < 100){
								/**成功与失败的接收对象是同一个，所以在此判断是否成功*/
								HttpInterface.HIF_GetRealExamDetail.result gsonOFF = gson.fromJson(t.toString(), HttpInterface.HIF_GetRealExamDetail.result.class);
								String  success= gsonOFF.getSuccess();
								if("false".equals(success)){
									  // Shows the server's message when one is present, and falls
									  // back to the generic data-error toast otherwise.
									  String message =JsonUtils. jsonToString(t.toString(),"message");
									  if(message !=null && !"".equals(message)){
										  ToastShow.showToast(context, message);
									  }else{
										  ToastShow.showToast(context, "数据有误！");
									  }
								}else{
									ToastShow.showToast(context, "数据有误！");
								}
							}else{
								ArrayList<DS_Exam_detail_ques> quesList = gson.fromJson(t.toString(), 
								new TypeToken<ArrayList<DS_Exam_detail_ques>>(){}.getType());
								// An empty list saves nothing and sends no message, so the detail
								// activity is not opened.
								if (quesList.size() > 0) {
								    final List<DS_Exam_detail_ques> finalQuesList = new ArrayList<DS_Exam_detail_ques>();
								    finalQuesList.addAll(quesList);
								    new Thread(){
								    	public void run() {
										// Writes to a "temp" table, not to the offline table that
										// doExam checks, so fetching online does not make later
										// taps skip the request.
										DBStore.saveList(finalQuesList, "table_offline_ques_detail_temp"+examList.get(position).getEXAMPAPERID());
										// Sent only after the save returns, so the detail activity
										// starts after the questions are stored.
										handler.sendEmptyMessage(1);
								    	};
								    }.start();
								}
								
							}
							
						} catch (Exception e) {
						  // Any parse or runtime error in the branches above ends here; the dialog
						  // is then hidden just below.
						  ToastShow.showToast(context, "数据有误！");
						}
						Progrssdialog_Netweeking.hideCustomProgressDialog();
					
					}
				});
	}

	// 列表视图的设计者，用来保存控件ID，即控件缓冲  
	private static class ListItemView { 
		         public TextView Title;
		         public TextView quesNum;
		         public ImageView imgState;
		         public TextView tvState;
	}

	/**
	 * Row click handler holding the row position it was built with.
	 */
	private class clickListener implements View.OnClickListener {
		private int pos;

		public clickListener(int position) {
			pos=position;
		}
		
		/**
		 * 本地有离线数据则直接进入做题页面，否则在线获取
		 */
	    private void doExam(){
			
			  
			  // The stored list is cast to ArrayList, so readAll must return that type or null.
			  examDetailList = (ArrayList<DS_Exam_detail_ques>) DBStore.readAll(DS_Exam_detail_ques.class, "table_real_exam_offline_ques_detail"+examList.get(pos).getEXAMPAPERID());

				// Null or empty means the paper has no offline copy, so it is fetched; otherwise
				// the stored copy is used directly.
				if( examDetailList == null ||  examDetailList.size() == 0) {
					getOnlineData(pos);
				} else {
					Intent intent = new Intent(context, RealExamDetailActivity.class);
					intent.putExtra("exam", ds_exam);
					context.startActivity(intent);
				}

			}
		
		@Override
		public void onClick(View v) {

			// Guards against a position that is no longer in the list when the click arrives.
			if( examList==null || examList.size()<=pos){
				return;
			}
			ds_exam=examList.get(pos);
			// A paper not yet done goes straight to doExam; a done paper first shows a "do it
			// again?" dialog, and only its ok button calls doExam.
			if (!("1".equals(ds_exam.getSTATUS()))) {
				doExam();			
			} else {// 已做过，询问是否再次做题
				final Dialog dialog = new Dialog(context, R.style.MyCustomDialog);
				dialog.setContentView(R.layout.dialog_if_begin_do);
				Button ok = (Button) dialog.findViewById(R.id.ok);
				Button cancle = (Button) dialog.findViewById(R.id.cancle);
				TextView tv_content=(TextView) dialog.findViewById(R.id.tv_content);
				tv_content.setText("是否再次做题");
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						doExam();
					}
				});
				cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();

			}

		}
	}

}
