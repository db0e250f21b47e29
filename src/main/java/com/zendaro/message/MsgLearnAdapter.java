/*
 * Binds each MsgLearnBean in the list it is given to a row showing title, content, time and a
 * read-state badge. The list is held by reference, so its owner changes it and then calls
 * notifyDataSetChanged. Status "0" shows the unread style, "1" the read style, and any other
 * value, including null, the expired style. A row click passes the bound position to the listener
 * set through setListener.
 */
package com.zendaro.message;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;

/**
 * 消息通知
 *
 */
public class MsgLearnAdapter extends BaseAdapter {

    /**
     * Text colors for the three state branches in getView: unread, read and expired.
     */
    private final int STATE_COLOR_NO_READ = Color.parseColor("#fcce76");
    private final int STATE_COLOR_READ = Color.parseColor("#29c0ff");
    private final int STATE_COLOR_LOSE = Color.parseColor("#999999");

    private Context mContext;
    private List<MsgLearnBean> mList;
    /**
     * May stay null, in which case row clicks are ignored.
     */
    private ItemClickListener mListener;

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public MsgLearnAdapter(Context context, List<MsgLearnBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    public int getCount() {
        // Returns zero for a null list, so the list view requests no rows and the unchecked get in
        // getView is never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position when it lies inside the list, otherwise 0; for example, size 5 and
        // position 7 give 0.
        return mList == null ? 0 : mList.size() <= position ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MsgLearnBean bean = mList.get(position);
        ViewHolder holder;
        // A row is inflated only when the list view has none to recycle; the ViewHolder stored in
        // the tag saves repeating findViewById on reused rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_learn, null);
            holder.imgState = (ImageView) convertView.findViewById(R.id.img_state);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets the image, text and color, so a recycled row never keeps the previous
        // row's state.
        if ("0".equals(bean.getStatus())) {
            holder.imgState.setImageResource(R.drawable.no_read);
            holder.tvState.setText("未读");
            holder.tvState.setTextColor(STATE_COLOR_NO_READ);
        } else if ("1".equals(bean.getStatus())) {
            holder.imgState.setImageResource(R.drawable.read);
            holder.tvState.setText("已读");
            holder.tvState.setTextColor(STATE_COLOR_READ);
        } else {
            holder.tvState.setText("失效");
            holder.imgState.setImageResource(R.drawable.icon_message_lose);
            holder.tvState.setTextColor(STATE_COLOR_LOSE);
        }

        holder.tvContent.setText(bean.getJgcontent());
        holder.tvTime.setText(bean.getDataStr());
        holder.tvTitle.setText(bean.getJgtitle());
        // The listener is rebound on each call because a recycled row may now show a different
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the five child views of one row.
     */
    private class ViewHolder {
        public ImageView imgState;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvState;
    }
}
