/*
 * Shows a paged list of books for one category, whose title and tag id come from the launching
 * intent. requestChannel fetches the page number held in page; handler records page_count and
 * appends the returned books through the adapter; the adapter's load-more callback advances page
 * until it reaches page_count. Tapping a row opens the audio player or the picture-book player,
 * depending on the row's book type.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.SearchResultAdapter;
import com.dradera.jiayinhd.entity.ChannelBookBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryBookActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The category name from the intent, used only as the screen title.
     */
    private String bookCategoryType = "";
    private SearchResultAdapter searchResultAdapter;
    /**
     * The item click listener looks up rows here by the position the adapter reports.
     */
    private List<ChannelBookBean.BooksBean> booksBeanList = new ArrayList<>();
    /**
     * tag_id goes into the request path; page_count comes from the last successful response and is
     * 0 before the first one.
     */
    private String tag_id;
    private int page_count;
    /**
     * A 1-based page number; load-more advances it, and a failed response moves it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_category_book_layout;
    }

    @Override
    protected void initView() {
        bookCategoryType = getIntent().getStringExtra("bookCategoryType");
        tag_id = getIntent().getStringExtra("tagId");
        tv_title.setText(bookCategoryType);
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    @Override
    protected void initData() {
        requestChannel();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchResultAdapter = new SearchResultAdapter(this, booksBeanList);
        recyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The book type selects the player; any value other than 0 or 1 opens nothing.
                int book_type = booksBeanList.get(position).getBook_type();
                // 图书类型 0:音频书 1:绘本
                if (book_type == 0) {
                    // Both players receive the book id under the extra "bookid".
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", booksBeanList.get(position).getBook_id()));
                }else if (book_type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", booksBeanList.get(position).getBook_id()));
                }
            }
        });

        searchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page_count 3, the first two load-more callbacks request pages 2
                // and 3; on the next one page equals 3, so the adapter is told the list is
                // complete.
                if (page < page_count) {
                    page++;
                    MyLogger.i("page", "page==" + page);
                    requestChannel();
                } else {
                    searchResultAdapter.loadMoreComplete();
                    // Closes the loading state and marks the list as fully loaded.
                    searchResultAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);

    }

    /**
     * 栏目分类列表（按发布时间）
     */
    private void requestChannel() {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        // The path segments are the tag id, "public_time", the page number and a page size of 20,
        // so page N covers rows 20(N-1)+1 to 20N.
        InterfaceManager.executeHttpGetRequest(handler, "https://wx.service.example/api/kidshd_channel/" + tag_id + "/public_time" + "/" + page + "/" + 20, InterfaceManager.REQUEST_KIDSHD_CHANNEL);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first, so the dialog also closes when the body parses to null and the
            // method returns early.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String data = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_CHANNEL:       //栏目分类列表（按发布时间）
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_CHANNEL---" + data);
                    ChannelBookBean channelBookBean = gson.fromJson(data, ChannelBookBean.class);
                    if (channelBookBean == null) {
                        return;
                    }
                    // Code 1 means success for this request; page_count is refreshed from every
                    // successful page.
                    if (channelBookBean.getCode() == 1) {
                        page_count = channelBookBean.getPage_count();
                        // An empty page still completes the load-more, so the next callback can
                        // compare page with page_count.
                        if (channelBookBean.getBooks() != null && channelBookBean.getBooks().size() > 0) {
                            searchResultAdapter.addData(channelBookBean.getBooks());
                        }
                        searchResultAdapter.loadMoreComplete();
                    } else {
                        // The page that failed is asked for again on the next load-more.
                        if (page > 1) page--;
                        searchResultAdapter.loadMoreFail();
                        TXToastUtil.getInstatnce().showMessage(channelBookBean.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any response messages still queued, so none of them reach the adapter after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
