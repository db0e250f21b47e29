/*
 * Builds one pull-to-refresh list page for a category and fills it page by page from queryAsk.do.
 * getView creates the list view, adapter and gesture listeners, AddHeaderView puts a count line
 * above the rows, and Start sends the first request; getView must come before the other two, since
 * they use the list view it creates. Refresh restarts from page 1 with an empty list, and
 * load-more asks for the next page. Each response appends rows and uses pageCount to decide
 * whether the load-more footer shows, while a failure steps a load-more back.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.zendaro.util.view.PullListView.OnGetMoreListener;
import com.zendaro.util.view.PullListView.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FriendsCricleView2_Details
{

    private PullListView inforListView;

    private LinearLayout noLayout;

    /**
     * Backing list the adapter reads; refresh empties it and each successful response appends, so
     * pages pile up in order.
     */
    private List<FriendsCricleBean> mCourseInfos = new ArrayList<FriendsCricleBean>();

    private FriendsCricleAdapter mAdapter;

    /**
     * Page number, starting at 1; raised before each load-more request, reset on refresh and
     * stepped back on failure.
     */
    private int pageNO = 1;

    private Context context;

    private String id;

    private String modes;

    private String stmode;

    private String name;

    private View view;

    // ////////////////////////////////////////////////////////////////
    // 构造函数
    public FriendsCricleView2_Details(Context mcontest, String Name,
            String ID, String STMODE, String MODES)
    {
        context = mcontest;

        name = Name;

        id = ID;

        modes = MODES;

        stmode = STMODE;

    }

    // ////////////////////////////////////////////////////////////////
    // 初始化
    public void Start()
    {
        NetGetcourse();
    }

    /**
     * Puts num2 in the total count and num1 in the useful count of the header text; each call adds
     * one more header above the rows.
     */
    public void AddHeaderView(String num1 , String num2){
        View header = LayoutInflater.from(context).inflate(
                R.layout.friends_header_text, null);
        TextView tv=(TextView)header.findViewById(R.id.tv);
         tv.setText("全部回复共"+num2+"条，有用回复"+num1+"条");
         inforListView.addHeaderView(header);
    }
    // ////////////////////////////////////////////////////////////////
    // 返回页面
    public View getView()
    {
        view = LayoutInflater.from(context).inflate(
                R.layout.friendscricle_listview, null);
        inforListView = (PullListView) view.findViewById(R.id.listview);
        noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
        // Passes 2 as the third adapter argument, where FriendsCricleView1_Details passes 1; the
        // adapter reads mCourseInfos directly.
        mAdapter = new FriendsCricleAdapter(context, mCourseInfos,2);
        inforListView.setAdapter(mAdapter);
        // The footer stays hidden until a response reports more pages.
        inforListView.hideFooterView();
        inforListView.setonRefreshListener(new OnRefreshListener()
        {

            @Override
            public void onRefresh()
            {
                // Clearing first makes the new page 1 replace the old rows, and notifying empties
                // the list on screen before the request returns.
                pageNO = 1;
                mCourseInfos.clear();
                mAdapter.notifyDataSetChanged();
                NetGetcourse();
            }

        });
        inforListView.setonGetMoreListener(new OnGetMoreListener()
        {

            @Override
            public void onGetMore()
            {
                // Raised before the request so the server is asked for the next page.
                pageNO++;
                NetGetcourse();
            }
        });

        return view;

    }

    private void NetGetcourse()
    {
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        FinalHttp fh = new FinalHttp();
        params.put("pageNO", pageNO + "");
        // An id of "-1" leaves typeID out of the request entirely; any other id is sent as typeID.
        if(!"-1".equals(id)){
        	params.put("typeID", id);
        }
        fh.post(HttpInterface.getHTTP_ADDRESS()
                + "AskInterface!queryAsk.do",
                params, new MyAjaxCallBack<Object>(
                        (BaseCoreActivity) context)
                {
                    @Override
                    public void onSuccess(Object t)
                    {
                        super.onSuccess(t);

                        // A successful response shows the list again, undoing a no-data view left
                        // by an earlier failure.
                        inforListView.setVisibility(View.VISIBLE);
                        noLayout.setVisibility(View.GONE);

                        Gson gson = new Gson();

                        JSONTokener jsonParser = new JSONTokener(t.toString());
                        JSONObject jsonObj;
                        try
                        {
                            // The body is read as an object whose data member holds items, an
                            // array of FriendsCricleBean records, and pageCount.
                            jsonObj = new JSONObject(jsonParser);

                            JSONObject datas = jsonObj.getJSONObject("data");

                            JSONArray array = datas.getJSONArray("items");

                            // The anonymous TypeToken subclass keeps the List element type at
                            // runtime for Gson.
                            List<FriendsCricleBean> list = gson.fromJson(array.toString(),
                                            new TypeToken<List<FriendsCricleBean>>()
                                            {
                                            }.getType());
                            mCourseInfos.addAll(list);

                            mAdapter.notifyDataSetChanged();

                            int pageCount = datas.getInt("pageCount");
                            // Example: on page 2 of 5 the footer shows so more can be loaded; on
                            // page 5 of 5 it is hidden.
                            if (pageNO >= pageCount)
                            {
                                inforListView.hideFooterView();
                            }
                            else
                            {
                                inforListView.unHideFooterView();
                            }

                        }
                        catch (JSONException e)
                        {
                            // On a malformed body the rows stay as they were and pageNO keeps its
                            // raised value.
                            e.printStackTrace();
                        }

                        // Both completion calls run whichever gesture started the request, so both
                        // the pull header and the footer stop showing progress.
                        inforListView.onRefreshComplete();
                        inforListView.onGetMoreComplete();

                    }

                    public void onFailure(Throwable t, int errorNo,
                            String strMsg)
                    {
                        super.onFailure(t, errorNo, strMsg);

                        // A failed load-more gives its page back. The no-data layout replaces
                        // the list only when no rows were loaded.
                        if (pageNO > 1)
                        {
                            pageNO--;
                        }
                        if (mCourseInfos.isEmpty())
                        {
                            inforListView.setVisibility(View.GONE);
                            noLayout.setVisibility(View.VISIBLE);
                        }

                        inforListView.onRefreshComplete();
                        inforListView.onGetMoreComplete();
                    }
                });
    }
}
