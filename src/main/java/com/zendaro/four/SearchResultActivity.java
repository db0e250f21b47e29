/*
 * Shows the results of a knowledge search on one screen, split into one tab for each category that
 * the incoming SearchInputKey has switched on: courses, Q&A, news, group discussions, online tests
 * and question-bank practice. For each enabled category, initView adds a tab title, a summary
 * label for the grid and a PullListView page, then sends that category's first request. Each
 * callback decodes the JSON with Gson, appends the items to that category's list, rebuilds the
 * adapter and updates the label. It also hides the list's footer on the last page and recomputes
 * the overall total in refresh. The get-more listeners advance per-category page counters, which
 * the callbacks overwrite with server values or roll back on failure. Online tests page by the id
 * of the last exam paper loaded rather than by page number.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.home.Home_new_bean;
import com.zendaro.codelearning.home.adpter.NewListAdapter;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.QAAdapter;
import com.zendaro.communityStudy.TopicStudyAdapter;
import com.zendaro.communityStudy.model.DS_QAStudy;
import com.zendaro.communityStudy.model.DS_TopicStudy;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.d_view.TitleButton;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.four.model.MSG_NewList;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.DS_Vote;
import com.zendaro.model.SearchInputKey;
import com.zendaro.test.ExamAdapter;
import com.zendaro.test.RealExamAdapter;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 查询知识结果界面
 */
public class SearchResultActivity extends BaseActionBarActivity {

    /**
     * Set in onCreate and cleared in onDestroy only by the same instance, so other code reading it
     * sees the latest open results screen or null.
     */
    public static SearchResultActivity main;
    /**
     * Grid of summary labels, one TextView for each enabled category, supplied through the
     * textViews list.
     */
    @ViewInject(id = R.id.gridview)
    GridView gridView;
    /**
     * Header line that refresh fills with the overall hit count and the search text.
     */
    @ViewInject(id = R.id.seach_tv1)
    TextView tv1;
    /**
     * Tab strip that pairs mtitle.get(i) with viewlist.get(i); initView adds to both lists in the
     * same branch, so the indices stay aligned.
     */
    @ViewInject(id = R.id.titlebutton)
    TitleButton titlebutton;
    /**
     * Read from the "searchKey" extra; Key is the search text sent as "Tag", and the boolean flags
     * decide which categories get a tab and a request. initView reads the flags directly, so the
     * extra must be present.
     */
    SearchInputKey inputKey;
    private LayoutInflater inflater;
    /**
     * Tab titles in the order the categories were enabled.
     */
    ArrayList<String> mtitle;
    /**
     * One inflated page per enabled category, in the same order as mtitle.
     */
    ArrayList<View> viewlist;
    /**
     * listView1 to listView6 are the course, Q&A, news, discussion, online-test and question-bank
     * lists. Each is assigned only when its category is enabled, and the matching callback is the
     * only code that touches it.
     */
    PullListView listView1, listView2, listView3, listView4, listView5, listView6, listView7;
    /**
     * These lists accumulate every page received so far; each success appends to them and hands
     * the whole list to a new adapter.
     */
    List<CourseInfo> sCourses;
    List<DS_QAStudy> sQuestion;
    List<Home_new_bean> sNews;
    List<MSG_NewList> sCommunity;
    List<DS_Exam> sTest;
    List<DS_Exam> sQuestion_study;
    List<DS_Vote> sQuestionnaire_survey;
    private List<TextView> textViews;
    /**
     * Sum of the per-category counts, recomputed in refresh.
     */
    int tatal = 0;// 搜索的总数
    /**
     * The counts are the total row counts the server reports, not the number of items loaded so
     * far, so a label can show 25 while only 10 rows are displayed.
     */
    int sCourseCount = 0;// 搜索课程的总数
    int sQuestionCount = 0;// 搜索问答的总数
    int sNewsCount = 0;// 搜索新闻的总数
    int sCommunityCount = 0;// 搜索群组的总数
    int sTestCount = 0;// 搜索测试总数
    int sQuestion_studyCount = 0;// 搜索题库的总数
    int sQuestionnaire_surveyCount = 0;// 搜索问卷的总数

