/*
 * Shows the details of one training class, whose task id arrives in the "id" intent extra.
 * getClassDetail posts that id to the server and reads the first element of the "items" array: an
 * Introduce object and Announce, Course, Review and ReviewNum arrays. It then fills the header
 * through initView and appends to the three lists behind the adapters. Four tabs (introduction,
 * plan, material, evaluation) exist twice, once in the inline bar mNavigation and once in the
 * floating navigation_frame, and both copies are always recolored together. Tapping a tab scrolls
 * to its heading, and scrolling highlights the heading that has passed a screen threshold.
 * Pull-to-refresh and any RESULT_OK from a child screen clear the lists and fetch everything
 * again, while the "isapply" extra switches the screen into a sign-up mode.
 */
package com.zendaro.codelearning.learning.traning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Utils;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.dianwang.home.view.MyScrollView;
import com.zendaro.dianwang.utils.PublicUtils;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the click listener for all eight tab views and as the scroll listener of MyScrollView,
 * both registered in initView once the first response has arrived.
 */
public class TrainClassDetailActivity extends BaseActionBarActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    /**
     * Assigned to the instance being created in onCreate.
     */
    public static TrainClassDetailActivity Main;

    /**
     * These lists go to the adapters in onCreate and are only cleared and refilled, never
     * replaced. Each refill is followed by notifyDataSetChanged on the matching adapter.
     */
    private ArrayList<TrainClassCourseBean> mCourseInfos = new ArrayList<TrainClassCourseBean>();
    private ArrayList<TrainClassAnnounceBean> mClassAttachs = new ArrayList<TrainClassAnnounceBean>();

    private CourseInfoListViewAdapter courseInfoListViewAdapter;
    private AttachAffiliatedFileListViewAdapter classAttachListViewAdapter;
    private ClassEvaluationAdapter classEvaluationAdapter;

    @ViewInject(id = R.id.train_class_img)
    ImageView train_class_img;
    @ViewInject(id = R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @ViewInject(id = R.id.train_class_className)
    TextView mClassName;
    @ViewInject(id = R.id.train_class_time)
    TextView mTime;
    @ViewInject(id = R.id.train_class_address)
    TextView mAddress;
    /**
     * The injected tab views introduce, mPlan, mMaterial and mEvaluation share their ids with
     * copies inside navigation_frame. onCreate looks those copies up into introduceView, planView,
     * materialView and evaluationView.
     */
    @ViewInject(id = R.id.train_class_navigation_introduce)
    TextView introduce;
    @ViewInject(id = R.id.train_class_navigation_plan)
    TextView mPlan;
    @ViewInject(id = R.id.train_class_navigation_material)
    TextView mMaterial;
    @ViewInject(id = R.id.train_class_navigation_evaluation)
    TextView mEvaluation;
    @ViewInject(id = R.id.train_class_info)
    TextView mInfo;
    @ViewInject(id = R.id.class_plan_tv)
    TextView mPlanScroll;
    @ViewInject(id = R.id.class_material_tv)
    TextView mMaterialScroll;
    @ViewInject(id = R.id.class_evaluation_tv)
    TextView mEvaluationScroll;

    @ViewInject(id = R.id.class_plan_listview)

    MyListView mPlanListView;
    @ViewInject(id = R.id.class_material_listview)
    MyListView mMaterialListView;
    @ViewInject(id = R.id.class_evaluation_listview)
    MyListView mEvaluationListView;

    @ViewInject(id = R.id.navigation_layout_frame)
    LinearLayout navigation_frame;
    @ViewInject(id = R.id.navigation_layout)
    LinearLayout mNavigation;
    /**
     * The click attribute names the handler method, so RightOnClick must keep that name and its
     * (View) parameter.
     */
    @ViewInject(click = "RightOnClick", id = R.id.ll_right)
    LinearLayout ll_right;
    @ViewInject(id = R.id.home_scroll)
    MyScrollView mScrollView;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    @ViewInject(id = R.id.tv_sign)
    TextView tv_sign;
    @ViewInject(id = R.id.tv_comment)
    TextView tv_comment;
    @ViewInject(id = R.id.title)
    TextView mTitle;
    @ViewInject(id = R.id.tv_right)
    TextView tv_right;
    @ViewInject(id = R.id.btn_right)
    ImageView mRightBtn;

    /**
     * Set in onCreate to a quarter of the screen height, for example 1920 / 4 = 480 px.
     * setNavigationColor compares heading positions against it.
     */
    private int halfScreenHeight;
    private int screenWidth;
    private int screenHeight;
    private int mStatusHeight;
    private int mTitleHeight;
    /**
     * The navigation bar's height and top are measured in onWindowFocusChanged and stay 0 until
     * the window first gains focus.
     */
    private int mNavHeightView;
    private int mNavHeightTop;
    /**
     * Index of the last tapped tab, defaulting to 0 (INDEX_COMMENT). showNavigationView applies it
     * again each time the floating bar is shown.
     */
    private int pressItem;

    /**
     * onClick sets this to false before its smooth scroll, and only MyScrollView's
     * isScrollComplete sets it back. While it is false, onScroll does not override the highlight
     * of the tapped tab.
     */
    private boolean isScroll = true;

    private WindowManager mWindowManager;

    /**
     * The tab indices used by setSelectItemColor, onClick and setNavigationColor. INDEX_COMMENT
     * stands for the introduction tab and its text view mInfo.
     */
    public static final int INDEX_COMMENT = 0;
    public static final int INDEX_MATERIAL = 1;
    public static final int INDEX_PLAN = 2;
    public static final int INDEX_EVALUATION = 3;

    private TextView introduceView;
    private TextView planView;
    private TextView materialView;
    private TextView evaluationView;

    private View evaViewFooter;
    private String taskid;
    private TrainClassDetailsBean TrainClassbean;
    private List<TrainClassEvaluationBean> mEvaluationList = new ArrayList<TrainClassEvaluationBean>();
    /**
     * Of these codes, only REQUEST_CODE_ASSESS is passed to startActivityForResult in this class.
     * onActivityResult does not check the request code at all.
     */
    public static final int REQUEST_CODE_ASSESS = 1001;
    public static final int REQUEST_CODE_SIGN = 1002;
    public static final int REQUEST_CODE_EXAM = 1003;
    public static final int REQUEST_CODE_COMMENT = 1004;
    /**
     * Becomes true only when the "isapply" extra equals the string "true". It must be settled
     * before CourseInfoListViewAdapter is built, because that adapter receives it.
     */
    private boolean isapply = false;

    @ViewInject(id = R.id.ll_comment)
    LinearLayout ll_comment;
    @ViewInject(id = R.id.apply_layout)
    RelativeLayout apply_layout;
    @ViewInject(click = "apply_send", id = R.id.apply_ok)
    TextView apply_ok;
    @ViewInject(id = R.id.img_Float2)
    ImageView img_Float2;
    @ViewInject(id = R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    @ViewInject(id = R.id.ll_material)
    LinearLayout ll_material;
    /**
     * The injected views are usable only after setContentView. The floating-bar copies are looked
     * up before the sign-up branch hides some of them. The screen is measured before the first
     * request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yankuang_train_class_detail_activity);
        mTitle.setText("培训班详情");
        setReturnBtn();
        Main = this;
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("评估");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setImageResource(R.drawable.finish);
        taskid = getIntent().getStringExtra("id");
        introduceView = (TextView) navigation_frame.findViewById(R.id.train_class_navigation_introduce);
        planView = (TextView) navigation_frame.findViewById(R.id.train_class_navigation_plan);
        materialView = (TextView) navigation_frame.findViewById(R.id.train_class_navigation_material);
        evaluationView = (TextView) navigation_frame.findViewById(R.id.train_class_navigation_evaluation);
        // When Utils.getAppOps returns false, a floating button is shown that opens the comment
        // screen with request code 0. A RESULT_OK from that screen also triggers a reload.
        if (!Utils.getAppOps(this)) {
            img_Float2.setVisibility(View.VISIBLE);
            img_Float2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(TrainClassDetailActivity.this, TranClassDetail_CommentActivity.class);
                    intent.putExtra("id", taskid);
                    startActivityForResult(intent, 0);
                }
            });
        }
        // Sign-up mode hides the material and evaluation sections and the assessment button, then
        // shows the sign-up bar. The locals declared below shadow the fields of the same name, so
        // the lines before them hide the floating bar's tabs and the lines after hide the inline
        // bar's tabs.
        if ("true".equals(getIntent().getStringExtra("isapply"))) {
            isapply = true;
            tv_right.setVisibility(View.GONE);
            ll_material.setVisibility(View.GONE);
            ll_evaluation.setVisibility(View.GONE);
            mRightBtn.setVisibility(View.GONE);
            materialView.setVisibility(View.GONE);
            evaluationView.setVisibility(View.GONE);
            TextView materialView = (TextView) mNavigation.findViewById(R.id.train_class_navigation_material);
            TextView evaluationView = (TextView) mNavigation.findViewById(R.id.train_class_navigation_evaluation);
            materialView.setVisibility(View.GONE);
            evaluationView.setVisibility(View.GONE);
            apply_layout.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.GONE);
            img_Float2.setVisibility(View.GONE);
        }
        courseInfoListViewAdapter = new CourseInfoListViewAdapter(this, mCourseInfos, isapply);
        mPlanListView.setAdapter(courseInfoListViewAdapter);
        classAttachListViewAdapter = new AttachAffiliatedFileListViewAdapter(this, mClassAttachs);
        mMaterialListView.setAdapter(classAttachListViewAdapter);
        classEvaluationAdapter = new ClassEvaluationAdapter(this, mEvaluationList);
        mEvaluationListView.setAdapter(classEvaluationAdapter);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The field is named for a half, but it holds a quarter: with a 1920 px screen the
        // threshold is 480.
        halfScreenHeight = screenHeight / 4;
        // The request runs asynchronously, so the refresh listener and the list focus settings
        // below are in place before the response is handled.
        getClassDetail(taskid);
        SetRefreshLayout();
        clearListViewFocus();

    }


    /**
     * refresh_layout is looked up again here, even though it is already injected.
     */
    private void SetRefreshLayout() {
        refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getClassDetail only appends to these lists, so they are cleared first; otherwise
                // every refresh would duplicate all rows. performClick then resets the highlight
                // to the introduction tab and scrolls to it.
                mCourseInfos.clear();
                mClassAttachs.clear();
                mEvaluationList.clear();
                getClassDetail(taskid);
                introduce.performClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mStatusHeight = PublicUtils.getStatusHeight(this);
            mTitleHeight = mScrollView.getTop();
            mNavHeightView = mNavigation.getHeight();
            mNavHeightTop = mNavigation.getTop();
            System.out.println("状态栏：" + mStatusHeight + "，标题栏：" + mTitleHeight + "，导航栏：" + mNavHeightView);
        }
    }

    @Override
    public void isScrollComplete(boolean isScroll) {
        this.isScroll = isScroll;
        System.out.println("isScroll:" + this.isScroll);
    }

    /**
     * The else branch runs only when y is below mNavHeightTop. So the floating bar shows once the
     * scroll offset reaches the inline bar's top and hides whenever it is above it. The highlight
     * is recomputed from positions only when no tap-driven scroll is in progress.
     */
    @Override
    public void onScroll(int y) {
        if (y >= mNavHeightTop) {
            showNavigationView();
        } else if (y < mNavHeightTop + mNavHeightView) {
            removeNavigationView();
        }
        if (isScroll) {
            setNavigationColor();
        }
        showCommentLayout();

    }

    public void showCommentLayout() {
        int[] evaluationLoc = new int[2];
        mEvaluationScroll.getLocationOnScreen(evaluationLoc);
        if (evaluationLoc[1] < screenHeight) {

        }
    }

    /**
     * Checks the four headings in index order. Each heading whose screen top is at or above the
     * threshold calls setSelectItemColor, which resets all tabs first, so the last qualifying
     * index wins. Example with a threshold of 480: mInfo at -300, material at 100 and plan at 900
     * gives INDEX_MATERIAL. If no heading qualifies, the previous highlight stays.
     */
    private void setNavigationColor() {
        for (int i = 0; i < 4; i++) {
            int[] location = new int[2];
            switch (i) {
                case INDEX_COMMENT:
                    mInfo.getLocationOnScreen(location);

                    int comLoc = location[1];
                    if (comLoc <= halfScreenHeight) {
                        setSelectItemColor(INDEX_COMMENT);
                    }
                    break;
                case INDEX_MATERIAL:
                    mMaterialScroll.getLocationOnScreen(location);
                    int materialLoc = location[1];
                    if (materialLoc <= halfScreenHeight) {
                        setSelectItemColor(INDEX_MATERIAL);
                    }
                    break;
                case INDEX_PLAN:
                    mPlanScroll.getLocationOnScreen(location);
                    int planLoc = location[1];
                    if (planLoc <= halfScreenHeight) {
                        setSelectItemColor(INDEX_PLAN);
                    }
                    break;
                case INDEX_EVALUATION:
                    mEvaluationScroll.getLocationOnScreen(location);
                    int evaLoc = location[1];
                    if (evaLoc <= halfScreenHeight) {
                        setSelectItemColor(INDEX_EVALUATION);
                    }
                    break;
            }
        }
    }

    /**
     * Runs on every scroll event past the threshold, so it reapplies pressItem each time rather
     * than tracking a change of state.
     */
    private void showNavigationView() {
        setSelectItemColor(pressItem);
        navigation_frame.setVisibility(View.VISIBLE);
    }

    private void removeNavigationView() {
        navigation_frame.setVisibility(View.GONE);
    }

    /**
     * Only the eight tab views are registered here, and each matches one case. isScroll is cleared
     * so that scroll events fired by the smooth scroll do not repaint the highlight.
     */
    @Override
    public void onClick(View v) {
        setNavigationNormal();
        clearListViewFocus();
        isScroll = false;
        int[] location = new int[2];
        switch (v.getId()) {
            case R.id.train_class_navigation_introduce:
                setSelectItemColor(INDEX_COMMENT);
                pressItem = INDEX_COMMENT;
                mInfo.getLocationOnScreen(location);
                break;
            case R.id.train_class_navigation_material:
                setSelectItemColor(INDEX_MATERIAL);
                pressItem = INDEX_MATERIAL;
                mMaterialScroll.getLocationOnScreen(location);
                break;
            case R.id.train_class_navigation_plan:
                setSelectItemColor(INDEX_PLAN);
                pressItem = INDEX_PLAN;
                mPlanScroll.getLocationOnScreen(location);
                break;
            case R.id.train_class_navigation_evaluation:
                setSelectItemColor(INDEX_EVALUATION);
                pressItem = INDEX_EVALUATION;
                mEvaluationScroll.getLocationOnScreen(location);
                break;
        }
        // The heading's screen y, minus the status bar and a fixed 93dp, gives the distance to
        // scroll. Example: a heading at 1500 px with a 60 px status bar and 93dp as 279 px scrolls
        // by 1161. A heading above that line gives a negative value, which scrolls up.
        int top = location[1] - mStatusHeight - PublicUtils.dip2px(this, 93.0F);
        // The current scrollY is handed to MyScrollView before the smooth scroll starts.
        mScrollView.setLastScroll(mScrollView.getScrollY());
        mScrollView.smoothScrollBy(0, top);
    }

    /**
     * Makes the embedded lists non-focusable, so that none of them can take focus and pull the
     * enclosing ScrollView to itself. It is called again on every tab tap.
     */
    private void clearListViewFocus() {
        mPlanListView.setFocusable(false);
        mMaterialListView.setFocusable(false);
        mEvaluationListView.setFocusable(false);
    }

    /**
     * Resets all eight tab views first, so only the matching tab in both bars is blue on white. An
     * index outside 0 to 3 leaves every tab in the normal style.
     */
    public void setSelectItemColor(int num) {
        setNavigationNormal();
        switch (num) {
            case INDEX_COMMENT:
                introduce.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                introduce.setTextColor(getResources().getColor(R.color.white));
                introduceView.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                introduceView.setTextColor(getResources().getColor(R.color.white));
                break;
            case INDEX_MATERIAL:
                mMaterial.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                mMaterial.setTextColor(getResources().getColor(R.color.white));
                materialView.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                materialView.setTextColor(getResources().getColor(R.color.white));
                break;
            case INDEX_PLAN:
                mPlan.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                mPlan.setTextColor(getResources().getColor(R.color.white));
                planView.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                planView.setTextColor(getResources().getColor(R.color.white));
                break;
            case INDEX_EVALUATION:
                mEvaluation.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                mEvaluation.setTextColor(getResources().getColor(R.color.white));
                evaluationView.setBackgroundColor(getResources().getColor(R.color.msx_blue));
                evaluationView.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * The transparent background comes from the SDK's R class, while the gray text color comes
     * from the app's own resources.
     */
    public void setNavigationNormal() {
        introduce.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        introduce.setTextColor(getResources().getColor(R.color.Text_gray));
        mPlan.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        mPlan.setTextColor(getResources().getColor(R.color.Text_gray));
        mMaterial.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        mMaterial.setTextColor(getResources().getColor(R.color.Text_gray));
        mEvaluation.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        mEvaluation.setTextColor(getResources().getColor(R.color.Text_gray));

        planView.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        planView.setTextColor(getResources().getColor(R.color.Text_gray));
        materialView.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        materialView.setTextColor(getResources().getColor(R.color.Text_gray));
        evaluationView.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        evaluationView.setTextColor(getResources().getColor(R.color.Text_gray));
        introduceView.setBackgroundColor(getResources().getColor(com.nordevan.sdk.R.color.transparent));
        introduceView.setTextColor(getResources().getColor(R.color.Text_gray));

    }

    /**
     * Needs TrainClassbean to be set and review to hold at least three entries. Entry 0 supplies
     * participants, entry 1 the comment count and entry 2 the sign-up count. A shorter array
     * throws IndexOutOfBoundsException, which the JSONException handler in getClassDetail does not
     * catch.
     */
    private void initView(List<ReviewNumbean> review) {
        ImgShow.display(train_class_img, TrainClassbean.getIMGAEPATH());
        mClassName.setText(TrainClassbean.getTASKNAME());
        mTime.setText(TrainClassbean.getYXSJ());
        mAddress.setText(TrainClassbean.getCDNAME());
        String content = (TrainClassbean.getREMARK());

        tv_num.setText("共 " + review.get(0).getREVIEWUESRS() + " 人参与，评论记录 " + review.get(1).getREVIEWNUM() + " 条");
        tv_sign.setText("已报名人数： " + review.get(2).SIGNNUM + " 人");
        // Any Pgwc value other than the string "0", null included, marks the class as assessed:
        // the label changes and the right button stops taking clicks.
        if (!"0".equals(TrainClassbean.getPgwc())) {
            tv_right.setText("已评估");
            ll_right.setClickable(false);
        }
        // REMARK is HTML. Null or empty text gives an empty view instead of calling Html.fromHtml.
        mInfo.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        // Only the inline introduction tab is highlighted here; the floating copy takes its color
        // once setSelectItemColor runs.
        introduce.setBackgroundColor(getResources().getColor(R.color.msx_blue));
        introduce.setTextColor(getResources().getColor(R.color.white));

        mPlanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // The listeners are registered only after data arrives, so scrolls and tab taps before the
        // first response do nothing. Each reload registers the same listeners again, replacing the
        // previous ones.
        introduce.setOnClickListener(this);
        mPlan.setOnClickListener(this);
        mMaterial.setOnClickListener(this);
        mEvaluation.setOnClickListener(this);
        planView.setOnClickListener(this);
        materialView.setOnClickListener(this);
        evaluationView.setOnClickListener(this);
        introduceView.setOnClickListener(this);
        mScrollView.setOnScrolllistener(this);
    }

    /**
     * Does nothing until the class details have loaded. It asks the server for the class's
     * assessment paper and expects a JSON array of questions. A non-empty array opens
     * TestDetailActivity with REQUEST_CODE_ASSESS, and a RESULT_OK from it reloads the page
     * through onActivityResult. An empty array or a failed request shows the same "no data" toast.
     */
    public void RightOnClick(View v) {
        if (TrainClassbean == null) {
            return;
        }
        NewBaseAjaxParams params = new NewBaseAjaxParams();//请求参数
        params.put("extID", TrainClassbean.getTASKID());
        params.put("modes", "101");
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!getExamPaperInfo1.do", params, new MyAjaxCallBack<Object>(this) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                ArrayList<DS_Exam_detail_ques> quesList = gson.fromJson(t.toString(), new TypeToken<ArrayList<DS_Exam_detail_ques>>() {
                }.getType());
                if (quesList.size() > 0) {
                    Intent intent = new Intent(context, TestDetailActivity.class);
                    intent.putExtra("exam", quesList);
                    intent.putExtra("istest", false);
                    intent.putExtra("title", "评估");
                    intent.putExtra("id", TrainClassbean.getTASKID());
                    intent.putExtra("voteid", TrainClassbean.getPQID());
                    intent.putExtra("refcode", "2");
                    context.startActivityForResult(intent, REQUEST_CODE_ASSESS);

                } else {
                    context.showToast("暂无数据！");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                context.showToast("暂无数据！");
            }
        });
    }

    /**
     * Appends to the three lists, so callers other than onCreate clear them first. All five
     * sections are parsed before any view changes. A missing key throws JSONException, which is
     * logged, but TrainClassbean may already hold the new Introduce data by then. The refresh
     * spinner stops either way, and a network failure closes the screen.
     */
    public void getClassDetail(final String taskid) {
        // A new footer view is inflated on every call.
        evaViewFooter = LayoutInflater.from(this).inflate(R.layout.yankuang_train_class_detail_eva_footer, null);
        BaseAjaxParams params = new BaseAjaxParams();//请求参数
        params.put("Tag", taskid);
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!queryTrainInfo.do", params, new MyAjaxCallBack<Object>(this) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                List<TrainClassAnnounceBean> listTemp_attachfile = new ArrayList<TrainClassAnnounceBean>();
                //课程安排
                List<TrainClassCourseBean> listTemp_cware = new ArrayList<TrainClassCourseBean>();
                List<TrainClassEvaluationBean> listTemp_evalua = new ArrayList<TrainClassEvaluationBean>();
                List<ReviewNumbean> ReviewNum = new ArrayList<ReviewNumbean>();
                try {
                    JSONArray items = new JSONArray(JsonUtils.itemToString(t.toString(), "items"));
                    JSONObject temp = items.getJSONObject(0).getJSONObject("Introduce");
                    TrainClassbean = gson.fromJson(temp.toString(), TrainClassDetailsBean.class);
                    //通知
                    JSONArray temp_attachfile = items.getJSONObject(0).getJSONArray("Announce");
                    listTemp_attachfile.addAll((List<TrainClassAnnounceBean>) gson.fromJson(temp_attachfile.toString(), new TypeToken<List<TrainClassAnnounceBean>>() {
                    }.getType()));
                    //课程安排
                    JSONArray temp_cware = items.getJSONObject(0).getJSONArray("Course");
                    listTemp_cware.addAll((List<TrainClassCourseBean>) gson.fromJson(temp_cware.toString(), new TypeToken<List<TrainClassCourseBean>>() {
                    }.getType()));
                    //评论
                    JSONArray temp_evalua = items.getJSONObject(0).getJSONArray("Review");
                    listTemp_evalua.addAll((List<TrainClassEvaluationBean>) gson.fromJson(temp_evalua.toString(), new TypeToken<List<TrainClassEvaluationBean>>() {
                    }.getType()));
                    JSONArray reviewjson = items.getJSONObject(0).getJSONArray("ReviewNum");
                    ReviewNum.addAll((List<ReviewNumbean>) gson.fromJson(reviewjson.toString(), new TypeToken<List<ReviewNumbean>>() {
                    }.getType()));
                    // initView runs before the lists are appended, so the header and counters
                    // update even when the sections below turn out to be empty.
                    initView(ReviewNum);
                    // Headings and adapters are refreshed even for empty lists, so they match the cleared data.
                    if (listTemp_attachfile != null) {
                        mClassAttachs.addAll(listTemp_attachfile);
                        mMaterialScroll.setText("培训通知（共 " + mClassAttachs.size() + " 条）");
                        classAttachListViewAdapter.notifyDataSetChanged();
                    }
                    if (listTemp_cware != null) {
                        mCourseInfos.addAll(listTemp_cware);
                        mPlanScroll.setText("课程安排（共 " + mCourseInfos.size() + " 条）");
                        courseInfoListViewAdapter.notifyDataSetChanged();
                    }
                    if (listTemp_evalua != null) {
                        //加载评论
                        mEvaluationList.addAll(listTemp_evalua);
                        mEvaluationScroll.setText("班级评论（共 " + mEvaluationList.size() + " 条）");
                        classEvaluationAdapter.notifyDataSetChanged();
                        // The tag records whether any comments were loaded: false when there are
                        // some, true when there are none. The tv_comment click listener reads it
                        // to choose between a toast and opening the full comment list.
                        if (listTemp_evalua.size() != 0) {
                            tv_comment.setTag(false);
                        } else
                            tv_comment.setTag(true);
                    }
                    tv_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Boolean.TRUE.equals(tv_comment.getTag())) {
                                showToast("没有更多评论");
                            } else {
                                Intent intent = new Intent(TrainClassDetailActivity.this, TrainClassDetail_MoreEvalua_Activity.class);
                                intent.putExtra("id", taskid);
                                startActivity(intent);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a successful parse and also after a caught JSONException, so the
                // pull-to-refresh spinner never stays on.
                refresh_layout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                refresh_layout.setRefreshing(false);
                showToast("获取数据失败");
                finish();
            }
        });
    }

    /**
     * Sends the task id as typeID to sign up for the class. A true "success" flag sets RESULT_OK
     * for the calling screen and turns the button into a disabled "under review" label. A false
     * flag or a failed request shows a failure toast, and an unparsable reply is only logged.
     */
    public void apply_send(View v) {

        BaseAjaxParams params = new BaseAjaxParams();//请求参数
        params.put("typeID", taskid);
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!TaskSignUp.do", params, new MyAjaxCallBack<Object>(this, true) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                JSONTokener jsonParser = new JSONTokener(t.toString());
                try {
                    boolean success = new JSONObject(jsonParser).getBoolean("success");
                    if (success) {
                        setResult(RESULT_OK);
                        apply_ok.setText("报名审核中");
                        apply_ok.setClickable(false);
                    } else {
                        showToast("报名失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                showToast("报名失败");
            }
        });

    }

    /**
     * Any child screen that returns RESULT_OK triggers the same clear-and-reload sequence as
     * pull-to-refresh, whatever the request code.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        if (arg1 == RESULT_OK) {
            mCourseInfos.clear();
            mClassAttachs.clear();
            mEvaluationList.clear();
            getClassDetail(taskid);
            introduce.performClick();
        }
    }


    /**
     * One instance per entry of the ReviewNum array. initView reads only one field from each
     * entry: REVIEWUESRS from the first, REVIEWNUM from the second and SIGNNUM from the third,
     * which it reads directly instead of through its getter. Each field starts as "0".
     */
    class ReviewNumbean {
        private String REVIEWUESRS = "0";
        private String REVIEWNUM = "0";
        private String SIGNNUM = "0";

        public String getREVIEWUESRS() {
            return REVIEWUESRS;
        }

        public void setREVIEWUESRS(String REVIEWUESRS) {
            this.REVIEWUESRS = REVIEWUESRS;
        }

        public String getREVIEWNUM() {
            return REVIEWNUM;
        }

        public void setREVIEWNUM(String REVIEWNUM) {
            this.REVIEWNUM = REVIEWNUM;
        }

        public String getSIGNNUM() {
            return SIGNNUM;
        }

        public void setSIGNNUM(String SIGNNUM) {
            this.SIGNNUM = SIGNNUM;
        }
    }
}
