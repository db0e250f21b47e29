/*
 * Fills a list with T_Course entries, showing the task name, the labelled start date and venue,
 * and the course image, using the same card layout as the grid adapter. Rows are recycled through
 * a ListItemView holder stored as the view tag. getItem returns null and getItemId returns 0, so
 * callers read mCourses by position.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.model.T_Course;
import com.zendaro.util.ImgShow;

import java.util.List;

public class T_CourseListViewAdapter extends BaseAdapter {

    protected List<T_Course> mCourses;
    protected LayoutInflater layoutInflater;
    protected ListItemView listItemView;

    public T_CourseListViewAdapter(Context context, List<T_Course> courses) {
        super();
        this.mCourses = courses;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCourses.size();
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
        // Replaced by the tagged holder when a row is recycled, so the holder's fields always
        // belong to convertView.
        listItemView = new ListItemView();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.t_course_gridviewitem,
                    null);
            listItemView.courseName = (TextView) convertView
                    .findViewById(R.id.courseName);
            listItemView.teachingAddress = (TextView) convertView
                    .findViewById(R.id.teachingAddress);
            listItemView.teachingTime = (TextView) convertView
                    .findViewById(R.id.teachingTime);
            listItemView.teachimg = (ImageView) convertView
                    .findViewById(R.id.teachimg);
            convertView.setTag(listItemView);
            
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        listItemView.courseName.setText(mCourses.get(position).getTASKNAME());

        listItemView.teachingTime.setText("授课时间："
                + mCourses.get(position).getSTARTDATE());

        listItemView.teachingAddress.setText("授课地点："
                + mCourses.get(position).getCDNAME());

        // Unlike the grid adapter, the path goes to ImgShow without an empty or extension check,
        // and no default image is set first.
        ImgShow.display(listItemView.teachimg,
                mCourses.get(position).getIMGAEPATH());
        return convertView;
    }

    protected class ListItemView {
        public TextView courseName;
        public TextView teachingAddress;
        public TextView teachingTime;
        public ImageView teachimg;
    }
}
