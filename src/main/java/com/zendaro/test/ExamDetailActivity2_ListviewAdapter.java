/*
 * Lists an exam's questions, each row showing a bracketed type label and the question text. The
 * list is held by reference, so rows added by the owner appear after notifyDataSetChanged. Tapping
 * a row opens ExamDetailActivity with the row position and the exam. Rows are recycled through a
 * tag holder.
 */
package com.zendaro.test;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.ExamDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;

import java.util.ArrayList;

public class ExamDetailActivity2_ListviewAdapter extends BaseAdapter{
    /**
     * The caller's list itself, not a copy; getCount and getView read it directly.
     */
    public ArrayList<DS_Exam_detail_ques> mList;
    private Context mContext;
    private ItemView itemView;
    private DS_Exam mExam;

    public ExamDetailActivity2_ListviewAdapter(Context context, ArrayList<DS_Exam_detail_ques> lists, DS_Exam exam) {
        super();
        this.mList = lists;
        this.mContext = context;
        this.mExam = exam;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and 0 for every position; rows are bound by position through mList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call, but it is replaced by the holder stored in the tag
        // when convertView is reused.
        itemView = new ItemView();
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(
                    R.layout.exam_detail_activity2_listview_item, null);
            itemView.type = (TextView) v.findViewById(R.id.type);
            itemView.question = (TextView) v.findViewById(R.id.question);

            v.setTag(itemView);
        } else {
            itemView = (ItemView) v.getTag();
        }

        // Labels type codes 1 to 5. Any other code leaves the label as it was, so a reused row
        // keeps its earlier text.
        switch (mList.get(position).getType()) {
            case 1:
                itemView.type.setText("[单选题]");
                break;
            case 2:
                itemView.type.setText("[多选题]");
                break;
            case 3:
                itemView.type.setText("[填空题]");
                break;
            case 4:
                itemView.type.setText("[判断题]");
                break;
            case 5:
                itemView.type.setText("[问答题]");
                break;
            default:
                break;
        }
        itemView.question.setText(mList.get(position).getQuestion());

        // A new listener is set on every bind so that the click uses this row's current position.
        v.setOnClickListener(new clickListener(position));
        return v;
    }

    class ItemView {
        private TextView type;
        private TextView question;
    }

    class clickListener implements View.OnClickListener {
        private int pos;

        public clickListener(int position) {
            pos = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ExamDetailActivity.class);
            // The position is the row's index in mList, passed along with the exam.
            intent.putExtra("position", pos);
            intent.putExtra("exam", mExam);
            mContext.startActivity(intent);
        }

    }

}
