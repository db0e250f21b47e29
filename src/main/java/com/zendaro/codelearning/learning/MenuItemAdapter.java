/*
 * Backs a list of Learning_type_subclass entries in which one row is highlighted as selected, and
 * rows that have child entries show a right-hand arrow image. The selection is stored both as a
 * position and as that row's TYPEID. getView picks the highlight by comparing TYPEIDs, so the
 * highlight follows the ID rather than the slot. Tapping a row calls setSelectedPosition, which
 * redraws the list, and then passes the position to the registered OnItemClickListener. textSize
 * starts at 0 and is applied to every row as it is, so setTextSize should be called before rows
 * are drawn.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {
    private List<Learning_type_subclass> mListData; // 数据
    private Context mContext; // 上下文环境
    /**
     * -1 means nothing is selected. getSelectedPosition also reports -1 when the stored position
     * is past the end of the current list.
     */
    private int selectedPos = -1; // 保存选中的条目
    private String selectedText = "";// 选中条目的类型ID
    private OnItemClickListener mOnItemClickListener;
    private int normalDrawbleId;
    protected ListItemView listItemView;
    private float textSize;
    private View.OnClickListener onClickListener;

    public MenuItemAdapter(Context mContext,
                  List<Learning_type_subclass> mListData, int nId) {
        this.mContext = mContext;
        this.mListData = mListData;
        // Drawable resource used as the background of every row that is not selected.
        normalDrawbleId = nId;
    }

    public void setSelectedPosition(int pos) {
        // Only the upper bound is checked, so pos must not be negative. getView compares the
        // stored TYPEID, so saving it here is what moves the highlight.
        if (mListData != null && pos < mListData.size()) {
            selectedPos = pos;
            selectedText = mListData.get(pos).getTYPEID();
            notifyDataSetChanged();
        }
    }
    
    /**
     * Swaps in a new list and marks a row without redrawing, so the caller must call
     * notifyDataSetChanged itself. If pos is out of range, selectedText keeps the old ID, and any
     * row in the new list with that ID stays highlighted.
     */
    public void setSelectedPositionNoNotify(int pos,List<Learning_type_subclass> list) {
        selectedPos = pos;
        this.mListData = list;
        if (mListData != null && pos < mListData.size()) {
            selectedText = mListData.get(pos).getTYPEID();
        }
    }

    public int getSelectedPosition() {
        if (mListData == null || selectedPos >= mListData.size()) {
            return -1;
        }
        return selectedPos;
    }

    public void setTextSize(float tSize) {
        this.textSize = tSize;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        listItemView = new ListItemView();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.choose_item, parent, false);
            listItemView.tv_text = (TextView) convertView
                    .findViewById(R.id.tv_text);
            listItemView.iv_right = (ImageView) convertView
                    .findViewById(R.id.iv_right);
            
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        // The arrow shows only when the entry has at least one subclass. A null or empty subclass
        // list hides it.
        if (mListData.get(position).getSubclass() != null) {
            if (mListData.get(position).getSubclass().size() > 0) {
                listItemView.iv_right.setVisibility(View.VISIBLE);
            } else {
                listItemView.iv_right.setVisibility(View.GONE);
            }

        } else {
            listItemView.iv_right.setVisibility(View.GONE);
        }

        String id = mListData.get(position).getTYPEID();

        // Every row whose TYPEID equals the selected one is highlighted, so rows with duplicate
        // IDs light up together.
        if (selectedText != null && id.equals(selectedText)) {
            convertView.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.color.msx_background_choose0));
        } else {
            convertView.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(normalDrawbleId));
        }


        listItemView.tv_text.setText(mListData.get(position).getSTNAME());
        listItemView.tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        listItemView.tv_text.setPadding(20, 0, 0, 0);
       
        // The listener is set again on each bind, so a recycled row reports the position it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                selectedPos = position;
                setSelectedPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    private static class ListItemView { // 自定义控件集合
        public TextView tv_text;
        public ImageView iv_right;
    }
}
