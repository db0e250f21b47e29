/*
 * Lists the recorded attempts at one exam paper and opens the question view for a chosen attempt.
 * onCreate reads the paper id from the extra "id", and getData posts it as "epid", parses the
 * nested "data" then "items" JSON into ExamRecordDetailBean objects and hands them to the adapter;
 * pull-to-refresh repeats the same request. Each row has a detail area and an errors area, and the
 * adapter forwards a tap with its row position to a listener set by the activity. That listener
 * calls getExamInfo with model "0" or "1" and the attempt's jpLid, then starts
 * ExamShowAnswerActivity with the returned questions. Network callbacks touch the screen only
 * while the activity is not finishing.
 */
package com.zendaro.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.ExamRecordDetailBean;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ExamRecordDetailActivity extends BaseActivity {

    private ListView lvContent;
    private ExamRecordDetailAdapter mAdapter;
    private List<ExamRecordDetailBean> mList;
    private SwipeRefreshLayout refreshLayout;
    private String EXAMPAPERID;

    /**
     * Entry point for callers: the id is stored under "id", the key onCreate reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ExamRecordDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_record_detail);
        setActivityTitle("测评档案");
        setReturnBtn();
        lvContent = (ListView) findViewById(R.id.lv_content);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        EXAMPAPERID = getIntent().getStringExtra("id");
        mAdapter = new ExamRecordDetailAdapter();
        lvContent.setAdapter(mAdapter);
        // Initial load; the refresh listener below repeats the same request.
        getData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mAdapter.setOnItemListener(new ItemViewOnClickListener() {
            @Override
            public void onItemViewOnClick(int position, View view) {
                // mList is null until the first successful load and is replaced on each refresh,
                // so the position is checked against the current list first.
                if (mList != null && mList.size() > position) {
                    ExamRecordDetailBean bean = mList.get(position);
                    switch (view.getId()) {
                        case R.id.ll_detail:
                            // Both areas call the same endpoint; only the model value differs, "0"
                            // for the detail area and "1" for the errors area.
                            getExamInfo("0", bean.getJpLid());
                            break;
                        case R.id.ll_error:
                            getExamInfo("1", bean.getJpLid());
                            break;

                    }

                }
            }
        });
    }

    /**
     * On both success and failure the refresh spinner is stopped, so a pull-to-refresh never stays
     * spinning after a response.
     */
    private void getData() {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        params.put("epid", EXAMPAPERID);
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS()
                        + "AnExamPaper!getExamJoinpaper.do?", params,
                new MyAjaxCallBack<Object>(ExamRecordDetailActivity.this, false) {
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        if (!isFinishing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        if (!isFinishing()) {
                            refreshLayout.setRefreshing(false);
                            try {
                                // Success is read from "result" as the string "true". The rows sit
                                // two levels down: the top-level "data" value is parsed again for
                                // its "items" array.
                                String result = (String) JsonUtil.parseJson(t
                                        .toString(), "result", "");
                                if ("true".equals(result)) {
                                    String data = (String) JsonUtil.parseJson(t
                                            .toString(), "data", "");
                                    String items = (String) JsonUtil.parseJson(data,
                                            "items", "");
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<ExamRecordDetailBean>>() {
                                    }.getType();
                                    // Gson returns null for empty input, in which case mList
                                    // becomes null and the adapter shows no rows.
                                    List<ExamRecordDetailBean> list = gson.fromJson(items, listType);
                                    // The activity and the adapter hold the same list object; the
                                    // adapter only takes the reference, so notifyDataSetChanged
                                    // has to follow.
                                    mList = list;
                                    mAdapter.setData(list);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    String reason = (String) JsonUtil.parseJson(t
                                            .toString(), "reason", "");
                                    showToast(reason);
                                }

                            } catch (Exception e) {
                                showToast("数据解析错误");
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * model chooses which questions the server returns for attempt id; this response uses
     * "success" as its flag key, not "result" as in getData.
     */
    private void getExamInfo(String model, String id) {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        params.put("jplid", id);
        params.put("model", model);
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS()
                        + "AnExamPaper!getExamPaperUserInfo.do", params,
                new MyAjaxCallBack<Object>(ExamRecordDetailActivity.this, true) {
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        if (isFinishing()) {

                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        if (!isFinishing()) {
                            try {
                                String result = (String) JsonUtil.parseJson(t
                                        .toString(), "success", "");
                                if ("true".equals(result)) {
                                    String data = (String) JsonUtil.parseJson(t
                                            .toString(), "data", "");
                                    String items = (String) JsonUtil.parseJson(data,
                                            "items", "");
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<DS_Exam_detail_ques>>() {
                                    }.getType();
                                    List<DS_Exam_detail_ques> list = gson.fromJson(items, listType);
                                    // Opens the answer screen at the first question. Gson builds a
                                    // List type as an ArrayList, which the cast to a parcelable
                                    // ArrayList needs.
                                    Intent intent = new Intent(ExamRecordDetailActivity.this, ExamShowAnswerActivity.class);
                                    intent.putExtra("position", 0);
                                    intent.putParcelableArrayListExtra("exams", (ArrayList<? extends android.os.Parcelable>) list);
                                    // The paper id is passed on under the lower-case key "examid".
                                    intent.putExtra("examid", EXAMPAPERID);
                                    startActivity(intent);
                                } else {
                                    String reason = (String) JsonUtil.parseJson(t
                                            .toString(), "reason", "");
                                    showToast(reason);
                                }

                            } catch (Exception e) {
                                showToast("数据解析错误");
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Callback from adapter rows to the activity, carrying the row position and the tapped area so
     * a switch on the view id can tell the two areas apart.
     */
    private interface ItemViewOnClickListener {
        void onItemViewOnClick(int position, View view);
    }

    /**
     * Holds its own reference to the row list; setData does not refresh the view, so callers
     * follow it with notifyDataSetChanged.
     */
    private class ExamRecordDetailAdapter extends BaseAdapter {

        private List<ExamRecordDetailBean> mList;
        private ItemViewOnClickListener listener;

        public void setData(List<ExamRecordDetailBean> list) {
            this.mList = list;
        }

        public void setOnItemListener(ItemViewOnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list stays empty before the first load.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList != null && mList.size() >= 1 ? mList.get(position)
                    : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Child views are looked up once when a row is inflated and cached in the tag;
            // recycled rows reuse them without further lookups.
            ViewHolder viewHodler = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ExamRecordDetailActivity.this).inflate(
                        R.layout.item_record_exam_detail, null);
                viewHodler = new ViewHolder();
                viewHodler.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                viewHodler.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
                viewHodler.tvErrorCount = (TextView) convertView.findViewById(R.id.tv_error_count);
                viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                viewHodler.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
                viewHodler.llError = (LinearLayout) convertView.findViewById(R.id.ll_error);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHolder) convertView.getTag();
            }
            ExamRecordDetailBean bean = mList.get(position);
            viewHodler.tvNum.setText(bean.getNum() + "");
            viewHodler.tvScore.setText("得分：" + bean.getScore());
            viewHodler.tvErrorCount.setText("错题：" + bean.getErrorCount());
            viewHodler.tvTime.setText("" + bean.getTempTime());
            // Listeners are set again on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            viewHodler.llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemViewOnClick(position, v);
                    }
                }
            });
            viewHodler.llError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemViewOnClick(position, v);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's child views between binds.
     */
    private class ViewHolder {
        private TextView tvNum;
        private TextView tvScore;
        private TextView tvErrorCount;
        private TextView tvTime;
        private LinearLayout llDetail;
        private LinearLayout llError;
    }
}
