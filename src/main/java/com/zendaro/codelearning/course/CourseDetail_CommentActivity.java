/*
 * Lets the user post a star rating and a text comment for one item. SendComment(View) checks both
 * inputs, URL-encodes the text as UTF-8 and passes it to SendComment(String). That method posts
 * the item id from the launching intent's "id" extra, a fixed type of "2", the encoded text and
 * the whole-star rating. If the JSON reply has a true "success" flag, the screen returns RESULT_OK
 * to its caller and closes.
 */
package com.zendaro.codelearning.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 课程详情
 * 评论
 */
public class CourseDetail_CommentActivity extends BaseActionBarActivity {

    /**
     * The click attribute wires a tap on this view to SendComment(View) below. That method must
     * keep its public (View) signature for the binding to find it.
     */
    @ViewInject(click = "SendComment", id = R.id.tv_send_comment)
    TextView tv_send_comment;
    @ViewInject(id = R.id.ratingbar_comment)
    RatingBar ratingbar_comment;

    @ViewInject(id = R.id.et_text_comment)
    EditText et_text_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_comment_layout);
        setReturnBtn();
        setActivityTitle("评论");
    }


    public void SendComment(View v) {
        // Both checks must pass before anything is sent. A rating under 1 means no full star was selected.
        if (TextUtils.isEmpty(et_text_comment.getText())) {
            showToast("请输入内容");
        } else if (ratingbar_comment.getRating() < 1) {
            showToast("请评分");
        } else {
            // If UTF-8 encoding throws, nothing is sent and the user sees no message.
            try {
                String ecode = URLEncoder.encode(et_text_comment.getText().toString(), "utf-8");
                SendComment(ecode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发表评论
     */
    public void SendComment(String content) {
        BaseAjaxParams params = new BaseAjaxParams();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("type", "2");
        params.put("content", content);
        // The cast drops any fraction, so a rating of 3.5 is sent as "3".
        params.put("mark", (int) ratingbar_comment.getRating() + "");
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!RL_Add.do", params,
                new MyAjaxCallBack<Object>(this, true) {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        JSONTokener jsonParser = new JSONTokener(t.toString());
                        try {
                            JSONObject secondObject = new JSONObject(jsonParser);
                            // If "success" is missing or the body is not JSON, getBoolean or the
                            // constructor throws. The catch below only prints it, so the screen
                            // stays open with no toast.
                            boolean success = secondObject.getBoolean("success");

                            if (success) {
                                showToast("评论成功！");
                                // The result has to be set before finish() for the caller to
                                // receive RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast("评论失败！");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        showToast("网络连接错误");
                    }
                });
    }

}
