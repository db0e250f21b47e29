/*
 * Lets the user search experts by free text and page through the results. Nothing loads when the
 * screen opens. SearchData stores the typed text, resets to page 1, empties the list and calls
 * GetData, which posts the text as "Tag" with the page number and appends each returned page to
 * listdata, the list the adapter renders. Pull-to-refresh and load-more reuse the stored text, the
 * footer shows only while pages remain, and tapping a row opens the details screen with that
 * expert's id.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 导师搜索界面
 */
public class AskExperts_SearchActivity extends BaseActionBarActivity {
    /**
     * The click attribute names the handler method, so SearchBack and SearchData must keep these
     * names and a single View parameter.
     */
    @ViewInject(click = "SearchBack", id = R.id.btn_left)
    ImageView btn_left;
    @ViewInject(click = "SearchData", id = R.id.tv_search)
    ImageView tv_search;
    @ViewInject(id = R.id.search_et_input)
    EditText search_et_input;
    @ViewInject(id = R.id.listview)
    PullListView listview;
    @ViewInject(id = R.id.noData_layout)
    LinearLayout noData_layout;
    private int pageNO = 1;
    private List<AskExpertsView1Bean> listdata;
    private AskExpertsView2Adapter adpter;
    /**
     * The last submitted query, reused by refresh and load-more so they repeat the same search. It
     * is null until the first search.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.askexperts_search_listview);
        listdata = new ArrayList<AskExpertsView1Bean>();
        adpter = new AskExpertsView2Adapter(this, listdata);
        listview.setAdapter(adpter);
        listview.hideFooterView();
        listview.setonRefreshListener(new PullListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNO = 1;
                listdata.clear();
                adpter.notifyDataSetChanged();
                GetData();
            }
        });
        listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                // Raised before the request, so after page 2 the request asks for page 3.
                // onFailure takes it back if the request fails.
                pageNO++;
                GetData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AskExperts_SearchActivity.this, AskExpertsDetailsActivity.class);
                // Positions run one ahead of listdata, so position 1 maps to item 0. Only the id
                // is sent here, with no name.
                intent.putExtra("id", listdata.get(position - 1).getCLID());
                startActivity(intent);
            }
        });
    }

    public void SearchBack(View v) {
        this.finish();
    }

    public void SearchData(View v) {
        // TextUtils.isEmpty rejects only an empty field, so input made of spaces is still sent as
        // a query.
        if (TextUtils.isEmpty(search_et_input.getText().toString())) {
            showToast("请输入内容");
        } else {
            // The text is captured here, not in GetData, so editing the field later does not
            // change what refresh or load-more ask for.
            content = search_et_input.getText().toString();
            pageNO = 1;
            listdata.clear();
            adpter.notifyDataSetChanged();
            GetData();
        }
    }

    protected void GetData() {
        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("Tag", content);
        params.put("pageNO", pageNO + "");
        fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!searchExpert.do", params, new MyAjaxCallBack<Object>(AskExperts_SearchActivity.this) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                JSONTokener jsonParser = new JSONTokener(t.toString());
                // 此时还未读取任何json文本，直接读取就是一个 JSONObject对象。
                try {
                    JSONObject data = new JSONObject(jsonParser);
                    JSONObject data1 = data.getJSONObject("data");
                    JSONArray items = data1.getJSONArray("items");
                    List<AskExpertsView1Bean> listitems = gson.fromJson(items.toString(), new TypeToken<List<AskExpertsView1Bean>>() {
                    }.getType());
                    // An empty page shows the toast on any page, not only the first, and leaves
                    // the list as it was.
                    if (listitems != null) {
                        if (listitems.size() > 0) {
                            listdata.addAll(listitems);
                            adpter.notifyDataSetChanged();
                        } else {
                            showToast("没有搜索数据");
                        }
                    }
                    // Example: with pageCount 2 the footer stays after page 1 and is hidden after
                    // page 2.
                    int pageCount = data1.getInt("pageCount");
                    if (pageNO >= pageCount) {
                        listview.hideFooterView();
                    } else {
                        listview.unHideFooterView();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Even after a JSONException the code ends here, so the list replaces the no-data
                // layout after any successful reply.
                listview.setVisibility(View.VISIBLE);
                noData_layout.setVisibility(View.GONE);
                listview.onGetMoreComplete();
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A failed load-more gives its page back, and results already shown stay. The
                // no-data layout replaces the list only when there are none.
                if (pageNO > 1) {
                    pageNO--;
                }
                if (listdata.isEmpty()) {
                    listview.setVisibility(View.GONE);
                    noData_layout.setVisibility(View.VISIBLE);
                }
                // Both spinners are stopped, whichever gesture or search button tap started the
                // request.
                listview.onGetMoreComplete();
                listview.onRefreshComplete();
            }
        });
    }

}
