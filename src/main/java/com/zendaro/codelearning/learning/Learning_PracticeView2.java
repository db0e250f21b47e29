/*
 * Shows one paged list of exam items for a given type id, modes and stmode. getView inflates the
 * list and wires pull-to-refresh, load-more and a tap-to-retry empty layout. Each of these sets or
 * advances pageNO and calls NetGetcourse, which posts the query and feeds the parsed items into
 * mCourseInfos, the list behind the adapter. getView must run before Start or refreshData, because
 * the response handlers use the list views it creates. The context must be a BaseCoreActivity.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.ExamAdapter;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Learning_PracticeView2 {

    private View view;
    private LinearLayout noLayout;
    /**
     * Shared with ExamAdapter: it is cleared when page 1 arrives and appended to for later pages.
     */
    private List<DS_Exam> mCourseInfos = new ArrayList<DS_Exam>();
    private ExamAdapter mAdapter;
    private PullListView inforListView;
    /**
     * Page number, starting at 1 and sent to the server as pageNO.
     */
    private int pageNO = 1;
    private Context context;
    private String name;
    private String id;
    private String modes;
    private String stmode;

    // 初始化
    public Learning_PracticeView2(Context context, String name, String id, String stmode, String modes) {
        this.context = context;
        this.name = name;
        this.id = id;
        this.modes = modes;
        this.stmode = stmode;
    }

    /**
     * Replaces the query values, goes back to page 1 and fetches at once.
     */
    public void refreshData(Context context, String name, String id, String stmode, String modes) {
        this.context = context;
        this.name = name;
        this.id = id;
        this.modes = modes;
        this.stmode = stmode;
        pageNO = 1;
        Start();
    }

    public void Start() {
        NetGetcourse();
    }

    /**
     * Each call inflates a fresh layout and rebinds the adapter to the same item list.
     */
    public View getView() {
        // 加载列表显示界面
        view = LayoutInflater.from(context).inflate(
                R.layout.course_common_view, null);
        inforListView = (PullListView) view.findViewById(R.id.courseListView);
        noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
        mAdapter = new ExamAdapter(context, mCourseInfos);
        inforListView.setAdapter(mAdapter);
        // The footer stays hidden until a response reports more pages.
        inforListView.hideFooterView();
        inforListView.setonRefreshListener(new PullListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pageNO = 1;
                NetGetcourse();
            }
        });

        // 设置监听器
        inforListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                // Loads the next page; its items are appended, not replaced.
                pageNO++;
                NetGetcourse();
            }
        });

        // 设置“没有数据”点击事件
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                pageNO = 1;
                NetGetcourse();
            }
        });
        return view;
    }

    /**
     * Posts the current query and page to SearchCPByTypeid.do and updates the list from the
     * response.
     */
    private void NetGetcourse() {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("typeID", id);
        params.put("modes", modes);
        params.put("stmode", stmode);
        params.put("pageNO", String.valueOf(pageNO));
        params.put("Tag", "1");
        // Records the page this request is for, so a late reply can be told apart. If load-more
        // asks for page 3 and a refresh then sets pageNO to 1, the page 3 reply is dropped.
        final int requestPage = pageNO;

        fh.post(HttpInterface.getHTTP_ADDRESS()
                        + "SInterface!SearchCPByTypeid.do", params,
                new MyAjaxCallBack<Object>((BaseCoreActivity) context) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        if (requestPage != pageNO) {
                            return;
                        }
                        inforListView.setVisibility(View.VISIBLE);
                        noLayout.setVisibility(View.GONE);
                        // 接受网络请求数据，进行解析
                        Gson gson = new Gson();
                        JSONTokener jsonParser = new JSONTokener(t.toString());
                        try {
                            JSONObject jsonResult = new JSONObject(jsonParser);
                            // Expects a body like {"data":{"items":[...],"pageCount":n}}; a
                            // missing key throws JSONException.
                            JSONObject jsonData = jsonResult.getJSONObject("data");
                            JSONArray jsonArray = jsonData.getJSONArray("items");

                            List<DS_Exam> data = gson.fromJson(
                                    jsonArray.toString(),
                                    new TypeToken<List<DS_Exam>>() {
                                    }.getType());
                            // 设置显示内容
                            if (pageNO == 1) {
                                mCourseInfos.clear();
                            }
                            if (data != null && data.size() > 0) {
                                mCourseInfos.addAll(data);
                            }
                            mAdapter.notifyDataSetChanged();
                            int page = jsonData.getInt("pageCount");
                            // With pageCount 2, page 2 hides the load-more footer; with pageCount
                            // 5, it stays visible.
                            if (pageNO >= page) {
                                inforListView.hideFooterView();
                            } else {
                                inforListView.unHideFooterView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Both indicators are ended because the reply may answer either a refresh
                        // or a load-more.
                        inforListView.onRefreshComplete();
                        inforListView.onGetMoreComplete();

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // Shows the empty layout, which fetches page 1 again when tapped.
                        inforListView.setVisibility(View.GONE);
                        noLayout.setVisibility(View.VISIBLE);
                        inforListView.onRefreshComplete();
                        inforListView.onGetMoreComplete();

                    }
                });
    }
}