    /**
     * Page totals from the server; when one equals the current page number, that list's footer is
     * hidden because no more pages remain.
     */
    int sCoursePageCount = 0;// 搜索课程的总页数
    int sQuestionPageCount = 0;// 搜索问答的总页数
    int sNewPageCount = 0;// 搜索新闻的总页数
    int sCommunityPageCount = 0;// 搜索群组的总页数
    int sTestPageCount = 0;// 搜索测试总页数
    int sQuestion_studyPageCount = 0;// 搜索题库的总页数
    int sQuestionnaire_surveyPageCount = 0;// 搜索问卷的总页数

    /**
     * refresh joins these pieces around the total and the search text to build the header
     * sentence.
     */
    private String hString = "搜索";
    private String tString = " 条“";
    private String aString = "”相关知识，分别为：";
    /**
     * Per-category summary labels, created only for enabled categories and replaced in each
     * success callback when a non-empty page arrives.
     */
    private TextView tv2, tv3, tv4, tv5, tv6, tv7;
    /**
     * Sent as "pageSize" by the course, Q&A, news, online-test and question-bank requests.
     */
    int pageSize = 10;// 设置一页加载10条数据。
    /**
     * The page counters start at 0, and the first course, Q&A, news and question-bank requests
     * send that 0 unchanged. Every success overwrites the counter with the pageNO the server
     * returns, and every failure decrements it.
     */
    int sCoursePageNO = 0;// 设置初始页，
    int sQuestionPageNO = 0;// 设置初始页，
    int sNewPageNO = 0;// 设置初始页，
    int sCommunityPageNO = 0;// 设置初始页，
    int sTestPageNO = 0;// 设置初始页，
    int sQuestion_studyPageNO = 0;// 设置初始页，
    int sQuestionnaire_surveyPageNO = 0;// 设置初始页，

    private String numid = "0";// 新闻id
    /**
     * Cursor for the first online-test request and for the initial get-more listener; later pages
     * send the last loaded exam's id instead.
     */
    private String testid = "0";// 测试 id
    private int topicpagerNO = 1;// 设置讨论初始页，
    private int topicpagerCount;// 讨论总页数

