/*
 * Runs the audio keyword search and lists the results vertically, opening the audio or picture
 * player for a tapped book. The keyword comes from a SearchEvent on the main thread or is already
 * stored when initData runs. requestData posts it with book_type 2 and page 1, and the handler
 * receives the reply under REQUEST_KIDSHD_SEARCH_RESULT_AUDIO. The handler refills resultList,
 * which the adapter shares, and then notifies the adapter.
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

public class SearchAudioResultBookFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchResultAdapter searchResultAdapter;
    private List<ChannelBookBean.BooksBean> resultList = new ArrayList<>();
    /**
     * Last search word received; it is stored even when empty, though an empty one sends no
     * request.
     */
    private String keyword = "";
    /**
     * Remains 0 without cached login data, or keeps the previous user id.
     */
    private int user_id = 0;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object evt) {
        if (evt instanceof SearchEvent) {
            this.keyword = ((SearchEvent) evt).getKeyword();
            MyLogger.i("keyword", "keyword--audio--" + keyword);
            // Each non-empty SearchEvent starts a new search, so one search word updates this list
            // and any other subscriber of the same event.
            if (!TextUtils.isEmpty(keyword)) {
                requestData();
            }
        }
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Requests only when a keyword was already received; the initial empty string requests
        // nothing.
        if (!TextUtils.isEmpty(keyword)) {
            requestData();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter reads resultList directly, so the handler refills that same list rather than
        // replacing it.
        searchResultAdapter = new SearchResultAdapter(getActivity(), resultList);
        recyclerView.setAdapter(searchResultAdapter);

        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //书籍类型 book_type（0：音频；1：图画）
                int book_type = resultList.get(position).getBook_type();
                // Type 0 opens the audio player and type 1 the picture player with the book id as
                // "bookid"; any other type does nothing.
                if (book_type == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", resultList.get(position).getBook_id()));
                } else if (book_type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", resultList.get(position).getBook_id()));
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every incoming message dismisses the dialog, whatever its request code.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String json = (String) msg.obj;
            // Its own request code keeps this handler apart from the all-books search reply.
            if (msg.what == InterfaceManager.REQUEST_KIDSHD_SEARCH_RESULT_AUDIO) {
                MyLogger.i("handleMessage", "---REQUEST_KIDSHD_SEARCH_RESULT_AUDIO---" + json);
                ChannelBookBean bookBean = gson.fromJson(json, ChannelBookBean.class);
                // A null parse keeps the current results, while a non-1 code clears them, so the
                // list shows empty.
                if (bookBean != null) {
                    resultList.clear();
                    if (bookBean.getCode() == 1) {
                        resultList.addAll(bookBean.getBooks());
                    }
                    searchResultAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 搜索音频
     **/
    public void requestData() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("searchword", keyword);
        // Sends book_type 2, unlike the all-books search, which sends 0, and always requests page
        // 1.
        map.put("book_type", 2);
        map.put("user_id", user_id);
        map.put("pageid", 1);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kidshd_search", map, InterfaceManager.REQUEST_KIDSHD_SEARCH_RESULT_AUDIO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_bookcase_layout;
    }
}
