/*
 * Lists the comments for the item whose newsid arrives in the extras, ten per request, and the add
 * button opens the writing screen with the same id. The list loads in onResume, so it reloads when
 * first shown and again when the user comes back from writing a comment. It also reloads on
 * pull-to-refresh. Each load resets pageno to 1, requests that page, and replaces the adapter with
 * the parsed reviews. An empty result hides the list and shows the no-data text. No load-more
 * listener is registered here.
 */
package com.zendaro.four;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.InforListAdapter;
import com.zendaro.four.model.RL_List;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 评论列表
 *
 */
public class Information_commentsAty extends BaseActionBarActivity {
    /**
     * Replaced by each successful load rather than added to.
     */
    private List<RL_List> newlist = new ArrayList<RL_List>();
    private PullListView lv_comm_list;
    private ImageView tv_comm_add;
    private ImageView tv_comm_back;
    private TextView tv_noData;
    InforListAdapter adapter;

    private String newsid;
    private Type infolist;
    /**
     * Set to 1 before every request and raised to 2 when a reply arrives, so after a load it is
     * one past the page shown.
     */
    private int pageno = 1;
    private int pageCount;
    private int rowCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_comments);
        Intent intent = getIntent();
        newsid = intent.getExtras().getString("newsid");
        System.out.println("ddddddddddddddd" + newsid);
        tv_comm_add = (ImageView) findViewById(R.id.tv_comm_add);
        // 添加评论
        tv_comm_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Information_commentsAty.this,
                        Information_comm_infoAty.class);
                Bundle bundle = new Bundle();
                // Uses the same "newsid" key that the writing screen reads from its extras.
                bundle.putString("newsid", newsid);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        tv_comm_back = (ImageView) findViewById(R.id.tv_comm_back);
        tv_comm_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        lv_comm_list = (PullListView) findViewById(R.id.lv_comm_list);
        tv_noData = (TextView) findViewById(R.id.tv_noData);
        lv_comm_list.setonRefreshListener(new PullListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getiCommList();
            }

        });

    }

    private void getiCommList() {
        // Resetting here makes every refresh and resume start again from the first page.
        pageno = 1;
        BaseAjaxParams params = new BaseAjaxParams();
        params.put("pageNO", pageno + "");
        params.put("pageSize", "10");
        params.put("id", newsid);
        params.put("type", "1");
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!RL_List.do",
                params, new MyAjaxCallBack<Object>(this) {

                    @Override
                    public void onSuccess(Object t) {

                        super.onSuccess(t);
                        // This runs before parsing, so pageno becomes 2 even if the JSON below is
                        // malformed.
                        pageno++;
                        JSONTokener jsonParser = new JSONTokener(t.toString());
                        try {
                            JSONObject obj = new JSONObject(jsonParser);
                            JSONObject news = obj.getJSONObject("data")
                                    .getJSONObject("reviews");
                            pageCount = news.getInt("pageCount");
                            JSONArray items = news.getJSONArray("items");
                            String string = items.toString();
                            System.out.println(string);
                            Gson gson = new Gson();
                            infolist = new TypeToken<List<RL_List>>() {
                            }.getType();
                            newlist = gson.fromJson(string, infolist);
                            fillView(newlist, false);
                            // Example: pageCount 1 gives 1 < 2, so the footer hides; with
                            // pageCount 2 or more the footer is left as it was.
                            if (pageCount < pageno) {
                                lv_comm_list.hideFooterView();
                            }
                            lv_comm_list.onRefreshComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            lv_comm_list.onRefreshComplete();
                        }
                    }

        });

    }

    /**
     * Replaces the adapter on every non-empty load and swaps the no-data text for the list. A null
     * or empty list hides the list and shows the no-data text.
     */
    private void fillView(List<RL_List> list, boolean isOffLineList) {
        if (list != null && list.size() > 0) {
                adapter = new InforListAdapter(this, list, isOffLineList);
                lv_comm_list.setAdapter(adapter);
            lv_comm_list.setFocusable(false);
            lv_comm_list.setVisibility(View.VISIBLE);
            tv_noData.setVisibility(View.GONE);
        } else {
            // 如果没有数据，隐藏列表并显示无数据提示
            lv_comm_list.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the front, for example after a comment is posted.
        getiCommList();
    }
}
