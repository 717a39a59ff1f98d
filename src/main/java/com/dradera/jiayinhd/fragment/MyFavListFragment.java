/*
 * Shows the user's favourite books in a five-column grid and reloads them from the server.
 * updateView and an UpdateBabyIdEvent with isUpdate true both call requestFavListData, which posts
 * the user id and token. The reply comes back to handler as a JSON string, which refills
 * resultBeans and refreshes the adapter. Tapping a book opens the audio or picture player
 * depending on its book_type.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.adapter.BookCaseListAdapter;
import com.dradera.jiayinhd.entity.BookCaseBean;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BookCaseListAdapter  listBookAdapter;
    /**
     * Shared with the adapter and refilled in place by handler, so the adapter sees the new items.
     */
    private List<BookCaseBean.ResultBean> resultBeans = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog shown by requestFavListData is closed for every reply, before
            // the code is checked.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String strJson = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_MYFAVLIST: {
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_MYFAVLIST---" + strJson);
                    BookCaseBean bookCaseBean = gson.fromJson(strJson, BookCaseBean.class);
                    // A reply that parses to null leaves the current list untouched. Any other
                    // reply empties the list, and only code 1 puts the result back, so a reply
                    // with another code shows an empty grid.
                    if (bookCaseBean != null) {
                        resultBeans.clear();
                        if (bookCaseBean.getCode() == 1) {
                            resultBeans.addAll(bookCaseBean.getResult());
                        }
                        listBookAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object message) {
        // Other event types are ignored, and an UpdateBabyIdEvent reloads only when isUpdate is
        // true.
        if (message instanceof UpdateBabyIdEvent) {
            boolean isUpdate = ((UpdateBabyIdEvent) message).isUpdate();
            if (isUpdate) {
                requestFavListData();
            }
        }
    }

    @Override
    protected void initView() {
          initRecyclerView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void updateView() {
        requestFavListData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        listBookAdapter = new BookCaseListAdapter(getActivity(), resultBeans);
        recyclerView.setAdapter(listBookAdapter);
        listBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int book_type = resultBeans.get(position).getBook_type();
                // book_type 0 opens the audio player and 1 opens the picture player, each with the
                // book id. Other values do nothing.
                if (book_type == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid",resultBeans.get(position).getBook_id()));
                } else if (book_type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid",resultBeans.get(position).getBook_id()));
                }
            }
        });
    }

    /**
     * 获取我的收藏列表
     */
    public void requestFavListData() {
        // Without cached login data nothing is sent and no progress dialog appears.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            // The reply reaches handler tagged with REQUEST_KIDS_MYFAVLIST, the only code that
            // handler acts on.
            InterfaceManager.executeHttpPostRequest(handler, "https://api-server.example/api/kids_myfavlist",
                    params, InterfaceManager.REQUEST_KIDS_MYFAVLIST);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_bookcase_layout;
    }
}
