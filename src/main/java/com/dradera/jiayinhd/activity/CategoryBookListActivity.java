/*
 * Shows a paged four-column grid of books for one category and opens the audio or picture player
 * for a tapped item. The intent extras decide which list requestChannel asks for: a non-empty
 * homeMoreBook picks one of two elite lists, otherwise bookCategoryType picks the book,
 * limited-free or channel list, with tag_id and page in the path. Each reply reaches handler,
 * which records page_count and appends the books to the adapter. The adapter's load-more callback
 * advances page while it is below page_count, and retryPage steps page back after a reply with a
 * code other than 1.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.CategoryBookListAdapter;
import com.dradera.jiayinhd.entity.ChannelBookBean;
import com.dradera.jiayinhd.entity.EliteInfoDataBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryBookListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both are read from the intent in initView; a non-empty homeMoreBook takes priority and
     * bookCategoryType is then not consulted.
     */
    private String bookCategoryType = "";
    private String homeMoreBook = "";
    private String tag_id;
    /**
     * The click listener reads items from this list by position, so it must be the list the
     * adapter shows; items may be of either bean type.
     */
    private List<Object> booksBeanList = new ArrayList<>();
    private CategoryBookListAdapter listBookAdapter;
    /**
     * Next page to request, starting at 1; page_count is the total from the last successful reply
     * and stays 0 until one arrives.
     */
    private int page = 1;
    private int page_count;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String result = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            ChannelBookBean channelBeans;
            // 8/9: channel and book lists, 17: limited-time free list, 18/19: elite lists
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_CHANNEL:
                case InterfaceManager.REQUEST_KIDSHD_BOOK:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_CHANNEL---" + result);
                    // Channel and book replies share one bean type and are handled alike.
                    channelBeans = gson.fromJson(result, ChannelBookBean.class);
                    if (channelBeans != null) {
                        // Code 1 appends the books and ends this load-more round, and an empty
                        // page marks the list finished; any other code shows the message and rolls
                        // page back.
                        if (channelBeans.getCode() == 1) {
                            // Refreshed on every successful page so the load-more check uses the
                            // latest total.
                            page_count = channelBeans.getPage_count();
                            if (channelBeans.getBooks() != null && channelBeans.getBooks().size() > 0) {
                                listBookAdapter.addData(channelBeans.getBooks());
                                listBookAdapter.loadMoreComplete();
                            } else {
                                listBookAdapter.loadMoreEnd();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(channelBeans.getMsg());
                            retryPage();
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_ELITEINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_ELITEINFO---" + result);
                    // The limited-free list uses a different bean, whose items the click listener
                    // opens by their type string.
                    EliteInfoDataBean dataBean = gson.fromJson(result, EliteInfoDataBean.class);
                    if (dataBean != null) {
                        if (dataBean.getCode() == 1) {
                            page_count = dataBean.getPage_count();
                            if (dataBean.getBooks() != null && dataBean.getBooks().size() > 0) {
                                listBookAdapter.addData(dataBean.getBooks());
                                listBookAdapter.loadMoreComplete();
                            } else {
                                listBookAdapter.loadMoreEnd();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(dataBean.getMsg());
                            retryPage();
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_KIDSHD_ELITEINFO_PIC:
                case InterfaceManager.REQUEST_KIDSHD_ELITEINFO_AUDIO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_ELITEINFO_PIC---" + result);
                    // Both elite lists chosen by homeMoreBook are handled exactly like the
                    // limited-free list.
                    EliteInfoDataBean dataBean1 = gson.fromJson(result, EliteInfoDataBean.class);
                    if (dataBean1 != null) {
                        if (dataBean1.getCode() == 1) {
                            page_count = dataBean1.getPage_count();
                            if (dataBean1.getBooks() != null && dataBean1.getBooks().size() > 0) {
                                listBookAdapter.addData(dataBean1.getBooks());
                                listBookAdapter.loadMoreComplete();
                            } else {
                                listBookAdapter.loadMoreEnd();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(dataBean1.getMsg());
                            retryPage();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_list_layout;
    }

    @Override
    protected void initView() {
        bookCategoryType = getIntent().getStringExtra("bookCategoryType");
        homeMoreBook = getIntent().getStringExtra("homeMoreBook");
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
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        listBookAdapter = new CategoryBookListAdapter(this, booksBeanList);
        recyclerView.setAdapter(listBookAdapter);
        listBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are told apart by class; both kinds pass their id to the player as bookid.
                if (booksBeanList.get(position) instanceof ChannelBookBean.BooksBean) {
                    ChannelBookBean.BooksBean booksBean = (ChannelBookBean.BooksBean) booksBeanList.get(position);
                    // book type 0 is an audio book
                    if (booksBean.getBook_type() == 0) {
                        startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", booksBean.getBook_id()));
                    } else {
                        startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", booksBean.getBook_id()));
                    }
                } else if (booksBeanList.get(position) instanceof EliteInfoDataBean.BooksBean) {
                    EliteInfoDataBean.BooksBean booksBeans = (EliteInfoDataBean.BooksBean) booksBeanList.get(position);
                    // Only the type book opens the audio player; every other type opens the
                    // picture player.
                    if (booksBeans.getType().equals("book")) {
                        startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", booksBeans.getType_id()));
                    } else {
                        startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", booksBeans.getType_id()));
                    }
                }
            }
        });
        listBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page_count 3, reaching the end on pages 1 and 2 requests pages 2
                // and 3; on page 3 the list is marked finished.
                if (page < page_count) {
                    page++;
                    MyLogger.i("page", "page==" + page);
                    requestChannel();
                } else {
                    listBookAdapter.loadMoreComplete();
                    listBookAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    private void requestChannel() {
        // Shown for every page, load-more pages included; handler dismisses it on any reply.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        // The value moreAudio picks the audio elite list; any other non-empty value picks the
        // picture one.
        if (!TextUtils.isEmpty(homeMoreBook)) {
            if (homeMoreBook.equals("moreAudio")) {
                InterfaceManager.executeHttpGetRequest(handler, "https://api.kidsaudio.example/api/kidshd_eliteinfo/663/" + page + "/20", InterfaceManager.REQUEST_KIDSHD_ELITEINFO_AUDIO);
            } else {
                InterfaceManager.executeHttpGetRequest(handler, "https://api.kidsaudio.example/api/kidshd_eliteinfo/658/" + page + "/20", InterfaceManager.REQUEST_KIDSHD_ELITEINFO_PIC);
            }
        } else if (bookCategoryType.equals("绘本") ||
                bookCategoryType.equals("有声书") ||
                bookCategoryType.equals("最新上架") ||
                bookCategoryType.equals("推荐书单")) {
            InterfaceManager.executeHttpGetRequest(handler, "https://api.kidsaudio.example/api/kidshd_book/" + tag_id + "/public_time/" + page + "/20", InterfaceManager.REQUEST_KIDSHD_BOOK);
        } else if (bookCategoryType.equals("限时免费")) {
            InterfaceManager.executeHttpGetRequest(handler, "https://api.kidsaudio.example/api/kidshd_eliteinfo/" + tag_id + "/" + page + "/20", InterfaceManager.REQUEST_KIDSHD_ELITEINFO);
        } else {
            InterfaceManager.executeHttpGetRequest(handler, "https://api.kidsaudio.example/api/kidshd_channel/" + tag_id + "/public_time/" + page + "/20", InterfaceManager.REQUEST_KIDSHD_CHANNEL);
        }
    }

    /**
     * A page that failed is asked for again when the list is next scrolled to its end.
     */
    private void retryPage() {
        // Example: a failed page 3 sets page to 2, and the next load-more raises it back to 3;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        listBookAdapter.loadMoreFail();
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops replies still queued for handler, so none of them touches the adapter or dialog
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
