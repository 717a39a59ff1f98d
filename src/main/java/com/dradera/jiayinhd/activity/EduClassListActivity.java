/*
 * Lists the education classes from a GET request and opens EduClassDetailActivity for a tapped
 * class, passing its class_id extra. initData starts the request. The handler dismisses the
 * progress dialog, refills the shared list when the code is 200, and refreshes the adapter. The
 * learn-centre button opens LearnCenterActivity for logged-in users and NotLoginActivity for
 * guests. The back image closes the screen.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.EduClassListAdapter;
import com.dradera.jiayinhd.entity.EduClassListBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDecoration;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class EduClassListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter shares this list object; the handler changes it in place and row positions index
     * into it.
     */
    private List<EduClassListBean.ResultBean> list = new ArrayList<>();
    private EduClassListAdapter adapter;

    /**
     * Built with the no-argument constructor while the activity is constructed, so replies are
     * handled on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);

            switch (msg.what) {
                case InterfaceManager.REQUEST_EDU_CLASS_LIST:
                    EduClassListBean eduClassListBean = gson.fromJson(obj, EduClassListBean.class);
                    // Cleared before the code check, so a failed reply empties the list rather
                    // than keeping stale rows.
                    list.clear();
                    if (eduClassListBean.getCode() == 200) {
                        list.addAll(eduClassListBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.image_back, R.id.tv_learn_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_learn_center:
                // The login check runs on each click, so a user who logs in later reaches the
                // learning centre without reopening this screen.
                if (UIUtils.isLogin(this)) {
                    startActivity(new Intent(this, LearnCenterActivity.class));
                } else {
                    startActivity(new Intent(this, NotLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_class_list_layout;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestEduClasslist();
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EduClassListAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen reads this extra with -1 as its fallback.
                startActivity(new Intent(activity, EduClassDetailActivity.class).putExtra("class_id", list.get(position).getClass_id()));
            }
        });
    }

    /**
     * Runs from initData only, so updateView does not fetch the list again.
     */
    private void requestEduClasslist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.service.example/api/edu_classlist", InterfaceManager.REQUEST_EDU_CLASS_LIST);
    }
}
