/*
 * Builds a pull-to-refresh list page and fills it from the server one page at a time. getView
 * inflates the layout, binds a FriendsCricleAdapter to the shared mCourseInfos list, and wires
 * refresh and load-more gestures to NetGetcourse. NetGetcourse posts pageNO and typeID to
 * queryNoAsk.do, appends the parsed items, and uses pageCount to decide whether the load-more
 * footer shows. A failed request steps a load-more back and, if no rows exist, swaps in the
 * no-data layout. getView must run before Start, since the response handlers use the views it
 * creates.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * 学习辅导 
 * 
 */
public class FriendsCricleView1_Details
{

    private PullListView inforListView;

    private LinearLayout noLayout;

    /**
     * Backing list the adapter reads; refresh clears it and each successful response appends to
     * it, so rows from consecutive pages accumulate in order.
     */
    private List<FriendsCricleBean> mCourseInfos = new ArrayList<FriendsCricleBean>();

    private FriendsCricleAdapter mAdapter;

    /**
     * Page number, starting at 1, sent as pageNO; raised before each load-more request and reset
     * to 1 on refresh.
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
    public FriendsCricleView1_Details(Context mcontest, String Name,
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
        // Needs getView to have run first, because both response handlers write to the list view
        // and no-data layout set up there.
        NetGetcourse();
    }

    // ////////////////////////////////////////////////////////////////
    // 返回页面
    public View getView()
    {
        view = LayoutInflater.from(context).inflate(
                R.layout.friendscricle_listview, null);
        inforListView = (PullListView) view.findViewById(R.id.listview);
        noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);

        // The adapter gets mCourseInfos itself, so rows change by editing that list and calling
        // notifyDataSetChanged; the third argument is 1 here and 2 in FriendsCricleView2_Details.
        mAdapter = new FriendsCricleAdapter(context, mCourseInfos,1);
        inforListView.setAdapter(mAdapter);
        // The footer stays hidden until a response shows that more pages exist.
        inforListView.hideFooterView();
        inforListView.setonRefreshListener(new OnRefreshListener()
        {

            @Override
            public void onRefresh()
            {
                // Clearing before the request makes the new page 1 replace the old rows instead of
                // adding to them, and notifying now empties the list on screen at once.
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
                // The number goes up before the request so the server is asked for the next page;
                // onFailure steps it back if the request fails.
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
        params.put("typeID", id);
        fh.post(HttpInterface.getHTTP_ADDRESS()
                + "AskInterface!queryNoAsk.do",
                params, new MyAjaxCallBack<Object>(
                        (BaseCoreActivity) context)
                {
                    @Override
                    public void onSuccess(Object t)
                    {
                        super.onSuccess(t);

                        // A successful response shows the list again, undoing any no-data view
                        // left by an earlier failure.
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
                            // runtime so Gson can build FriendsCricleBean objects.
                            List<FriendsCricleBean> list = gson.fromJson(array.toString(),
                                            new TypeToken<List<FriendsCricleBean>>()
                                            {
                                            }.getType());
                            mCourseInfos.addAll(list);

                            mAdapter.notifyDataSetChanged();

                            int pageCount = datas.getInt("pageCount");
                            // Example: on page 3 of 3 the footer is hidden, so no further
                            // load-more is offered; on page 2 of 3 it is shown.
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

                        // Both completion calls run whichever gesture started the request, so the
                        // pull header and the footer both leave their loading state.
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