    /**
     * Accumulates discussion topics across pages; listView4's adapter is rebuilt over this list
     * after each non-empty page.
     */
    private List<DS_TopicStudy> topicList = new ArrayList<DS_TopicStudy>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seachrsult);
        // This holds the most recently created instance, so it refers to whichever search result
        // screen was opened last, until that screen is destroyed.
        main = this;
        setActivityTitle("查询结果");
        setReturnBtn();
        mtitle = new ArrayList<String>();
        viewlist = new ArrayList<View>();
        sCourses = new ArrayList<CourseInfo>();
        sQuestion = new ArrayList<DS_QAStudy>();
        sNews = new ArrayList<Home_new_bean>();
        sCommunity = new ArrayList<MSG_NewList>();
        sTest = new ArrayList<DS_Exam>();
        sQuestion_study = new ArrayList<DS_Exam>();
        sQuestionnaire_survey = new ArrayList<DS_Vote>();
        textViews = new ArrayList<TextView>();
        // The cast fails if the extra holds another type; a missing extra yields null, and
        // initView then fails on the first flag it reads.
        inputKey = (SearchInputKey) getIntent().getSerializableExtra("searchKey");
        inflater = LayoutInflater.from(this);
        // The adapter receives the label list while it is still empty; initView adds the labels
        // afterwards.
        gridView.setAdapter(new MyGridViewAdapter(this, textViews));
        initView();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance that has already replaced main from being
        // cleared when an older screen is destroyed.
        if (main == this) {
            main = null;
        }
        super.onDestroy();
    }

    /**
     * <p>Description: 方法功能中文描述：初始化view</p>
     */
    private void initView() {
        // Every category block follows the same pattern, and the order of these blocks fixes the
        // tab order, for example courses first, then Q&A.
        if (inputKey.courseChecked) {
            mtitle.add("课程");
            tv2 = new TextView(this);
            textViews.add(tv2);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText("培训课程： 0 门");
            View view = inflater.inflate(R.layout.t_course, null);
            listView1 = (PullListView) view.findViewById(R.id.listview);
            // The list is used only for paging at the bottom, so the pull header is removed and
            // the footer drives get-more.
            listView1.removeHeaderView();
            listView1.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                @Override
                public void onGetMore() {
                    // The counter is incremented before the request is sent, and a failure
                    // restores it. The next "get more" therefore asks for the page that failed
                    // again.
                    getCourseByTag(inputKey.Key, ++sCoursePageNO, pageSize);
                }
            });
            viewlist.add(view);
            // This first request sends page 0 without incrementing. If it fails, sCoursePageNO
            // drops to -1, and the next get-more increments it back to 0 and resends page 0.
            getCourseByTag(inputKey.Key, sCoursePageNO, pageSize);
        }
        if (inputKey.cb_answer) {
            mtitle.add("问答");
            tv3 = new TextView(this);
            textViews.add(tv3);
            tv3.setVisibility(View.VISIBLE);
            tv3.setText("知识问答： 0 门");
            View view = inflater.inflate(R.layout.t_course, null);
            listView2 = (PullListView) view.findViewById(R.id.listview);
            listView2.removeHeaderView();
            listView2.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                @Override
                public void onGetMore() {
                    getQuestionByTag(inputKey.Key, ++sQuestionPageNO, pageSize);
                }
            });
            viewlist.add(view);
            getQuestionByTag(inputKey.Key, sQuestionPageNO, pageSize);
        }
        if (inputKey.newsChecked) {
            mtitle.add("资讯");
            tv4 = new TextView(this);
            textViews.add(tv4);
            tv4.setVisibility(View.VISIBLE);
            tv4.setText("新闻资讯： 0 门");
            View view = inflater.inflate(R.layout.t_course, null);
            listView3 = (PullListView) view.findViewById(R.id.listview);
            listView3.removeHeaderView();
            listView3.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                @Override
                public void onGetMore() {
                    getNewsByTag(inputKey.Key, ++sNewPageNO, pageSize);
                }
            });
            viewlist.add(view);
            getNewsByTag(inputKey.Key, sNewPageNO, pageSize);
        }
        if (inputKey.communityChecked) {
            mtitle.add("讨论");
            tv5 = new TextView(this);
            textViews.add(tv5);
            tv5.setVisibility(View.VISIBLE);
            tv5.setText("群组讨论： 0 门");
            View view = inflater.inflate(R.layout.t_course, null);
            listView4 = (PullListView) view.findViewById(R.id.listview);
            listView4.removeHeaderView();
            listView4.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                @Override
                public void onGetMore() {
                    getSearchCommunityByTag(inputKey.Key, ++sCommunityPageNO, pageSize);
                }
            });

            viewlist.add(view);
            // Unlike the other categories, discussions start with a pre-increment, so the first
            // request sends page 1. A failure resets the counter to 0, and the next get-more sends
            // 1 again.
            getSearchCommunityByTag(inputKey.Key, ++sCommunityPageNO, pageSize);
        }
        if (inputKey.online_testChecked) {
            mtitle.add("测试");
            tv6 = new TextView(this);
            textViews.add(tv6);
            tv6.setVisibility(View.VISIBLE);
            tv6.setText("在线测试： 0 份");
            View view = inflater.inflate(R.layout.t_course, null);
            listView5 = (PullListView) view.findViewById(R.id.listview);
            listView5.removeHeaderView();
            listView5.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                @Override
                public void onGetMore() {
                    // testid always holds "0", so until a successful page replaces this listener,
                    // get-more asks for the first papers again.
                    getTestByTag(inputKey.Key, testid);
                }
            });
            viewlist.add(view);
            getTestByTag(inputKey.Key, testid);
        }
        if (inputKey.question_studyChecked) {
            mtitle.add("练习");
            tv7 = new TextView(this);
            textViews.add(tv7);
            tv7.setVisibility(View.VISIBLE);
            tv7.setText("题库练习： 0 份");
            View view = inflater.inflate(R.layout.t_course, null);
            listView6 = (PullListView) view.findViewById(R.id.listview);
            listView6.removeHeaderView();
            listView6.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                @Override
                public void onGetMore() {
                    getsQuestion_studyByTag(inputKey.Key, ++sQuestion_studyPageNO, pageSize);
                }
            });
            viewlist.add(view);
            getsQuestion_studyByTag(inputKey.Key, sQuestion_studyPageNO, pageSize);
        }
        // The titles and pages are handed over only after every block has run, so each tab title
        // lines up with its page.
        titlebutton.setTitles(mtitle);
        titlebutton.setViewPagerAdapter(new MyViewPagerAdapter(viewlist));
        titlebutton.init();
    }

    /**
     * <p>Description: 方法功能中文描述：刷搜索条件</p>
     */
    private void refresh() {
        // For example, 12 courses plus 5 Q&A results with every other count at 0 gives tatal 17.
        tatal = sCourseCount + sQuestionCount + sNewsCount + sCommunityCount + sTestCount + sQuestion_studyCount
                + sQuestionnaire_surveyCount;
        // With tatal 17 and Key "java", the header reads 搜索17 条“java”相关知识，分别为：.
        tv1.setText(hString + tatal + tString + inputKey.Key + aString);
    }


    /**
     * <p>Description: 方法功能中文描述：调用接口获取课程列表</p>
     */
    private void getCourseByTag(String tag, int pageNO, int pageSize) {
        BaseAjaxParams params = new BaseAjaxParams();
        params.put("Tag", tag);
        params.put("pageNO", pageNO + "");
        params.put("pageSize", pageSize + "");
        FinalHttp fh = new FinalHttp();
        // The course search posts Tag, pageNO and pageSize to the SearchCware endpoint and reports
        // back through the anonymous callback below.
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchCware.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            Gson gson = new Gson();
                            java.lang.reflect.Type listType = new TypeToken<Decoded_JSON_sCourse>() {
                            }.getType();
                            // Course responses nest paging under data.page and items under
                            // data.list, so they need the dedicated Decoded_JSON_sCourse type
                            // instead of the generic Decoded_JSON.
                            Decoded_JSON_sCourse decode = gson.fromJson((String) t, listType);
                            List<CourseInfo> temp = decode.data.list;
                            // The paging fields are stored before the emptiness check, so an empty
                            // page still overwrites them; refresh is not called in that case,
                            // though, so the header keeps its older total.
                            sCoursePageNO = decode.data.page.pageNO;
                            sCoursePageCount = decode.data.page.pageCount;
                            sCourseCount = decode.data.page.rowCount;
                            if (temp != null && temp.size() > 0) {
                                sCourses.addAll(temp);
                                tv2.setText("培训课程： " + sCourseCount + " 门");
                                // A new adapter is built over the whole accumulated list rather
                                // than notifying the existing one.
                                listView1.setAdapter(new CourseListAdapter(SearchResultActivity.this, sCourses));
                                // For example, when the response reports pageCount 3 and pageNO 3,
                                // the footer is hidden and no further get-more is offered.
                                if (sCoursePageCount == sCoursePageNO) {
                                    listView1.hideFooterView();
                                }
                                refresh();
                            }
                            // Ends the footer's loading state on every success path, including an
                            // empty page; the catch below does the same.
                            listView1.onGetMoreComplete();
                        } catch (Exception e) {
                            // A malformed body, or a null result from Gson that is then
                            // dereferenced, lands here; the lists and counters already set stay as
                            // they were.
                            e.printStackTrace();
                            listView1.onGetMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        // Rolls back the counter that onGetMore advanced, so a retry requests the
                        // same page.
                        sCoursePageNO--;
                        listView1.onGetMoreComplete();
                    }
                });
    }


    /**
     * <p>Description: 方法功能中文描述：调用知识问答接口</p>
     */
    private void getQuestionByTag(String tag, int pageNO, int pageSize) {
        BaseAjaxParams params = new BaseAjaxParams();
        params.put("Tag", tag);
        params.put("pageNO", pageNO + "");
        params.put("pageSize", pageSize + "");
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchQuestion.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            Gson gson = new Gson();
                            // The generic wrapper exposes items, rowCount, pageCount and pageNO
                            // directly under data.
                            java.lang.reflect.Type listType = new TypeToken<Decoded_JSON<DS_QAStudy>>() {
                            }.getType();
                            Decoded_JSON<DS_QAStudy> decode = gson.fromJson((String) t, listType);
                            List<DS_QAStudy> temp = decode.data.items;
                            sQuestionCount = decode.data.rowCount;
                            sQuestionPageCount = decode.data.pageCount;
                            sQuestionPageNO = decode.data.pageNO;
                            if (temp != null && temp.size() > 0) {
                                sQuestion.addAll(temp);
                                // Q&A results are labelled in 条, while the placeholder set in
                                // initView used 门.
                                tv3.setText("知识问答： " + sQuestionCount + " 条");
                                listView2.setAdapter(new QAAdapter(SearchResultActivity.this, sQuestion));
                                if (sQuestionPageCount == sQuestionPageNO) {
                                    listView2.hideFooterView();
                                }
                                refresh();
                            }
                            listView2.onGetMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            listView2.onGetMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        // Same rollback as the course request: the next get-more asks for the page
                        // that failed.
                        sQuestionPageNO--;
                        listView2.onGetMoreComplete();
                    }
                });
    }

    /**
     * <p>Description: 方法功能中文描述：调用请数新闻接口</p>
     */
    private void getNewsByTag(String tag, int pageNO, int pageSize) {
        BaseAjaxParams params = new BaseAjaxParams();
        params.put("Tag", tag);
        params.put("pageNO", pageNO + "");
        params.put("pageSize", pageSize + "");
        FinalHttp fh = new FinalHttp();
        // The news search posts to SearchConsult; its failure handler is declared before onSuccess
        // but works the same way as the others.
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchConsult.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        sNewPageNO--;
                        listView3.onGetMoreComplete();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<Decoded_JSON<Home_new_bean>>() {
                            }.getType();
                            Decoded_JSON<Home_new_bean> decoded = gson.fromJson((String) t, type);
                            List<Home_new_bean> temp = decoded.data.items;
                            sNewPageCount = decoded.data.pageCount;
                            // The counter is set from the response, so the next get-more requests
                            // the page after the one the server says it sent.
                            sNewPageNO = decoded.data.pageNO;
                            sNewsCount = decoded.data.rowCount;
                            if (temp != null && temp.size() > 0) {
                                sNews.addAll(temp);
                                tv4.setText("新闻资讯：" + sNewsCount + " 条");
                                // The false argument to NewListAdapter is passed as given; its
                                // effect depends on that adapter.
                                listView3.setAdapter(new NewListAdapter(SearchResultActivity.this, sNews, false));
                                if (sNewPageCount == sNewPageNO) {
                                    listView3.hideFooterView();
                                }
                                refresh();
                            }
                            listView3.onGetMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            listView3.onGetMoreComplete();
                        }

                    }
                });
    }

    /**
     * <p>Description: 方法功能中文描述：在线测试请数</p>
     */
    private void getTestByTag(String tag, String testid) {
        // The paper id is the paging cursor: the server answers the papers after it.
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        // The online-test request carries the current user id along with the tag, the paper-id
        // cursor and the page size.
        params.put("UserID", MyApplication.myUserID);
        params.put("Tag", tag);
        params.put("ExamPaperID", testid);
        params.put("pageSize", pageSize + "");
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!ExamPaperList.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        // No counter to roll back here, and the listener is left unchanged, so a
                        // retry sends the same paper-id cursor.
                        super.onFailure(t, strMsg);
                        listView5.onGetMoreComplete();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<Decoded_JSON<DS_Exam>>() {
                            }.getType();
                            Decoded_JSON<DS_Exam> decoded = gson.fromJson((String) t, type);
                            List<DS_Exam> temp = decoded.data.items;
                            sTestPageCount = decoded.data.pageCount;
                            // The page number is stored only so it can be compared with the page
                            // total for hiding the footer; it is not sent in the request.
                            sTestPageNO = decoded.data.pageNO;
                            sTestCount = decoded.data.rowCount;
                            if (temp != null && temp.size() > 0) {
                                sTest.addAll(temp);
                                tv6.setText("在线测试：" + sTestCount + " 份");
                                listView5.setAdapter(new RealExamAdapter(SearchResultActivity.this, sTest));
                                if (sTestPageCount == sTestPageNO) {
                                    listView5.hideFooterView();
                                } else {
                                    // More papers remain, so the footer is shown again in case an
                                    // earlier state hid it.
                                    listView5.unHideFooterView();
                                    // Replaces the listener after every page that is not the last,
                                    // so get-more sends the id of the last paper loaded; for
                                    // example, if that paper's id is 57, the next request sends
                                    // "57".
                                    listView5.setonGetMoreListener(new PullListView.OnGetMoreListener() {

                                        @Override
                                        public void onGetMore() {
                                            // The id is read when get-more fires, not when the
                                            // listener is registered, so it reflects the list at
                                            // that moment.
                                            getTestByTag(inputKey.Key, sTest.get(sTest.size() - 1).getEXAMPAPERID()
                                                    + "");
                                        }
                                    });
                                }
                                refresh();
                            }
                            listView5.onGetMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            listView5.onGetMoreComplete();
                        }

                    }
                });
    }

    /**
     * <p>Description: 方法功能中文描述：调用题库练习接口</p>
     */
    private void getsQuestion_studyByTag(String tag, int pageNO, int pageSize) {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        params.put("Tag", tag);
        params.put("pageNO", pageNO + "");
        params.put("pageSize", pageSize + "");
        FinalHttp fh = new FinalHttp();
        // The question-bank practice list uses the same page-number scheme as courses, Q&A and
        // news, with the page reported by the server stored back into sQuestion_studyPageNO.
        fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Practice_List.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        sQuestion_studyPageNO--;
                        listView6.onGetMoreComplete();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<Decoded_JSON<DS_Exam>>() {
                            }.getType();
                            Decoded_JSON<DS_Exam> decoded = gson.fromJson((String) t, type);
                            List<DS_Exam> temp = decoded.data.items;
                            sQuestion_studyPageCount = decoded.data.pageCount;
                            sQuestion_studyPageNO = decoded.data.pageNO;
                            sQuestion_studyCount = decoded.data.rowCount;
                            if (temp != null && temp.size() > 0) {
                                sQuestion_study.addAll(temp);
                                // The label's prefix here differs from the 题库练习 placeholder set in
                                // initView.
                                tv7.setText("题库学习：" + sQuestion_studyCount + " 份");
                                listView6.setAdapter(new ExamAdapter(SearchResultActivity.this, sQuestion_study));
                                if (sQuestion_studyPageCount == sQuestion_studyPageNO) {
                                    listView6.hideFooterView();
                                }

                                refresh();
                            }
                            listView6.onGetMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            listView6.onGetMoreComplete();
                        }

                    }
                });
    }

    /**
     * <p>Description: 方法功能中文描述：调用群组讨论接口</p>
     */
    private void getSearchCommunityByTag(String tag, int pageNO, int pageSize) {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        params.put("Tag", tag);
        // The page sent is the current value of sCommunityPageNO, which the caller has already
        // advanced.
        params.put("pageNO", sCommunityPageNO + "");
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchCommunity.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        sCommunityPageNO--;
                        listView4.onGetMoreComplete();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);

                        // As in the other callbacks, a malformed or empty body is caught below.
                        try {
                            Gson gson = new Gson();
                            java.lang.reflect.Type listType = new TypeToken<Decoded_JSON<DS_TopicStudy>>() {
                            }.getType();
                            Decoded_JSON<DS_TopicStudy> decoded = gson.fromJson((String) t, listType);
                            List<DS_TopicStudy> tmpList = decoded.data.items;
                            // Unlike the other callbacks, this one does not read pageNO from the
                            // response; the local counter alone tracks the current page.
                            sCommunityPageCount = decoded.data.pageCount;
                            sCommunityCount = decoded.data.rowCount;
                            // Prints the decoded list to standard output before the emptiness
                            // check.
                            System.out.println("" + tmpList);
                            // An empty page releases the footer in the else branch below.
                            if (tmpList != null && tmpList.size() > 0) {
                                topicList.addAll(tmpList);
                                tv5.setText("讨论社区：" + sCommunityCount + " 条");

                                if (topicList != null && topicList.size() > 0) {
                                    TopicStudyAdapter adapter = new TopicStudyAdapter(SearchResultActivity.this, topicList,
                                            false);
                                    listView4.setAdapter(adapter);
                                } else {
                                    listView4.setVisibility(View.GONE);
                                }

                                // For example, with the counter at 2 and a pageCount of 2, the
                                // footer is hidden; at 1 of 2 it stays visible for another
                                // get-more.
                                if (sCommunityPageNO >= sCommunityPageCount) {
                                    listView4.hideFooterView();
                                    listView4.onGetMoreComplete();
                                    // Both completion calls are made so the list leaves its
                                    // loading state whichever gesture started the request.
                                    listView4.onRefreshComplete();
                                } else {
                                    listView4.unHideFooterView();
                                    listView4.onGetMoreComplete();
                                    listView4.onRefreshComplete();
                                }
                                // The total is updated only after a non-empty page, like in the
                                // other categories.
                                refresh();
                            } else {
                                listView4.onGetMoreComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listView4.onGetMoreComplete();
                        }
                    }
                });
    }

    /**
     * Gson target for the course search response only: data holds a page block with the counters
     * and the list of CourseInfo items.
     */
    class Decoded_JSON_sCourse {
        class Data {
            public Page page;
            public List<CourseInfo> list;
        }

        /**
         * Paging block of the course response; pageNO and pageCount drive the footer, and rowCount
         * feeds the course label and the total.
         */
        class Page {
            public int pageCount;
            public int pageNO;
            public int rowCount;
        }

        public Data data;
    }

}
