/*
 * Shows a paged list of reviews for the course whose id comes in the "courseid" intent extra.
 * SetRefreshLayout binds the adapter to the shared list, sets pull-to-refresh to go back to page 1
 * and load-more to step the page up, then loads the first page. getMoreComment posts "Tag" and
 * "pageNO", reads data.items into beans with Gson, and either replaces or extends the shared list.
 * It then shows or hides the load-more footer by comparing the page counter with data.pageCount.
 * The listeners and the callback all read and change the pageNO field.
 */
package com.zendaro.codelearning.course;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.zendaro.codelearning.home.Home_course_review_bean;
import com.zendaro.codelearning.home.adpter.HomeCoursecommentAdapter;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 课程的詳情更多评论
 */

public class HomeCourseDetailCommentActivity extends BaseActionBarActivity {

    private RefreshLayout refresh_layout;
    /**
     * Page numbers start at 1. Pull-to-refresh and load-more share this counter. The request sends
     * its value, and the callback uses the page number that was requested.
     */
    private int pageNO = 1;
    private ListView more_course_comment;
    /**
     * The adapter holds this same list object, so it is only cleared or appended in place and
     * never reassigned.
     */
    private List<Home_course_review_bean> reviewInfosMore;
    private HomeCoursecommentAdapter morecommentAdapter;
    private String courseid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_course_detail_comment);
        setActivityTitle("更多评论");
        setReturnBtn();
        courseid = getIntent().getStringExtra("courseid");
        SetRefreshLayout();
    }

    private void SetRefreshLayout() {
        more_course_comment = (ListView) findViewById(R.id.more_course_comment);
        reviewInfosMore = new ArrayList<Home_course_review_bean>();
        refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback clear the list before adding the fresh
                // results.
                pageNO = 1;
                getMoreComment(courseid);
            }
        });

        refresh_layout.setonGetMoreListener(more_course_comment, new RefreshLayout.OnGetMoreListener() {

            @Override
            public void onGetMore() {
                // The counter is raised before the request. onFailure lowers it again if the
                // request fails.
                pageNO++;
                getMoreComment(courseid);
            }
        });
        // The footer stays hidden until a reply shows that more pages exist.
        refresh_layout.hideFooterView();
        morecommentAdapter = new HomeCoursecommentAdapter(
                this, reviewInfosMore,
                R.layout.home_course_comment_layout);
        more_course_comment.setAdapter(morecommentAdapter);
        getMoreComment(courseid);
    }

    public void getMoreComment(String id) {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("Tag", id);
        params.put("pageNO", pageNO + "");
        // Captured so the callback acts on the page it asked for, even if a refresh resets pageNO
        // while this request is in flight. For example, a page-3 load whose reply comes after a
        // refresh still counts as page 3 and does not clear the list.
        final int requestPage = pageNO;
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!queryReview.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        Gson gson = new Gson();
                        JSONObject secondObject;
                        List<Home_course_review_bean> reviewInfos;
                        JSONTokener jsonParser = new JSONTokener(t.toString());
                        try {
                            secondObject = new JSONObject(jsonParser);
                            JSONObject data = secondObject.getJSONObject("data");
                            JSONArray items = data.getJSONArray("items");
                            reviewInfos = gson.fromJson(items.toString(), new TypeToken<List<Home_course_review_bean>>() {
                            }.getType());
                            // Only a page-1 reply replaces the list. The clear happens after items
                            // has parsed, so a malformed reply leaves the old rows in place.
                            if (requestPage == 1) {
                                reviewInfosMore.clear();
                                morecommentAdapter.notifyDataSetChanged();
                            }
                            if (reviewInfos != null && reviewInfos.size() > 0) {
                                reviewInfosMore.addAll(reviewInfos);
                                morecommentAdapter.notifyDataSetChanged();
                            }

                            int pageCount = data.getInt("pageCount");
                            // This uses the current counter, not requestPage. With pageCount 3 and
                            // page 2 loaded, the footer is shown. After page 3 loads, it is
                            // hidden.
                            if (pageNO >= pageCount) {
                                refresh_layout.hideFooterView();
                            } else {
                                refresh_layout.unHideFooterView();
                                System.out.println("显示加载更多按键");
                            }
                            refresh_layout.setRefreshing(false);
                        } catch (JSONException e) {
                            // A missing "data", "items" or "pageCount" key ends up here. The
                            // spinner stops, and the footer keeps whatever state it had.
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // A network failure stops the spinner. The list stays as it is, and a
                        // failed load-more page will be requested again.
                        if (requestPage > 1 && pageNO == requestPage) {
                            // The rollback happens only when no other request has changed the
                            // counter since this one started. For example, if page 3 fails, pageNO
                            // goes back to 2, so the next load-more asks for page 3 again.
                            pageNO--;
                        }
                        refresh_layout.setRefreshing(false);
                    }
                });
    }


}
