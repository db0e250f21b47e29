/*
 * Renders one level of a classification tree as a title followed by the level's child tags, each
 * tag a selectable label. setData sets the title and hands the sublist to the RecyclerView
 * adapter, which copies it. setListener forwards the tag click callback to that adapter. A tapped
 * tag reports the parent position given to setData together with its own index, so the owner can
 * tell which level and which tag was chosen.
 */
package com.zendaro.codelearning.learning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaro.codelearning.view.WrapHeightGridLayoutManager;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.model.LE_classify;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItem extends RelativeLayout {
    private TextView mTvTitle;
    private TagAdatper mAdapter;
    private RecyclerView mRvTag;
    private LE_classify mData;
    private TagOnClickListener mlistener;
    private int mParentPosition;
    private MyGridView mGridView;
    private TagGridViewAdapter mGridViewAdapter;

    public ClassifyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClassifyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassifyItem(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        // Inflating with this as root attaches the layout's views directly to this RelativeLayout,
        // so the lookups below search that subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_name);
        mRvTag = (RecyclerView) view.findViewById(R.id.rv_tag);

        mGridView = (MyGridView) view.findViewById(R.id.grid_tag);
        mGridViewAdapter = new TagGridViewAdapter(context);
        mGridView.setAdapter(mGridViewAdapter);

        // Nested scrolling is off so scroll gestures on the tags go to the enclosing scrolling
        // list instead of the tag list.
        mRvTag.setNestedScrollingEnabled(false);

        mAdapter = new TagAdatper(context);
        mRvTag.setAdapter(mAdapter);

        // A span count of 1 lays the tags out one per row.
        WrapHeightGridLayoutManager manager = new WrapHeightGridLayoutManager(context, 1);
        mRvTag.setLayoutManager(manager);
    }

    /**
     * parentPosition is stored even when data is null. In that case the title, tags and mData keep
     * their previous values.
     */
    public void setData(LE_classify data, int parentPosition) {
        mParentPosition = parentPosition;
        if (data != null) {
            mTvTitle.setText(data.getStname() + "");
            // The adapter copies the sublist; a null sublist gives an empty tag list.
            mAdapter.setNewData(data.getSublist());
            mAdapter.notifyDataSetChanged();
            mData = data;
        }
    }

    public void setListener(TagOnClickListener plistener) {
        mlistener = plistener;
        // Only the RecyclerView adapter receives the listener; taps while no listener is set are
        // ignored.
        mAdapter.setListener(mlistener);
    }

    @Deprecated
    private class TagAdatper extends RecyclerView.Adapter<TagViewHolder> {
        private List<LE_classify> data = new ArrayList<LE_classify>();
        private TagOnClickListener listener;
        private Context context;

        public TagAdatper(Context pcontext) {
            context = pcontext;
        }

        /**
         * Takes a fresh copy, so later changes to the caller's list don't change the shown tags.
         * The LE_classify objects themselves are shared, though, and their select flags are read
         * at bind time.
         */
        public void setNewData(List<LE_classify> pdata) {
            data = new ArrayList<LE_classify>();
            if (pdata != null) {
                data.addAll(pdata);
            }
            notifyDataSetChanged();
        }

        public void setListener(TagOnClickListener plistener) {
            listener = plistener;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public void onBindViewHolder(TagViewHolder viewholder, final int position) {
            viewholder.tvName.setText(data.get(position).getStname() + "");
            // The highlight follows the model's isSelect flag, so changing the flag and rebinding
            // updates which tag looks chosen.
            viewholder.tvName.setSelected(data.get(position).isSelect());
            viewholder.tvName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the bound index, which stays current because
                    // the owner rebinds every level after each tap.
                    if (null != listener) listener.OnClick(mParentPosition, position);

                }
            });
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_classify_tag, parent, false);
            return new TagViewHolder(view);
        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public TagViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }


    /**
     * Grid version of the tag list, with the same binding and click reporting as TagAdatper. While
     * no data is set, getCount is 0, so no tag views are requested.
     */
    private class TagGridViewAdapter extends BaseAdapter {
        private List<LE_classify> data;
        private TagOnClickListener listener;
        private Context context;

        public TagGridViewAdapter(Context pcontext) {
            context = pcontext;
        }

        public void setNewData(List<LE_classify> pdata) {
            data = new ArrayList<LE_classify>();
            if (pdata != null) {
                data.addAll(pdata);
            }
            notifyDataSetChanged();
        }

        public void setListener(TagOnClickListener plistener) {
            listener = plistener;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_tag, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_tag);
            tvName.setText(data.get(position).getStname() + "");
            tvName.setSelected(data.get(position).isSelect());
            tvName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) listener.OnClick(mParentPosition, position);

                }
            });

            return convertView;
        }

    }


    /**
     * parentPosition is the level index given to setData, and position is the tag's index within
     * that level's sublist.
     */
    public interface TagOnClickListener {
        public void OnClick(int parentPosition, int position);
    }
}
