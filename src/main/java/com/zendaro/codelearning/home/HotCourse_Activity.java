/*
 * Shows a paged list of courses whose server endpoint and modes value are chosen from the "modes"
 * intent extra. Setivi picks the endpoint and wires pull-to-refresh and load-more to a shared page
 * counter, and getSearchHot posts the current modes and pageNO. Each reply is appended to
 * courseData, and the footer is shown or hidden by comparing pageNO with the pageCount the server
 * returns.
 */
package com.zendaro.codelearning.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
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

public class HotCourse_Activity extends BaseActionBarActivity implements View.OnClickListener {

    private PullListView listview;
    private LinearLayout noData_layout;
    private TextView noData_tv;

    /**
     * Both are set once in Setivi from the intent and reused by every request.
     */
    private String address, modes;

    /**
     * pageNO is 1-based and is sent with each request; pageCount is overwritten from each
     * successful reply.
     */
    private int pageNO = 1, pageCount = 1;
    private List<CourseInfo> courseData;
    private CourseListAdapter mCourseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_course_hot_layout);
        setActivityTitle(getIntent().getStringExtra("title"));
        setReturnBtn();
        Setivi();
        getSearchHot();
    }

    private void Setivi() {
        // pick the endpoint from the requested list mode
        modes = getIntent().getStringExtra("modes");
        // The caller must pass one of the values 1, 111, 113 or 100, or address stays null. For
        // 111 and 113, modes is sent unchanged, while 100 switches to the key search and sends
        // modes as "1".
        if ("1".equals(modes)) {
            address = "SInterface!SearchByHot.do";
        } else if ("111".equals(modes) || "113".equals(modes)) {
            address = "SInterface!seeExample.do";
        } else if ("100".equals(modes)) {
            address = "SInterface!SearchByKey.do";
            modes = "1";
        }

        listview = (PullListView) findViewById(R.id.listview);
        noData_layout = (LinearLayout) findViewById(R.id.noData_layout);
        noData_tv = (TextView) findViewById(R.id.noData_tv);
        noData_tv.setOnClickListener(this);
        courseData = new ArrayList<CourseInfo>();
        mCourseListAdapter = new CourseListAdapter(this, courseData);
        listview.setAdapter(mCourseListAdapter);
        // The footer stays hidden until a reply shows that more pages exist.
        listview.hideFooterView();
        listview.setonRefreshListener(new PullListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the list, because replies are appended.
                pageNO = 1;
                courseData.clear();
                mCourseListAdapter.notifyDataSetChanged();
                getSearchHot();
            }
        });
        listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {

            @Override
            public void onGetMore() {
                // The page number is advanced before the request. For example, with pageCount 3,
                // loading more from page 2 requests page 3, and the reply then hides the footer
                // because 3 >= 3.
                pageNO++;
                getSearchHot();
            }
        });
    }

    private void getSearchHot() {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("modes", modes);
        params.put("pageNO", pageNO + "");
        fh.post(HttpInterface.getHTTP_ADDRESS() + address, params, new MyAjaxCallBack<Object>(this) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                JSONTokener jsonParser = new JSONTokener(t.toString());
                JSONObject reply;
                try {
                    reply = new JSONObject(jsonParser);
                    JSONObject data = reply.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("items");
                    List<CourseInfo> course = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<CourseInfo>>() {
                            }.getType());

                    // getInt throws JSONException when pageCount is missing, so such a reply takes
                    // the error path even if items parsed.
                    pageCount = data.getInt("pageCount");
                    if (course != null && course.size() > 0) {
                        courseData.addAll(course);
                        // mergeData is called after the new page is appended and before the
                        // adapter is notified.
                        mCourseListAdapter.mergeData();
                        mCourseListAdapter.notifyDataSetChanged();
                    }
                    if (pageNO >= pageCount) {
                        listview.hideFooterView();
                    } else {
                        listview.unHideFooterView();
                    }
                    // Both completion calls are made whichever gesture started the request, so
                    // neither indicator is left running.
                    listview.onGetMoreComplete();
                    listview.onRefreshComplete();
                    listview.setVisibility(View.VISIBLE);
                    noData_layout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error hides the whole list, including any pages already loaded, and
                    // shows the retry text.
                    listview.setVisibility(View.GONE);
                    noData_layout.setVisibility(View.VISIBLE);
                    listview.onGetMoreComplete();
                    listview.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                listview.setVisibility(View.GONE);
                noData_layout.setVisibility(View.VISIBLE);
                listview.onGetMoreComplete();
                listview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.noData_tv:
            // The retry reuses the current pageNO and modes and does not clear courseData.
            getSearchHot();
            break;
        default:
            break;
        }
    }
}
