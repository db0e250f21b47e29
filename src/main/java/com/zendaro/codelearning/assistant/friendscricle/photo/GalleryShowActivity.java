package com.zendaro.codelearning.assistant.friendscricle.photo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片大图浏览：按 FriendsCricleActivity.bnames 的顺序显示 bitmaps 中已加载的图片，
 * 从 extra "position" 那张开始，点击图片返回
 */
public class GalleryShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendscricle_gallery_show);
		ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < FriendsCricleActivity.bnames.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// 还没加载完的图片为空白
			iv.setImageBitmap(FriendsCricleActivity.bitmaps.get(FriendsCricleActivity.bnames.get(i)));
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			views.add(iv);
		}
		viewpager.setAdapter(new MyViewPagerAdapter(views));
		viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
