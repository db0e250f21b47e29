/*
 * Lays out tags as a flow: children go left to right and start a new line when the next one would
 * pass the right edge, with 8dp gaps both ways. setTags builds one TagView per TagBean and stores
 * the bean as the view's tag. A wired click flips the bean's checked state if checkable and then
 * notifies the listener. onMeasure and onLayout apply the same wrap rule, so the measured height
 * matches the lines as placed.
 */
package com.zendaro.codelearning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 标签列表：TagView从左到右排列，一行放不下时换行
 */
public class TagListView extends LinearLayout {
	private int horizontalSpacing;
	private int verticalSpacing;
	private OnTagClickListener mOnTagClickListener;
	private boolean mCheckable;

	public TagListView(Context context) {
		super(context);
		init();
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		horizontalSpacing = (int) (8 * density);
		verticalSpacing = (int) (8 * density);
	}

	/**
	 * @param tags 标签
	 * @param showChecked 按标签的isChecked显示选中样式
	 * @param checkable 点击标签时切换选中
	 */
	public void setTags(List<TagBean> tags, boolean showChecked, boolean checkable) {
		// Click handlers read this at click time, so the latest setTags call decides whether tags
		// toggle.
		mCheckable = checkable;
		removeAllViews();
		for (TagBean tag : tags) {
			TagView tagView = new TagView(getContext());
			tagView.setText(tag.getTitle());
			tagView.setChecked(showChecked && tag.isChecked());
			tagView.setTag(tag);
			// 只显示的标签不拦截点击（如列表项里的标签）
			if (checkable || mOnTagClickListener != null) {
				setTagClick(tagView);
			}
			addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
		for (int i = 0; i < getChildCount(); i++) {
			// Assumes every child is a TagView, which holds when children come from setTags.
			setTagClick((TagView) getChildAt(i));
		}
	}

	private void setTagClick(final TagView tagView) {
		tagView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TagBean tag = (TagBean) tagView.getTag();
				if (mCheckable) {
					// The bean itself is changed, so the caller's TagBean list reflects the new
					// state.
					tag.setChecked(!tag.isChecked());
					tagView.setChecked(tag.isChecked());
				}
				if (mOnTagClickListener != null) {
					mOnTagClickListener.onTagClick(tagView, tag);
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit every tag stays on one line.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A tag that is first on its line never wraps, so one wider than maxWidth gets a line
			// to itself.
			if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
				// Example at 8px spacing and maxWidth 300: tags 100px wide make lines of 100, then
				// 208, then 316 is too wide, so the third tag starts a new line and the first
				// line's height plus spacing is added.
				height += lineHeight + verticalSpacing;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// EXACTLY keeps the given width; AT_MOST takes the widest line plus padding, capped at the
		// limit; UNSPECIFIED takes that sum uncapped.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(
				usedWidth + getPaddingLeft() + getPaddingRight(),
				widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// x already includes the gap after the previous tag, so this matches the measure test
			// lineWidth + spacing + w > maxWidth.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + horizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	public interface OnTagClickListener {
		void onTagClick(TagView tagView, TagBean tag);
	}
}
