/*
 * Shows each wrong question's text as one row with a single TextView. The text is rendered through
 * TextViewWithImage using the image cache directory. Rows are recycled through a ListItemView
 * holder kept in the row's tag.
 */
package com.zendaro.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.ConstAnts;
import com.nordevan.sdk.util.TextViewWithImage;

import java.util.List;

public class ExamWrongQuesAdapter extends BaseAdapter {

	private Context context;
	private List<DS_Exam_detail_ques> examList;
	private boolean isOffLineList;

	public ExamWrongQuesAdapter(Context context,
			List<DS_Exam_detail_ques> examList) {
		this.context = context;
		this.examList = examList;
		this.isOffLineList = isOffLineList;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads rows straight from examList, so these return fixed values for every
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private static class ListItemView { // 自定义控件集合
		public TextView content;
	}

	protected LayoutInflater listContainer; // 视图容器
	private ListItemView listItemView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A holder is created on every call. When a row is recycled, it is replaced by the holder
		// stored in the tag, so only newly inflated rows keep the new one.
		listItemView = new ListItemView();
		if (convertView == null) {

			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.exam_wrong_ques_list_item,
					null);

			// 获取控件对象
			listItemView.content = (TextView) convertView
					.findViewById(R.id.Title);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// The text goes through textViewShow instead of setText, so TextViewWithImage.show fills
		// the view.
		textViewShow(listItemView.content, examList.get(position).getQuestion());
		return convertView;
	}

	void textViewShow(TextView textView, String fillstr) {
		// A new helper is created on each row bind, with ConstAnts.IMG_CATCH_DIR as its directory
		// argument.
		TextViewWithImage view = new TextViewWithImage(context,
				ConstAnts.IMG_CATCH_DIR);
		view.show(textView, fillstr);
	}
}
