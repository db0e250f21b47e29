/*
 * Builds a horizontal strip of tabs above a paging view, with one tab and one page for each entry
 * of userlabel, then each entry of usertype, then a final filter entry. Each entry is a map in
 * data. Each tab's id is _id plus its index, and that index is also the page index, so the tab
 * listener and the page listener can drive each other. Pages are created up front, but only the
 * first loads its list at once; the others load on first selection, tracked by isNetwork. The
 * filter tab opens a ClassifyPPW popup, and a choice there replaces the last entry and reloads the
 * last page.
 */
package com.zendaro.codelearning.learning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Utils;
import com.nordevan.sdk.view.advert.MyViewPager;
import com.zendaro.model.LE_classify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Learning_PracticeView {
    /**
     * Context saved in getView; the listeners use it later for colours and the popup.
     */
    public Context mContext;

    private Learning_PracticeView2 informationview;
    public View view;
    public View viewAll;

    public int windowwidth;
    public int downheight;
    public int downmore;
    public int imgletf;
    public int radiowidth;
    /**
     * Base id for the tabs: a tab's id minus _id gives its page index, so id 1002 maps to page 2.
     */
    public int _id = 1000;
    /**
     * Both static modes stay 0 here and are written as the string "0" into the filter entry; MODE
     * is reused when the filter selection is applied.
     */
    private static int ST_MODE = 0;
    private static int MODE = 0;

    /**
     * Builds the whole view tree and returns the inflated root. The context must be an Activity,
     * because it is cast to one for the window manager. The strip order is userlabel entries, then
     * usertype entries, then the filter entry.
     */
    public View getView(Context context, final ArrayList<Learning_type_subclass> alltype,
                        final ArrayList<Learning_type_subclass> alllabel, final ArrayList<Learning_type_subclass> usertype,
                        final ArrayList<Learning_type_subclass> userlabel) {
        mContext = context;
        // 根据屏幕分辨率转换 dip
        downmore = Utils.dip2px(context, 30);
        downheight = Utils.dip2px(context, 40);
        imgletf = Utils.dip2px(context, 5);
        WindowManager wm = ((Activity) context).getWindowManager();
        windowwidth = wm.getDefaultDisplay().getWidth();
        /**
         * 行布局
         */
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.msx_learning_top1, null);
        view1_mHorizontalScrollView = (HorizontalScrollView) view
                .findViewById(R.id.horizontalScrollView);
        view1_titleLayout = (LinearLayout) view.findViewById(R.id.title_lay);
        view1_layout = (LinearLayout) view.findViewById(R.id.lay);
        view1_mImageView = (ImageView) view.findViewById(R.id.img1);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        view1_mViewPager = (MyViewPager) view.findViewById(R.id.pager);
        /**
         * 跳转
         */
        view1_iv_classify = (ImageView) view.findViewById(R.id.iv_classify);
        view1_iv_classify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All four lists go to ChannelActivity as serializable extras, with tag "1". The
                // activity is started through MainTabActivity.mcontext with request code 102, so
                // the result is delivered to that activity and not to this view.
                Intent intent = new Intent(context, ChannelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("alltype", alltype);
                bundle.putSerializable("alllabel", alllabel);
                bundle.putSerializable("usertype", usertype);
                bundle.putSerializable("userlabel", userlabel);
                bundle.putSerializable("tag", "1");
                intent.putExtras(bundle);
                MainTabActivity.mcontext.startActivityForResult(intent,
                        102);
            }
        });

        // 获取一行的显示栏目数
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        // Each tab takes a third of the screen width, so 1080 px gives 360 px tabs: three fit on
        // screen and the rest scroll horizontally.
        radiowidth = metric.widthPixels / 3;

        myRadioGroup = new RadioGroup(context);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, downheight));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        view1_layout.addView(myRadioGroup);

        // Each map holds the keys name, id, stmode and modes as strings, and its position in data
        // is the tab and page index.
        data = new ArrayList<HashMap<String, String>>();
        // 动态生成栏目的个数
        for (int i = 0; i < userlabel.size(); i++) {
            map = new HashMap<String, String>();
            map.put("name", userlabel.get(i).getSTNAME());
            map.put("id", userlabel.get(i).getTYPEID());
            map.put("stmode", userlabel.get(i).getSTMODE());
            map.put("modes", userlabel.get(i).getMODES());
            data.add(map);
        }
        for (int i = 0; i < usertype.size(); i++) {
            map = new HashMap<String, String>();
            map.put("name", usertype.get(i).getSTNAME());
            map.put("id", usertype.get(i).getTYPEID());
            map.put("stmode", usertype.get(i).getSTMODE());
            map.put("modes", usertype.get(i).getMODES());
            data.add(map);
        }

        // The filter entry always sits last, with id "0".
        map = new HashMap<String, String>();
        map.put("name", "筛选");
        map.put("id", "0");
        map.put("stmode", ST_MODE + "");
        map.put("modes", MODE + "");
        data.add(map);

        // 添加图标
        myImage = context.getResources().getDrawable(
                R.drawable.shape_radius_point_blue);
        // setCompoundDrawables draws nothing without bounds, so the indicator dot is given a
        // square of imgletf pixels.
        myImage.setBounds(0, 0, imgletf, imgletf);
        myFittlerImg = context.getResources().getDrawable(R.drawable.ic_filter);
        myFittlerImg.setBounds(1, 1, 30, 40);
        // 生成栏目按钮
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, String> map = data.get(i);
            final RadioButton radio = new RadioButton(context);
            // A transparent button drawable hides the radio circle, so only the text shows.
            radio.setButtonDrawable(android.R.color.transparent);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT, 17);
            radio.setLayoutParams(l);
            radio.setGravity(Gravity.CENTER);
            radio.setPadding(0, 15, 0, 15);
            radio.setWidth(radiowidth);
            // 各tab过长而放不下时，省略显示
            radio.setSingleLine();
            radio.setEllipsize(TextUtils.TruncateAt.END);
            radio.setId(_id + i);
            radio.setText(map.get("name") + "");
            radio.setTextColor(mContext.getResources().getColor(R.color.gray));
            // The entry map is kept as the tag.
            radio.setTag(map);
            // 默认选中第一个栏目
            if (i == 0) {
                radio.setCompoundDrawables(null, null, null, myImage);
                radio.setChecked(true);
                radio.setTextColor(context.getResources().getColor(
                        R.color.msx_blue));
            }
            // The last tab is the filter tab; it gets a click listener that opens the popup, and
            // no dot.
            if (i == data.size() - 1) {
                setFittlerRadioButton(radio, false);
            }
            myRadioGroup.addView(radio);
        }
        // On check, the indicator image slides from the previous tab's left edge to the new one's
        // over 300 ms. The pager then turns to the matching page, and the strip scrolls so the tab
        // sits rdo2 from its left edge. Finally the indicator is resized to the tab's width at 4
        // px high.
        myRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radioButtonId = group.getCheckedRadioButtonId();
                        RadioButton rb = (RadioButton) view
                                .findViewById(radioButtonId);
                        // 获取标签
                        Map<String, String> maptag = (Map<String, String>) rb
                                .getTag();
                        AnimationSet animationSet = new AnimationSet(true);
                        TranslateAnimation translateAnimation;
                        translateAnimation = new TranslateAnimation(
                                mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.setFillBefore(true);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(300);
                        view1_mImageView.startAnimation(animationSet);
                        // 切换管理
                        view1_mViewPager.setCurrentItem(radioButtonId - _id);
                        // Stored as the start point of the next slide animation.
                        mCurrentCheckedRadioLeft = rb.getLeft();
                        view1_mHorizontalScrollView.smoothScrollTo(
                                (int) mCurrentCheckedRadioLeft
                                        - (int) context.getResources()
                                        .getDimension(R.dimen.rdo2), 0);
                        view1_mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                                rb.getRight() - rb.getLeft(), 4));
                    }

                });

        // mViews and iviews follow data index by index. isNetwork holds true for a page that has
        // not yet been loaded.
        mViews = new ArrayList<View>();
        isNetwork = new ArrayList<Boolean>();
        // 设置数据
        for (int i = 0; i < data.size(); i++) {
            informationview = new Learning_PracticeView2(context, data.get(i)
                    .get("name"), data.get(i).get("id"), data.get(i).get(
                    "stmode"), data.get(i).get("modes"));
            viewAll = informationview.getView();
            mViews.add(viewAll);
            iviews.add(informationview);
            // 通过集合标记进行管理
            if (i == 0) {
                informationview.Start();
                isNetwork.add(false);
            } else {
                isNetwork.add(true);
            }
        }

        // The adapter holds the same mViews list, so its page count is the number of entries.
        final MyPagerAdapter adapter = new MyPagerAdapter(mViews);
        view1_mViewPager.setAdapter(adapter);
        view1_mViewPager.setCurrentItem(0);
        // 设定滑动监听
        view1_mViewPager
                .setOnPageChangeListener(new MyPagerOnPageChangeListener());

        // 筛选按钮
        view.findViewById(R.id.tv_classify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowFilterCondition(v);
            }
        });
        // One popup is created per getView call and reused for every filter click.
        mWindow = new ClassifyPPW(mContext);
        mWindow.setMode(1);
        mWindow.setListener(new ClassifyPPW.OnSelectListener() {
            @Override
            public void onSelect(LE_classify type) {

                // Captures the filter page's index before the swap. With 5 entries, endPosition is
                // 4; after the remove and add, data still has 5 entries and the new filter map is
                // at index 4, with the chosen type's id and stmode "13".
                int endPosition = data.size() - 1;
                data.remove(data.size() - 1);
                map = new HashMap<>();
                map.put("name", "筛选");
                map.put("id", type.getTypeid() + "");
                map.put("stmode", "13");
                map.put("modes", MODE + "");
                data.add(map);

                // 通知页卡数据改变
                adapter.notifyDataSetChanged();
                // refreshData resets that page to page 1 and fetches with the new id and stmode.
                if (iviews.size() > endPosition)
                    iviews.get(endPosition).refreshData(mContext, map.get("name"), map.get("id"),
                            map.get("stmode"), map.get("modes"));

            }
        });
        return view;
    }


    public LinearLayout view1_layout;
    public HorizontalScrollView view1_mHorizontalScrollView;
    public LinearLayout view1_titleLayout;
    @Deprecated
    public ImageView view1_mImageView;
    /**
     * Static, so a single pager reference is shared by all instances, and each getView call
     * replaces it.
     */
    public static MyViewPager view1_mViewPager;
    public ImageView iv_left;


    public LayoutInflater inflater;
    public List<View> mViews;
    public List<Learning_PracticeView2> iviews = new ArrayList<Learning_PracticeView2>();
    public RadioGroup myRadioGroup;
    public List<Boolean> isNetwork;
    /**
     * Left edge of the checked tab in pixels, used as the start of the next indicator animation;
     * it starts at 0.
     */
    private float mCurrentCheckedRadioLeft;
    Drawable myImage;
    Drawable myFittlerImg;
    @Deprecated
    public ImageView view1_iv_classify;
    public String newstitle = new String();

    ArrayList<HashMap<String, String>> data;
    /**
     * Scratch map reused by the building loops and by the filter listener.
     */
    HashMap<String, String> map;
    private ClassifyPPW mWindow;

    //点击筛选后分类显示
    public void onShowFilterCondition(View view) {
        // Shows the classify popup at the bottom-right of the window holding the given view, with
        // no offset.
        mWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    /**
     * 设置筛选按钮背景和事件
     *
     * @param radioButton
     */
    private void setFittlerRadioButton(RadioButton radioButton, boolean isSelect) {
        radioButton.setCompoundDrawables(null, null, null, isSelect ? myImage : null);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowFilterCondition(v);
            }
        });

    }

    class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageSelected(int arg0) {
            // 设定Tab样式及图标
            int count = mViews.size();

            for (int i = 0; i < count; i++) {
                RadioButton radioButton = (RadioButton) view.findViewById(_id + i);
                radioButton.setTextColor(mContext.getResources().getColor(R.color.gray));
                radioButton.setCompoundDrawables(null, null, null, null);
                if (i == data.size() - 1) {
                    setFittlerRadioButton(radioButton, false);
                }
            }

            RadioButton radioButton = (RadioButton) view.findViewById(_id + arg0);
            radioButton.performClick();
            radioButton.setCompoundDrawables(null, null, null, myImage);
            radioButton.setTextColor(mContext.getResources().getColor(R.color.msx_blue));

            // First visit to a page starts its fetch and clears the flag, so later visits do not
            // reload it.
            if (isNetwork.get(arg0)) {
                iviews.get(arg0).Start();
                isNetwork.set(arg0, false);
            }

            radioButton.setPadding(0, 15, 0, 15);

            if (arg0 == data.size() - 1) {
                setFittlerRadioButton(radioButton, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

    }

    /**
     * Pages over a list of views that is built once. instantiateItem adds the view to the pager
     * and returns that same view, which is why isViewFromObject compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((MyViewPager) arg0).removeView(mListViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((MyViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state, so the pager keeps nothing across restores.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }
}
