/*
 * Shows the current child's recently read books in a five-column grid and opens the matching
 * player when one is tapped. The child id comes from stored preferences in updateView, or from an
 * UpdateBabyIdEvent on the main thread, and each source triggers requestJustReadData. That method
 * posts the child id, user id and app token and passes the handler as the callback. The handler
 * parses the JSON reply into resultBeans, the list the adapter also reads, so the grid shows it
 * after notifyDataSetChanged. initView must run first so that listBookAdapter exists when a reply
 * arrives.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.adapter.RecentlyReadAdapter;
import com.dradera.jiayinhd.entity.RecentlyReadBean;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentlyReadFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecentlyReadAdapter listBookAdapter;
    private List<RecentlyReadBean.InfoBean> resultBeans = new ArrayList<>();
    /**
     * Empty until a child id is known; while it stays empty, requestJustReadData sends nothing.
     */
    private String kidsid = "";

    //事件监听总线
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object evt) {
        if (evt instanceof UpdateBabyIdEvent) {
            UpdateBabyIdEvent event = (UpdateBabyIdEvent) evt;
            // Only events flagged as updates replace the child id and reload; other
            // UpdateBabyIdEvents are ignored.
            if (event.isUpdate()) {
                kidsid = event.getKidsid();
                requestJustReadData();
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
        // Reloads from the stored current child id each time the view is updated, so the grid
        // follows a child switch made elsewhere.
        kidsid = Preferences.getCurrentKidsid();
        requestJustReadData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The adapter holds the same list object that the handler clears and refills, so it must
        // never be replaced with a new list.
        listBookAdapter = new RecentlyReadAdapter(getActivity(), resultBeans);
        recyclerView.setAdapter(listBookAdapter);
        listBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //书籍类型 0:音频；1：图画
                int book_type = resultBeans.get(position).getBook_type();
                // Type 0 opens the audio player and type 1 the picture player, both given the book
                // id as "bookid"; any other type does nothing on tap.
                if (book_type == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", resultBeans.get(position).getBook_id()));
                } else if (book_type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", resultBeans.get(position).getBook_id()));
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for every message, including ones with other
            // request codes, before the code is checked.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            if (msg.what == InterfaceManager.REQUEST_KIDSHD_JUSTREAD) {
                MyLogger.i("handleMessage", "---REQUEST_KIDSHD_JUSTREAD---" + json);
                RecentlyReadBean bookBean = gson.fromJson(json, RecentlyReadBean.class);
                // A reply that parses to null leaves the current list on screen, while a non-1
                // code clears it, so the grid ends up empty.
                if (bookBean != null) {
                    resultBeans.clear();
                    if (bookBean.getCode() == 1) {
                        resultBeans.addAll(bookBean.getInfo());
                    }
                    listBookAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 获取最近播放
     **/
    public void requestJustReadData() {
        // Both guards return before the progress dialog is shown, so a skipped request never
        // leaves a dialog open.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() == null) {
            return;
        }
        if (TextUtils.isEmpty(kidsid)) return;
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("kidsid", kidsid);
        map.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        // The reply arrives later through the handler, tagged with REQUEST_KIDSHD_JUSTREAD so
        // handleMessage can recognise it.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kidshd_justread", map, InterfaceManager.REQUEST_KIDSHD_JUSTREAD);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_read_layout;
    }
}
