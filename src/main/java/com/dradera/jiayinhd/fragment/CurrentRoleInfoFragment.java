/*
 * Shows the current child's profile (avatar, name, sex, age, read and listen totals) above a
 * five-column grid of reading history. Each `updateView` rereads the kid id from `Preferences` and
 * sends two POST requests through `InterfaceManager`. Replies come back to `handler` tagged with
 * the request code, are parsed with `gson`, and either fill the header views or refill
 * `readonList`. A successful profile reply also writes the kid id and avatar back to `Preferences`
 * and posts an `UpdateBabyIdEvent`. The header's edit and switch actions stay inert until a
 * profile has loaded.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.activity.EditBabyInfoActivity;
import com.dradera.jiayinhd.activity.SelectBabyAccountActivity;
import com.dradera.jiayinhd.adapter.ReadHistoryAdapter;
import com.dradera.jiayinhd.entity.BabyInfoBean;
import com.dradera.jiayinhd.entity.HomeReadonBean;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.GlideRequestOptions;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CurrentRoleInfoFragment extends BaseFragment {
    
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.tv_listen_count)
    TextView tvListenCount;
    @BindView(R.id.tv_listen_time)
    TextView tvListenTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    /**
     * Shared by reference with `historyAdapter`; it is only cleared and refilled, never replaced.
     */
    private List<HomeReadonBean.ResultBean> readonList = new ArrayList<>();
    private ReadHistoryAdapter historyAdapter;
    /**
     * Reread on every `updateView`. When it is empty the history request is skipped, but the
     * profile request is still sent with the empty value.
     */
    private String kidsid;
    /**
     * Null until a reply with code 1 carries an info block. It gates both header clicks and
     * supplies `setBabyInfo`.
     */
    private BabyInfoBean.InfoBean infoBean;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_role_layout;
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initView() {
        initRecyclerView();
    }
    
    /**
     * `kidsid` must be read before the two requests, since both put it in their parameters. Only
     * the profile request shows a progress dialog.
     */
    @Override
    protected void updateView() {
        MyLogger.i("updateView", "updateView---CurrentRoleInfoFragment---");
        kidsid = Preferences.getCurrentKidsid();
        requestBabyInfo();
        requestReadon();
    }
    
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        historyAdapter = new ReadHistoryAdapter(getActivity(), readonList);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 opens the audio player and type 1 the picture player, both keyed by book
                // id. Any other type does nothing.
                int type = readonList.get(position).getType();
                if (type == 0) {
                    startActivity(new Intent(getActivity(), AblumAudioPlayerActivity.class)
                            .putExtra("bookid", readonList.get(position).getBook_id()));
                } else if (type == 1) {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class)
                            .putExtra("bookid", readonList.get(position).getBook_id()));
                }
            }
        });
    }
    
    private void requestBabyInfo() {
        // Sends only when cached login data exists. The progress dialog shown here is dismissed by
        // `handler` on whatever reply arrives next.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            Map<String, Object> params = new HashMap<>();
            params.put("kidsid", kidsid);
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            // The request code is echoed back as `msg.what` and selects the profile branch in
            // `handler`.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kidshd_kidsinfo", params, InterfaceManager.REQUEST_KIDSHD_KIDSINFO);
        }
    }
    
    private void requestReadon() {
        // Also requires a non-empty `kidsid`. Note that this endpoint takes the user id under
        // `user_id`, whereas the profile request uses `userid`.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null && !TextUtils.isEmpty(kidsid)) {
            Map<String, Object> params = new HashMap<>();
            params.put("kidsid", kidsid);
            params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_readon", params, InterfaceManager.REQUEST_KIDS_READON);
        }
    }
    
    /**
     * Built with the no-argument `Handler` constructor, so it runs `handleMessage` on the looper
     * of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the progress dialog for every reply, including history replies that never
            // showed one.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            // `msg.obj` is cast to `String`. A null body makes `gson` return null, and the null
            // checks below then skip the update.
            String responseData = (String) msg.obj;
            switch (msg.what) {
                // baby info response
                case InterfaceManager.REQUEST_KIDSHD_KIDSINFO:
                    MyLogger.i("handleMessage", "---REQUEST_KIDSHD_KIDSINFO---" + responseData);
                    BabyInfoBean babyInfoBean = gson.fromJson(responseData, BabyInfoBean.class);
                    // Code 1 marks success; any other code leaves the header and `infoBean`
                    // unchanged.
                    if (babyInfoBean != null && babyInfoBean.getCode() == 1) {
                        infoBean = babyInfoBean.getInfo();
                        if (null != infoBean) {
                            setBabyInfo();
                        }
                    }
                    break;
                // reading history response
                case InterfaceManager.REQUEST_KIDS_READON:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_READON---" + responseData);
                    HomeReadonBean homeReadonBean = gson.fromJson(responseData, HomeReadonBean.class);
                    // Any parsed reply clears the grid first. For example, a reply with code 0
                    // leaves the grid empty, while code 1 with a non-null result refills it.
                    if (homeReadonBean != null) {
                        readonList.clear();
                        if (homeReadonBean.getCode() == 1 && homeReadonBean.getResult() != null) {
                            readonList.addAll(homeReadonBean.getResult());
                        }
                        historyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    
    private void setBabyInfo() {
        // The server's user id becomes the stored current kid id, so the next `updateView`
        // requests with it.
        Preferences.setCurrentKidsid(String.valueOf(infoBean.getUser_id()));
        Preferences.setCurrentKidsidAvatar(infoBean.getAvatar());
        EventBus.getDefault().post(new UpdateBabyIdEvent(true, String.valueOf(infoBean.getUser_id()), false));
        Glide.with(activity).load(infoBean.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAvatar);
        tvName.setText(infoBean.getNickname());
        // A null age shows a fixed placeholder text instead.
        tvAge.setText(infoBean.getAge() == null ? "未设置年龄" : infoBean.getAge());
        // Sex 1 shows the boy icon; every other value, including unset ones, shows the girl icon.
        if (infoBean.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        // `String.valueOf` keeps a numeric count from being read by `setText` as a string resource
        // id.
        tvReadCount.setText(String.valueOf(infoBean.getRead_count()));
        tvReadTime.setText(infoBean.getRead_duration());
        tvListenCount.setText(String.valueOf(infoBean.getAudio_count()));
        tvListenTime.setText(infoBean.getAudio_duration());
    }

    /**
     * Both actions pass the loaded child's id as a string. Taps are silently ignored while
     * `infoBean` is still null.
     */
    @OnClick({R.id.layout_edit_info, R.id.layout_change_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_edit_info:
                if (infoBean != null) {
                    startActivity(new Intent(getActivity(), EditBabyInfoActivity.class)
                            .putExtra("kidsid", String.valueOf(infoBean.getUser_id())));
                }
                break;
            case R.id.layout_change_info:
                if (infoBean != null) {
                    startActivity(new Intent(getActivity(), SelectBabyAccountActivity.class)
                            .putExtra("kidsid", String.valueOf(infoBean.getUser_id())));
                }
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops replies already queued on `handler` so they are not applied to a destroyed
        // fragment's views.
        handler.removeCallbacksAndMessages(null);
    }
}
