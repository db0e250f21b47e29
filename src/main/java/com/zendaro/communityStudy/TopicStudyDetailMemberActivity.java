/*
 * Pages through the members of one topic. The topic ID arrives as the intent's topicID string, and
 * getMember() posts it with a page number and a page size of 10 to CMTPerson_List.do. Each reply
 * is parsed into a Decoded_JSON wrapper, and its items are appended to memberList, the list the
 * adapter was built over. The page number the server reports then becomes mPageNO. Load-more
 * increments mPageNO before requesting; a failure after some members are loaded undoes that
 * increment, while a failure with none loaded shows a network-error label that retries on tap.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_TopicMember;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class TopicStudyDetailMemberActivity extends BaseActivity{
	
	@ViewInject(id=R.id.listview)
	PullListView listView;
	@ViewInject(id=R.id.noData)
	TextView noData;
	ArrayList<DS_TopicMember> memberList;
	CourseClassSecondAdapter adapter;
	private String topicID;

	/**
	 * Paging starts at 0 here; after each successful reply the server's reported page number
	 * replaces it.
	 */
	int mPageSize = 10; 
	int mPageNO = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_study_detail_member);
		setActivityTitle("成员列表");
		setReturnBtn();
		noData.setText("无数据");
		noData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Requests the current page again. The list is shown before the response arrives, and
				// results are appended to memberList.
				getMember(mPageNO, mPageSize);
				listView.setVisibility(View.VISIBLE);
				noData.setVisibility(View.GONE);
				noData.setText("无数据");
			}
		});
		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				// Pre-increment: from page 0, the first load-more requests page 1.
				getMember(++ mPageNO,  mPageSize);
				
			}
		});
		topicID=getIntent().getStringExtra("topicID");
		memberList=new ArrayList<DS_TopicMember>();
		// Built over the same list object that replies append to, and set on the list again after
		// every reply.
		adapter=new CourseClassSecondAdapter(this, memberList);
		getMember(mPageNO, mPageSize);
	}
	
	
	/**
	 * 加载成员列表
	 */
	private void getMember(int pageNO,int pageSize) {
		BaseAjaxParams params=new BaseAjaxParams();
		params.put("asid", topicID);
		params.put("pageNO", pageNO+"");
		params.put("pageSize", pageSize+"");
		FinalHttp fh=new FinalHttp(); 
		fh.post(HttpInterface.getHTTP_ADDRESS() + "CInterface!CMTPerson_List.do", params, new MyAjaxCallBack<Object>(this) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson=new Gson();
				// The TypeToken keeps the generic member type, so Gson fills the wrapper's items
				// as DS_TopicMember.
				Type type=new TypeToken<Decoded_JSON<DS_TopicMember>>(){}.getType();
				
				Decoded_JSON<DS_TopicMember> decoded=gson.fromJson((String)t, type);
				List<DS_TopicMember> temp = decoded.data.items;
				// Example: a reply with pageNO 3 and pageCount 3 sets mPageNO to 3 and hides the
				// footer view.
				mPageNO=decoded.data.pageNO;
				if(mPageNO== decoded.data.pageCount)
					listView.hideFooterView();
				
				// Appends rather than replaces, so earlier pages stay above the new members.
				memberList.addAll(temp);
				if(memberList == null || memberList.size()==0){
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}
				listView.onGetMoreComplete();
				// Setting the same adapter again on each reply redraws the list with every member
				// loaded so far.
				listView.setAdapter(adapter);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				listView.onGetMoreComplete();
				if(memberList.size()>0){
					// Keep the loaded members; the next load-more asks for the same page again.
					mPageNO--;
					return;
				}
				// The label switches to the network-error text; tapping it retries and restores
				// the no-data text.
				noData.setText("网络出错");
				listView.setVisibility(View.GONE);
				noData.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public class CourseClassSecondAdapter extends BaseAdapter{
		private Context context;
		private List<DS_TopicMember> memberList;
		public CourseClassSecondAdapter(Context context,List<DS_TopicMember> memberList){
			this.context=context;
			this.memberList=memberList;
			listContainer = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return memberList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but a recycled view's tag replaces it.
			listItemView=new ListItemView();

			if (convertView==null) {	
				convertView=listContainer.inflate(R.layout.topic_study_member_item, null);
				listItemView.serialname=(TextView) convertView.findViewById(R.id.serialname);
				listItemView.name = (TextView) convertView.findViewById(R.id.name);
				listItemView.headImg=(ImageView) convertView.findViewById(R.id.headImg);
				convertView.setTag(listItemView);
			}else{
				listItemView = (ListItemView) convertView.getTag();
			}
			listItemView.serialname.setText(memberList.get(position).getSerialname());
			listItemView.name.setText(memberList.get(position).getUseralias());
			
			// The avatar is loaded from the member's URL through ImgShow on every bind, so a
			// recycled row gets the current member's image.
			ImgShow.display(listItemView.headImg,memberList.get(position).getUrl());
			
			return convertView;
		};
		
		private class ListItemView{

			public TextView serialname;
			public TextView name;
			public ImageView headImg;
		}
		private ListItemView listItemView; 
		protected LayoutInflater listContainer; 
	}
	

}
