/*
 * Fills a GridView with T_Course cards showing the name, the start date with a day count, the
 * venue and a cover image, and keeps the two cards in each row at the same height. Each newly
 * inflated card registers one global-layout listener through ListItemView.update. getView then
 * refreshes two tags that the listener reads: the card's position on courseName and the card's
 * root view on ll_view. When the right-hand card of a pair is laid out, the listener compares its
 * height with its left neighbour's and stretches the shorter card. getItem returns null and
 * getItemId returns 0, so clicks must look up mCourses by position.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.model.T_Course;
import com.zendaro.util.ImgShow;
import com.nordevan.sdk.util.FileCache;

import java.util.List;

public class T_CourseGridviewViewAdapter extends BaseAdapter {

    protected List<T_Course> mCourses;
    protected LayoutInflater layoutInflater;
    /**
     * Needed by the height listener to reach the left neighbour among the grid's visible children.
     */
    protected GridView gv;
    protected ListItemView listItemView;

    public T_CourseGridviewViewAdapter(GridView gv,Context context, List<T_Course> courses) {
        super();
        this.gv = gv;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        listItemView = new ListItemView();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.t_course_gridviewitem, null);
            listItemView.courseName = (TextView) convertView.findViewById(R.id.courseName);
            listItemView.teachingAddress = (TextView) convertView.findViewById(R.id.teachingAddress);
            listItemView.teachingTime = (TextView) convertView.findViewById(R.id.teachingTime);
            listItemView.teachimg = (ImageView) convertView.findViewById(R.id.teachimg);
            listItemView.ll_view = (LinearLayout) convertView.findViewById(R.id.ll_view);
            convertView.setTag(listItemView);
            // This runs only when the view is inflated, so a recycled card keeps its single
            // listener and reads its current position from the tags set below.
            listItemView.update();
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        listItemView.courseName.setText(mCourses.get(position).getTASKNAME());

        // For example, with DAYS of 3 this shows the start date followed by (共3天).
        listItemView.teachingTime.setText(mCourses.get(position).getSTARTDATE() + "(共" + mCourses.get(position).getDAYS() + "天)");

        listItemView.teachingAddress.setText(mCourses.get(position).getCDNAME());

        String path = mCourses.get(position).getIMGAEPATH();
        // Only bmp, jpg and png extensions are loaded; any other extension shows the default
        // image. An empty path or extension also shows the default image.
        listItemView.teachimg.setImageResource(R.drawable.yjwk_default_img);
        if (!TextUtils.isEmpty(path)) {
            String str = FileCache.getExtension(path);
            if (!TextUtils.isEmpty(str)) {
                if (str.equals("bmp") || str.equals("jpg") || str.equals("png")) {
                    ImgShow.display(listItemView.teachimg, path);
                } else {
                    listItemView.teachimg.setImageResource(R.drawable.yjwk_default_img);
                }
            }
        }
        // The layout listener reads this to find the paired card. It fires after this bind, so it
        // sees the new position.
        listItemView.courseName.setTag(position);
        // Gives the listener the card's root view, whose height is the one compared.
        listItemView.ll_view.setTag(convertView);
        // Resets the height to wrap content on every bind, which undoes any fixed height that an
        // earlier pairing forced onto this recycled card.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return convertView;
    }

    protected class ListItemView {
        public TextView courseName;
        public TextView teachingAddress;
        public TextView teachingTime;
        public ImageView teachimg;
        public LinearLayout ll_view;

        // 让同一行的两个条目保持相同高度
        public void update() {
            teachingAddress.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int position = (Integer) courseName.getTag();
							// Only odd positions act, each pairing with position-1, so the pairs
							// are (0,1), (2,3) and so on. The neighbour is looked up by its
							// position relative to the first visible one.
							if (position > 0 && position%2==1) {
								 View v = (View) ( ll_view.getTag());
								 int height=v.getHeight();
								System.out.println("第几个" + position+"---"+ll_view.getHeight());
								// Child indexes count from the first visible item. With first
								// visible position 4 and position 7, child 2 is position 6. A null
								// result means the neighbour is off screen, and nothing is
								// resized.
								View view = gv.getChildAt(position-1-gv.getFirstVisiblePosition());
								if(view==null){
									System.out.println("view为空-----------");
								}else{
									int lastheight=view.getHeight();
									// Only the shorter card gets a fixed height, equal to the
									// taller one. Equal heights leave both cards untouched.
									if(height>lastheight){
									    AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
										view.setLayoutParams(params);
									}else if(height<lastheight){
									    AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, lastheight);
										v.setLayoutParams(params);
									}
								}
                            }
                        }
                    });
        }
    }
}
