/*
 * Shows a pop-up for drilling down through a classification tree fetched from the server. The tree
 * is requested on the first show, or whenever setMode is called, and is wrapped in an "all
 * categories" root level. Each list row is a ClassifyItem showing one level's tags. Tapping a tag
 * makes it the only selected tag in its level, drops every deeper level and appends the tapped tag
 * as a new level so its children appear below. Confirming passes the last tapped tag to the
 * OnSelectListener and closes the window, and reset rebuilds the levels from the fetched data.
 */
package com.zendaro.codelearning.learning;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.LE_classify;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ClassifyPPW extends PopupWindow {
    private Context mActivity;
    private View mTranView;
    private RecyclerView mRvContent;
    private TextView mTvReset;
    private List<LE_classify> mSoureData;
    private LE_classify mSelectData;
    private OnSelectListener mListener;
    private ClassifyAdatper mAdapter;
    private List<LE_classify> mShowData = new ArrayList<LE_classify>();
    /**
     * Sent as the mode parameter of the type-info request; stays 1 until setMode changes it.
     */
    private int mMode = 1;

    public ClassifyPPW(Context activity) {
        super();
        this.mActivity = activity;
        // 不设置本属性弹出输入框会遮挡住PopupWindow
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ppw_classify, null);
        this.setContentView(view);
        this.setAnimationStyle(R.style.AnimFromRight);
        // An outside-touchable, focusable popup is closed by a touch outside it and receives key
        // events such as back.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public void setListener(OnSelectListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文对象
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * Must run after setContentView, because every lookup goes through getContentView().
     */
    private void initView() {
        mRvContent = (RecyclerView) getContentView().findViewById(R.id.rv_content);
        mTvReset = (TextView) getContentView().findViewById(R.id.tv_reset);
        mTranView = getContentView().findViewById(R.id.trans_view);
        mRvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ClassifyAdatper(mActivity);
        mRvContent.setAdapter(mAdapter);
        mAdapter.setListener(new ClassifyItem.TagOnClickListener() {
            @Override
            public void OnClick(int parentPosition, int position) {
                // Positions outside the current levels or outside that level's tags are ignored.
                if (mShowData.size() > parentPosition && mShowData.get(parentPosition).getSublist().size() > position) {
                    // Clearing the siblings first keeps at most one selected tag per level.
                    for (LE_classify data : mShowData.get(parentPosition).getSublist()) {
                        data.setSelect(false);
                    }
                    mShowData.get(parentPosition).getSublist().get(position).setSelect(true);
                    mSelectData = mShowData.get(parentPosition).getSublist().get(position);

                    LE_classify addData = mShowData.get(parentPosition).getSublist().get(position);
                    // The new level's children are deselected so an earlier pick inside it does
                    // not show as highlighted when the level appears again.
                    if (addData.getSublist() != null)
                        for (LE_classify data : addData.getSublist()) {
                            data.setSelect(false);
                        }
                    //删除层级
                    int size = mShowData.size();
                    // Example: with levels [root, A, B] and a tap in level 0, indexes 2 and 1 are
                    // removed, leaving [root]; the tapped tag is then appended as level 1.
                    for (int i = size - 1; i > parentPosition; i--) {
                        mShowData.remove(i);
                        Log.e("ClassifyPPW", "parentPosition=" + parentPosition + "  i=" + i);
                    }
                    //添加新的对象
                    mShowData.add(addData);
                    // The adapter clears and refills its own list from mShowData and redraws all
                    // levels.
                    mAdapter.setNewData(mShowData);
                }
            }
        });

        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting before any successful fetch shows an empty root level instead of
                // passing null.
                if (mSoureData == null) mSoureData = new ArrayList<LE_classify>();
                setData(mSoureData);
            }
        });

        getContentView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing, and the window stays open, until some tag has been tapped.
                if (mSelectData != null) {
                    if (mListener != null) mListener.onSelect(mSelectData);
                    dismiss();
                }

            }
        });

        mTranView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                // Any touch on the overlay view closes the window; returning false leaves the
                // event unconsumed.
                return false;
            }
        });
    }


    // 设置数据
    private void setData(List<LE_classify> list) {
        // The root level holds the whole top-level list as its sublist, so the first row shows the
        // top categories as tags.
        LE_classify allData = new LE_classify();
        allData.setStname("全部分类");
        allData.setSublist(list);
        // Clearing drops all drilled-down levels.
        mShowData.clear();
        mShowData.add(allData);
        mAdapter.setNewData(mShowData);
    }

    /**
     * 设置模式并重新加载数据
     */
    public void setMode(int mode) {
        // Each mode change sends a new request; the levels are replaced when the response arrives.
        mMode = mode;
        getData();
    }

    private void getData() {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        params.put("mode", mMode + "");
        FinalHttp fh = new FinalHttp();
        // The context is cast to BaseCoreActivity for the callback, so the popup needs such an
        // activity.
        fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!getTypeInfo.do", params, new MyAjaxCallBack<Object>((BaseCoreActivity) mActivity, false) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                // The response's items field is parsed by Gson into LE_classify trees. The result
                // becomes both the reset source and the displayed root.
                String items = JsonUtils.itemToString(t.toString(), "items");
                List<LE_classify> list = gson.fromJson(items, new TypeToken<List<LE_classify>>() {
                }.getType());
                mSoureData = list;
                setData(list);

            }
        });
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The overlay is shown and animated in with the window. Because mSoureData stays null
        // until a fetch succeeds, each show retries until one does, and later shows keep the
        // current drill-down state.
        backgroundAlpha((Activity) mActivity, 0.5f);
        mTranView.setVisibility(View.VISIBLE);
        mTranView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.ppw_editer_enter));
        super.showAtLocation(parent, gravity, x, y);
        if (mSoureData == null) getData();
    }

    @Override
    public void dismiss() {
        // The overlay is hidden and animated out before the window itself is dismissed.
        mTranView.setVisibility(View.INVISIBLE);
        backgroundAlpha((Activity) mActivity, 1.0f);
        mTranView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.ppw_editer_exit));
        super.dismiss();
    }

    public interface OnSelectListener {
        public void onSelect(LE_classify data);
    }


    private class ClassifyAdatper extends RecyclerView.Adapter<ClassifyViewHolder> {
        private List<LE_classify> data = new ArrayList<LE_classify>();
        private ClassifyItem.TagOnClickListener listener;
        private Context context;

        public ClassifyAdatper(Context pcontext) {
            context = pcontext;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        /**
         * Clearing and refilling, instead of keeping the caller's list, means later edits to
         * mShowData only appear after the next call.
         */
        public void setNewData(List<LE_classify> pdata) {
            data.clear();
            if (pdata != null) {
                data.addAll(pdata);
            }
            notifyDataSetChanged();
        }

        public void setListener(ClassifyItem.TagOnClickListener plistener) {
            listener = plistener;
        }

        @Override
        public void onBindViewHolder(ClassifyViewHolder viewholder, final int position) {
            // Each bound row gets the shared listener and its row index, which tag taps report as
            // the parent position.
            viewholder.view.setListener(listener);
            viewholder.view.setData(data.get(position), position);
        }

        @Override
        public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ClassifyItem view = new ClassifyItem(context);
            return new ClassifyViewHolder(view);
        }
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        ClassifyItem view;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            // Rows are ClassifyItem views built in code, so the holder casts itemView back to
            // reach setData and setListener.
            view = (ClassifyItem) itemView;
        }
    }

}
