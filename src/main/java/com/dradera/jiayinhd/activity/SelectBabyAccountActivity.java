/*
 * Shows a horizontal list of the user's child profiles, marks the one whose id came in with the
 * launching Intent, and lets the user pick another and confirm. initView reads that id and builds
 * the list, initData posts a child-list request, and the Handler fills the shared list and
 * re-marks the selection when the reply arrives. A tap on an item moves the check mark and updates
 * kidsid. Submit stores kidsid in Preferences, broadcasts it through EventBus and closes the
 * screen.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.BabyAccountListAdapter;
import com.dradera.jiayinhd.entity.BabyListBean;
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

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 选择宝宝档案
 */
public class SelectBabyAccountActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BabyAccountListAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, never reassigned, so the
     * list object given to the adapter in initRecyclerView stays the one that changes.
     */
    private List<BabyListBean.InfoBean> infoBeanList = new ArrayList<>();
    /**
     * Id of the selected child: first the value from the Intent, then the user id of the last
     * tapped item. It is what submit saves and posts.
     */
    private String kidsid = "";
    private String avatar = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_baby_account_layout;
    }

    @Override
    protected void initView() {
        image_back.setVisibility(View.GONE);
        tv_submit.setVisibility(View.VISIBLE);
        tv_title.setText("请选择儿童档案");
        // Read before the request is sent so that setBabyList can mark the matching child when the
        // reply comes in.
        kidsid = getIntent().getStringExtra("kidsid");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestBabyList();
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the profiles scroll side by side instead of stacking.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BabyAccountListAdapter(this, infoBeanList);
        recyclerView.setAdapter(adapter);

        // Single selection: every entry is cleared before the tapped one is set, so at most one
        // item shows as checked after each tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (BabyListBean.InfoBean infoBean : infoBeanList) {
                    infoBean.setChecked(false);
                }
                infoBeanList.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                // Updated only on a tap; if the user never taps, submit sends the id that arrived
                // with the Intent.
                kidsid = infoBeanList.get(position).getUser_id();
                avatar = infoBeanList.get(position).getAvatar_small();
            }
        });
    }

    private void requestBabyList() {
        // With no cached login data the method returns without showing the progress dialog or
        // sending anything, so the list stays empty.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            DialogProgressHelper.getInstance(this).showProgressDialog(this);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_childlist",
                    params, InterfaceManager.REQUEST_KIDS_CHILDLIST);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch so the dialog closes for every reply, including failed
            // parses or a non-success code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String backdata = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_CHILDLIST:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_CHILDLIST---" + backdata);
                    BabyListBean listBean = gson.fromJson(backdata, BabyListBean.class);
                    if (listBean != null) {
                        // Only code 1 replaces the list; any other code leaves the old contents
                        // and selection on screen with no message.
                        if (listBean.getCode() == 1) {
                            infoBeanList.clear();
                            infoBeanList.addAll(listBean.getInfo());
                            setBabyList();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Checks the entry whose user id equals kidsid and clears all others; if no entry matches,
     * nothing is checked.
     */
    private void setBabyList() {
        for (int i = 0; i < infoBeanList.size(); i++) {
            if (kidsid.equals(infoBeanList.get(i).getUser_id())) {
                infoBeanList.get(i).setChecked(true);
            } else {
                infoBeanList.get(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Saved before the event is posted, so any listener that reads Preferences on
                // UpdateBabyIdEvent sees the new id.
                Preferences.setCurrentKidsid(kidsid);
                EventBus.getDefault().post(new UpdateBabyIdEvent(true, kidsid, false));
                finish();
                break;
        }
    }
}
