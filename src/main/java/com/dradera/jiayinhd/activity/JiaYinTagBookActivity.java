/*
 * Shows the books of one tag in a five-column grid and opens a player for the tapped book.
 * initView reads tagId and tagName from the launching intent, sets the title and builds the grid
 * over the shared list. initData starts the fetch of that tag's books. The handler parses the JSON
 * reply on the main thread, appends the books and refreshes the adapter. updateView reads the user
 * id and token from the cache only when a login is present. The list field is the single store
 * read by both the adapter and the item-click handler.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.JiaYinTagBookAdapter;
import com.dradera.jiayinhd.entity.ChannelBookBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiaYinTagBookActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * These stay 0 and empty unless updateView finds a login.
     */
    private int user_id = 0;
    private String apptoken = "";

    private int tagId;
    private String tagName;

    /**
     * This is the same list instance the adapter is built on, so entries appended here show up in
     * the grid after notifyDataSetChanged. The shown code only ever appends to it.
     */
    private List<ChannelBookBean.BooksBean> list = new ArrayList<>();
    private JiaYinTagBookAdapter adapter;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_CHANNEL:
                    ChannelBookBean channelBookBean = gson.fromJson(obj, ChannelBookBean.class);
                    // A null parse result, such as Gson returns for an empty body, returns
                    // silently with no toast.
                    if (channelBookBean == null) {
                        return;
                    }
                    // Code 1 counts as success. Books are appended only when the array is present
                    // and non-empty; otherwise the grid stays as it was. Any other code shows the
                    // server's message as a toast.
                    if (channelBookBean.getCode() == 1) {
                        if(channelBookBean.getBooks()!=null&&channelBookBean.getBooks().size()>0) {
                            list.addAll(channelBookBean.getBooks());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage(channelBookBean.getMsg());
                    }
                    break;
            }
        }
    };

    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A missing tagId falls back to 0, and that value goes straight into the request path.
        tagId = getIntent().getIntExtra("tagId", 0);
        tagName = getIntent().getStringExtra("tagName");
        tv_title.setText(tagName);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestTagBooks();
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();

        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        adapter = new JiaYinTagBookAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // book_type picks the player: 0 opens the audio player, 1 opens the picture
                // player, and any other value does nothing. Both players get the book's id as the
                // "bookid" extra.
                int book_type = list.get(position).getBook_type();
                if(book_type == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class)
                            .putExtra("bookid", list.get(position).getBook_id()));
                }else if(book_type == 1){
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid", list.get(position).getBook_id()));
                }
            }
        });
    }

    // 获取用户信息
    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap();
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://kids-api.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    private void requestTagBooks() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The tag id is joined into the request path. The reply returns to handler with
        // REQUEST_KIDSHD_CHANNEL as msg.what, the one case handleMessage acts on.
        InterfaceManager.executeHttpGetRequest(handler, "https://kids-api.example/api/kidshd_channel/" + tagId + "/public_time/1/99999", InterfaceManager.REQUEST_KIDSHD_CHANNEL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiayin_tag_book_layout;
    }

    /**
     * Only the back button is routed here, and it closes the activity.
     */
    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
}
