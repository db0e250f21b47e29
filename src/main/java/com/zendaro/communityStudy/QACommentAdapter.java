/*
 * Binds a list of answers to a question into rows showing the author's avatar, name, text, time, a
 * best-answer badge and a like count. Tapping a row's like area posts a like for that answer,
 * unless the answer is already in the static `queseMap`. When `isShowSelectBest` is set, tapping a
 * whole row opens a confirm dialog that marks the answer as best. After that it turns selection
 * off and refreshes every row.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_QAComment;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.nordevan.sdk.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class QACommentAdapter extends BaseAdapter {
	private List<DS_QAComment> commentList;
	private Context context;
	private ListItemView listItemView;
	private int questionID;
	/**
	 * Applies to every row at once and becomes false after a successful best-answer pick, which
	 * hides the selection label and removes the row click.
	 */
	private boolean	isShowSelectBest;
	protected LayoutInflater listContainer;
	private FinalBitmap fb;
	private Bitmap failBitmap;
	// answer IDs already liked in this session
	static Map<String, String> queseMap = new HashMap<String, String>();
	public QACommentAdapter(Context context,List<DS_QAComment> commentList,int questionID,boolean isShowSelectBest){
		this.context=context;
		this.commentList=commentList;
		this.questionID=questionID;
		this.isShowSelectBest=isShowSelectBest;
		this.listContainer = LayoutInflater.from(context);
		fb=FinalBitmap.create(context);
		failBitmap=BitmapFactory.decodeResource(MyApplication.getContext().getResources(),R.drawable.note_head_small);
	}

	@Override
	public int getCount() {
		// The list reference is kept as given, so the count follows whatever list the caller
		// passed in.
		return commentList.size();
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
		listItemView=new ListItemView();
		// Views are looked up only when a row is first inflated and are then cached as the view's
		// tag; recycled rows read the holder back instead.
		if(convertView==null){
			convertView=listContainer.inflate(R.layout.qa_comment_item,null);
			listItemView.UserHeadImg=(CircleImageView) convertView.findViewById(R.id.UserHeadImg);
			listItemView.Name=(TextView) convertView.findViewById(R.id.Name);
			listItemView.Content=(TextView) convertView.findViewById(R.id.Content);
			listItemView.Time=(TextView) convertView.findViewById(R.id.Time);
			listItemView.selectAsBest=(TextView) convertView.findViewById(R.id.selectAsBest);
			listItemView.upNum=(TextView) convertView.findViewById(R.id.upNum);
			listItemView.verLine=convertView.findViewById(R.id.verLine);
			listItemView.upView=convertView.findViewById(R.id.upView);
			listItemView.isBest=(ImageView)convertView.findViewById(R.id.isBest);
			convertView.setTag(listItemView);
		}else{
			listItemView=(ListItemView) convertView.getTag();
		}
		String url=commentList.get(position).getUserHeadImg();
		String URL=url.replace('\\', '/');
		ImgShow.display(listItemView.UserHeadImg, URL, R.drawable.note_head_small);
		listItemView.Name.setText(commentList.get(position).getName());
		listItemView.Content.setText(commentList.get(position).getAnswerContent());
		listItemView.Time.setText(commentList.get(position).getTime());
		// An isBest of 0 hides the badge, and any other value shows it; both branches are set
		// because the row view may be recycled.
		if(commentList.get(position).getIsBest()==0){
			listItemView.isBest.setVisibility(View.GONE);
		}else{
			listItemView.isBest.setVisibility(View.VISIBLE);
		}
		listItemView.upNum.setText(commentList.get(position).getUpNum()+"");
		// The position is stored on the like view on every bind, so a recycled row reports the
		// item it currently shows, not the one it was inflated for.
		listItemView.upView.setTag(position);
		listItemView.upView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int pos=(Integer)v.getTag();
				// `queseMap` is static, so an answer liked through any adapter instance counts as
				// liked until the process ends; the answer ID is stored as both key and value.
				if(queseMap.containsValue(Integer.toString(commentList.get(pos).getAnswerID()))){
					((BaseCoreActivity)context).showToast("已赞过了");
				}else{
					// The count view is captured before the request so the callback updates the
					// row that was tapped.
					final TextView tv=(TextView)v.findViewById(R.id.upNum);
					BaseAjaxParams params=new BaseAjaxParams();
					params.put("QuestionID",Integer.toString(questionID));
					params.put("answerID",Integer.toString(commentList.get(pos).getAnswerID()));
					FinalHttp fh=new FinalHttp();
					fh.post(HttpInterface.getHTTP_ADDRESS()+"AnMQuestion!MAnswerIsAgree.do", params, new AjaxCallBack<Object>(){
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							if(NomalResult.doResult(t, context)){
								// The shown count becomes the loaded count plus one, and the
								// answer ID is recorded only when the server result is accepted,
								// so a failed like can be retried.
								tv.setText(commentList.get(pos).getUpNum()+1+"");
								queseMap.put(Integer.toString(commentList.get(pos).getAnswerID()), Integer.toString(commentList.get(pos).getAnswerID()));
							}
						}
					});
				}
			}
		});
		if(isShowSelectBest){
			listItemView.selectAsBest.setVisibility(View.VISIBLE);
		}else{
			listItemView.selectAsBest.setVisibility(View.GONE);
		}
		// The else branch clears any listener left on a recycled row from an earlier bind where
		// selection was allowed.
		if(isShowSelectBest){
			convertView.setOnClickListener(new MyOnclickListener(position));
		}else{
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
	/**
	 * Holds the position fixed at bind time and asks for confirmation before posting the
	 * best-answer request for that item.
	 */
	class MyOnclickListener implements View.OnClickListener{

		private int position;
		public MyOnclickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			final CommonDialog2Btn	dialog=new CommonDialog2Btn(context, "选择此回答为最佳答案？", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseAjaxParams params=new BaseAjaxParams();
					params.put("QuestionID", Integer.toString(questionID));
					params.put("answerID", Integer.toString(commentList.get(position).getAnswerID()));
					FinalHttp fh=new FinalHttp();
					fh.post(HttpInterface.getHTTP_ADDRESS()+"AnMQuestion!MAnswerIsBest.do", params, new MyAjaxCallBack<Object>((BaseCoreActivity)context){
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							if(NomalResult.doResult(t,context)){
								// Marking the item locally and refreshing shows the badge on it
								// and hides selection on all rows without reloading from the
								// server.
								commentList.get(position).setIsBest(1);
								isShowSelectBest=false;
								notifyDataSetChanged();
								context.showToast("选为最佳答案成功");
								Intent intent=new Intent();
								// The detail screen sends this same action after posting an
								// answer.
								intent.setAction("com.nordevan.answerQuestion");
								context.sendBroadcast(intent);
							}
						}
					});
				}
			});
			dialog.show();
		}
		
	}
	
	
	/**
	 * Row view holder, created per inflated row and kept in the row's tag.
	 */
	private static class ListItemView{
		public CircleImageView UserHeadImg;
		public TextView Name;
		public TextView Content;
		public TextView Time;
		public TextView selectAsBest;
		public TextView upNum;
		public View verLine;
		public View upView;
		public ImageView isBest;
	}
}
