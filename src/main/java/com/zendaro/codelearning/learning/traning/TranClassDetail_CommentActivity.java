/*
 * Collects a text comment and a star rating for the item whose id arrives as the intent extra
 * "id", and posts them to the server's RL_Add endpoint. A click on the send view runs the View
 * overload of SendComment, which validates the input, URL-encodes the text and passes it to the
 * String overload that builds the request. When the JSON reply reports success, the activity
 * returns RESULT_OK to its caller and closes. Otherwise it stays open and shows a failure or
 * network-error toast.
 */
package com.zendaro.codelearning.learning.traning;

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

public class TranClassDetail_CommentActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.et_text_comment)
	EditText et_text_comment;
	@ViewInject(id = R.id.ratingbar_comment)
	RatingBar ratingbar_comment;
	/**
	 * The click attribute binds the handler by method name, so renaming SendComment(View) silently
	 * breaks the send button.
	 */
	@ViewInject(id = R.id.tv_send_comment, click = "SendComment")
	TextView tv_send_comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_detail_comment_layout);
		setReturnBtn();
		setActivityTitle("评论");
	}

	/**
	 * Bound as the click handler of tv_send_comment. It sends only when the text is non-empty and
	 * at least one full star is set. The View parameter selects this overload instead of the
	 * String one.
	 */
	public void SendComment(View v) {
		// Whitespace-only text is not empty by this check, so it passes validation and is sent.
		if (TextUtils.isEmpty(et_text_comment.getText())) {
			showToast("请输入内容");
		} else if (ratingbar_comment.getRating() < 1) {
			showToast("请评分");
		} else {
			try {
				// The text is percent-encoded as UTF-8 here, so the String overload receives
				// content that is already encoded. If the charset were rejected, the catch would
				// only print the trace and nothing would be sent.
				this.SendComment(URLEncoder.encode(et_text_comment.getText()
						.toString(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds and posts the request without re-checking the input, so callers must validate and
	 * encode the content first.
	 */
	public void SendComment(String content) {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("id", this.getIntent().getStringExtra("id"));// id标识
		params.put("type", "3");// 回复类型
		params.put("content", content);// 回复内容
		// The float rating is truncated to a whole number: 3.5 stars sends "3". The check in the
		// View overload keeps this at "1" or more.
		params.put("mark", (int) ratingbar_comment.getRating() + "");// 分数

		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!RL_Add.do", params,
				new MyAjaxCallBack<Object>(TranClassDetail_CommentActivity.this,
						true) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(
								t.toString());
						try {
							JSONObject regjson = new JSONObject(jsonParser);
							// getBoolean throws when "success" is missing or cannot be read as a
							// boolean. That lands in the catch below, where no toast is shown.
							boolean success = regjson.getBoolean("success");
							if (success) {
								TranClassDetail_CommentActivity.this.showToast("评论成功！");
								// RESULT_OK tells the launching screen that a comment was added,
								// before this screen closes.
								TranClassDetail_CommentActivity.this
										.setResult(RESULT_OK);
								TranClassDetail_CommentActivity.this.finish();
							} else {
								TranClassDetail_CommentActivity.this.showToast("评论失败！");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						TranClassDetail_CommentActivity.this.showToast("网络连接错误");
					}
				});

	}

}
