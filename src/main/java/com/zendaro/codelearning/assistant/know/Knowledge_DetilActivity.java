/*
 * Shows one experience entry that arrives in the launching Intent under "data" as a serialized
 * knowlist_bean. It URL-decodes the entry's title and content, turns the content into HTML for the
 * HtmlTextView, and wires the back, comment and collect controls. onCreate reads data before
 * anything else, because SetContentData, SetView and AddNum all read it. AddNum posts the entry id
 * to RT_Add each time the screen is created. Collect flips the shared isbest flag only when the
 * server answers with success true, so the star and its label always follow the server's reply.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 经验页详情页
 */
public class Knowledge_DetilActivity extends BaseActionBarActivity {
    /**
     * This bar title is hidden in onCreate; the decoded entry title is shown in tv_title instead.
     */
    @ViewInject(id = R.id.title)
    TextView title;
    /**
     * Holds the entry being shown, set from the "data" extra; it must be present, since every
     * later step reads its id, title, content or collect flag.
     */
    knowlist_bean data;
    @ViewInject(id = R.id.btn_left)
    LinearLayout btn_left;
    @ViewInject(id = R.id.contain_tv)
    HtmlTextView containTv;
    @ViewInject(id = R.id.tv_collect)
    TextView tv_collect;
    @ViewInject(id = R.id.tv_comment)
    TextView tv_comment;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    /**
     * Set to true when the entry is collected. SetView seeds it from getIsCollect(), Collect's
     * success callback flips it, and Collect reads it to choose which request type to send.
     */
    private boolean isbest = false;

    /**
     * Both star drawables are loaded in SetView before the collect listener exists, so Collect's
     * callback can reuse them.
     */
    private Drawable on;
    private Drawable off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_detils_layout);
        data = (knowlist_bean) getIntent().getSerializableExtra("data");
        title.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(data.getETITLE())) {
            try {
                // URLDecoder also turns '+' into a space, so "a%20b+c" is shown as "a b c". If
                // decoding throws, tv_title keeps the text from the layout.
                String title = URLDecoder.decode(data.getETITLE(), "utf-8");
                tv_title.setText(title);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        SetContentData();
        SetView();
        AddNum();

    }

    private void SetView() {
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(Knowledge_DetilActivity.this,
                        Knowledge_CommendListActivity.class);
                in.putExtra("id", data.getEXPID());
                startActivity(in);

            }
        });
        on = getResources().getDrawable(R.drawable.rate_star_medium_on);
        off = getResources().getDrawable(R.drawable.rate_star_medium_off);

        // Only the exact string "1" counts as collected; null or any other value shows the empty
        // star and the "collect" label.
        if ("1".equals(data.getIsCollect())) {
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(on, null, null,
                    null);
            tv_collect.setText("已收藏");
            isbest = true;
        } else {
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(off, null, null,
                    null);
            tv_collect.setText("收藏经验");
            isbest = false;
        }
        tv_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Collect();

            }
        });

    }

    private void SetContentData() {
        String content = null;

        // An empty or null content is replaced by "", so the HTML steps below produce an empty
        // view.
        if (!TextUtils.isEmpty(data.getContent())) {
            try {
                content = URLDecoder
                        .decode(data.getContent(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            content = "";
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The order matters. Spaces become &nbsp; before the [img] tags are rewritten, because the
        // inserted "<img src=" contains a space that must survive. For example, "a
        // b[img]x.png[/img]" becomes "a&nbsp;b<img src=\"x.png\" />". A "\r\n" pair yields two
        // <br/>.
        String realHtml = content.replaceAll("\r", "<br/>");
        realHtml = realHtml.replaceAll("\n", "<br/>");
        realHtml = realHtml.replaceAll(" ", "&nbsp;");
        realHtml = realHtml.replaceAll("\\[img\\]", "<img src=\"");
        realHtml = realHtml.replaceAll("\\[/img\\]", "\" />");

        // The finished markup goes to the custom HtmlTextView, which shows the line breaks and
        // images produced above.
        containTv.setHtmlFromString(realHtml);
    }

    /**
     * Posts only the entry id; the callback adds nothing beyond the base class's handling, so the
     * screen does not change on the reply.
     */
    protected void AddNum() {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("id", data.getEXPID());
        fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!RT_Add.do",
                params, new MyAjaxCallBack<Object>(
                        Knowledge_DetilActivity.this) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);

                    }
                });

    }

    /**
     * 收藏
     */
    private void Collect() {
        String type = null;
        // Type "0" is sent when the entry is already collected and "1" when it is not; Tag is
        // always "3".
        if (isbest) {
            type = "0";
        } else {
            type = "1";
        }
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("id", data.getEXPID());
        params.put("type", type);
        params.put("Tag", "3");
        fh.post(HttpInterface.getHTTP_ADDRESS()
                        + "DInterface!CollectAdd.do", params,
                new MyAjaxCallBack<Object>(Knowledge_DetilActivity.this, false) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        // If the reply has no "success" key, a JSONException is thrown and caught,
                        // and isbest and the star stay unchanged.
                        JSONTokener jsonParser = new JSONTokener(t.toString());
                        try {
                            JSONObject result = new JSONObject(jsonParser);
                            boolean isSuc = result.getBoolean("success");
                            if (isSuc) {
                                // The flag is flipped only after the server confirms, so a
                                // rejected request leaves the old star and label in place.
                                isbest = !isbest;
                                if (isbest) {
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                            on, null, null, null);
                                    tv_collect.setText("已收藏");

                                } else {
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                            off, null, null, null);
                                    tv_collect.setText("收藏经验");

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);

                        // A network failure shows a toast and leaves isbest unchanged, so the next
                        // tap sends the same type again.
                        showToast("获取数据出错");
                    }

                });

    }
}
