/*
 * Lets the user write a comment with a star rating for the item whose newsid arrives in the intent
 * extras. The rating listener keeps score as a whole-star string. The OK button checks that there
 * is text and a non-zero score, converts the text with ChangeCharset, and posts mark, content, id
 * and type 1. The screen closes only when the reply's success field is the string "true"; any
 * other value, a JSON error or a reply that is not an object shows a failure toast.
 */
package com.zendaro.four;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.ChangeCharset;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 写评论
 * 
 */
public class Information_comm_infoAty extends BaseActionBarActivity implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener {
	private ImageView tv_info_back;
	private TextView tv_info_ok;

	String newsid;
	private RatingBar ratingBar;
	/**
	 * Stays "0" until the bar is moved, and onClick reads "0" as no rating given.
	 */
	String score = "0";

	private EditText et_info_str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_comm_info);
		Intent intent = getIntent();
		newsid = intent.getExtras().getString("newsid");
		System.out.println("aaaaaaaaaaaaaa" + newsid);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratingBar.setOnRatingBarChangeListener(this);
		tv_info_back = (ImageView) findViewById(R.id.tv_info_back);
		tv_info_ok = (TextView) findViewById(R.id.tv_info_ok);
		et_info_str = (EditText) findViewById(R.id.et_info_str);
		tv_info_back.setOnClickListener(this);
		tv_info_ok.setOnClickListener(this);
		et_info_str.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_info_back:
			finish();
			break;
		case R.id.tv_info_ok:
			System.out.println("ddddddddddddd" + score);
			String content = et_info_str.getText().toString();
			// Only an empty field is rejected; text made only of spaces still passes.
			if (content.length() == 0) {
				Toast.makeText(this, "请填写评论", Toast.LENGTH_SHORT).show();
			} else if ("0".equals(score)) {
				Toast.makeText(this, "请评分", Toast.LENGTH_SHORT).show();
			} else {
				ChangeCharset ch = new ChangeCharset();
				try {
					String contents = ch.toUTF_8(content);
					NewBaseAjaxParams params = new NewBaseAjaxParams();
					params.put("mark", score);
					params.put("content", contents);
					params.put("id", newsid);
					params.put("type", "1");

					FinalHttp fh = new FinalHttp();
					fh.post(

					HttpInterface.getHTTP_ADDRESS() + "DInterface!RL_Add.do",
							params, new MyAjaxCallBack<Object>(this) {
								@Override
								public void onSuccess(Object t) {
									super.onSuccess(t);
									JSONTokener jsonParser = new JSONTokener(t
											.toString());
									try {
										JSONObject ob;
										// nextValue can return a non-object value, which is why a
										// ClassCastException is caught below.
										ob = (JSONObject) jsonParser
												.nextValue();
										String data = ob.getString("success");
										if ("true".equals(data)) {
											showToast("评论成功");
											finish();
										} else {
											showToast("评论失败");
										}
									} catch (JSONException e) {
										e.printStackTrace();
										showToast("评论失败");
									} catch (ClassCastException e) {
										e.printStackTrace();
										showToast("评论失败");
									}
								}

							});
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The cast truncates, so 3.5 stars becomes "3", and any rating below 1 becomes "0", which
		// onClick treats as no rating.
		int score2 = (int) rating;
		score = score2 + "";
		System.out.println(score);
	}

}
