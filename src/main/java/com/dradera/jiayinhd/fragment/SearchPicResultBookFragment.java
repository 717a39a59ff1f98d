/*
 * Shows the picture-book tab of search results. A keyword arrives as a SearchEvent through
 * onRecvNativeMessage, or is already set when initData runs, and triggers a POST for the first
 * page with book_type 1 and the user id. The Handler parses the reply into resultList, which the
 * adapter shares, and refreshes it. Tapping a result opens the audio or picture player chosen by
 * the book's book_type.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.adapter.SearchResultAdapter;
import com.dradera.jiayinhd.entity.ChannelBookBean;
import com.dradera.jiayinhd.event.SearchEvent;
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

/**
 * 搜索绘本的结果fragment
 */
public class SearchPicResultBookFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchResultAdapter searchResultAdapter;
    /**
     * The adapter holds this instance, so the handler refills it in place rather than reassigning
     * it.
     */
    private List<ChannelBookBean.BooksBean> resultList = new ArrayList<>();
    /**
     * Kept between calls so the search can run either when the event arrives or later in initData,
     * if a keyword was set before then.
     */
    private String keyword = "";
    private int user_id = 0;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object event) {
        // Other event types are ignored, and an empty keyword sends no request.
        if (event instanceof SearchEvent) {
            keyword = ((SearchEvent) event).getKeyword();
            MyLogger.i("keyword", "keyword--pic--" + keyword);
            if (!TextUtils.isEmpty(keyword)) {
                requestData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_bookcase_layout;
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(keyword)) {
            requestData();
        }
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchResultAdapter = new SearchResultAdapter(getActivity(), resultList);
        recyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // book_type 0 opens the audio player and 1 the picture player; any other value
                // does nothing.
                int book_type = resultList.get(position).getBook_type();
                if (book_type == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", resultList.get(position).getBook_id()));
                } else if (book_type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", resultList.get(position).getBook_id()));
                }
            }
        });
    }


    /**
     * 搜索绘本的结果
     */
    public void requestData() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // If no cached user data exists, user_id keeps its last value, 0 at first.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("searchword", keyword);
        // book_type and pageid are fixed at 1, so only the first page of results is fetched and no
        // further pages are loaded.
        params.put("book_type", 1);
        params.put("user_id", user_id);
        params.put("pageid", 1);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.kids.example/api/kidshd_search", params, InterfaceManager.REQUEST_KIDSHD_SEARCH_RESULT_PIC);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The progress dialog shown in requestData is dismissed on every message, before the
            // response is parsed.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String obj = (String) message.obj;
            MyLogger.i("obj", "obj--" + obj);
            switch (message.what) {
                case InterfaceManager.REQUEST_KIDSHD_SEARCH_RESULT_PIC:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_SEARCH_RESULT_PIC---" + obj);
                    ChannelBookBean channelBookBean = gson.fromJson(obj, ChannelBookBean.class);
                    if (channelBookBean != null) {
                        // The list is cleared before the code check, so a reply with code other
                        // than 1 leaves the tab empty rather than showing the previous keyword's
                        // results.
                        resultList.clear();
                        if (channelBookBean.getCode() == 1) {
                            resultList.addAll(channelBookBean.getBooks());
                        }
                        searchResultAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


}
