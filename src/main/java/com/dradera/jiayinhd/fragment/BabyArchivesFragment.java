/*
 * Shows the signed-in user's child archives in a RecyclerView and lets the user switch to, edit or
 * delete one through a popup on each row. Both network requests go through InterfaceManager and
 * answer through the fragment's handler. The handler parses the JSON with the inherited gson,
 * refills beanList, and asks the adapter, which shares that list, to redraw. A row click stores
 * its index in pos. The single shared popup reads pos later, so pos must be set before any popup
 * action runs. After a successful delete, and on a change-flagged ParentSetEvent, the list is
 * requested again.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.EditBabyInfoActivity;
import com.dradera.jiayinhd.adapter.ChildListAdapter;
import com.dradera.jiayinhd.entity.ChildListBean;
import com.dradera.jiayinhd.entity.RequestStatusBean;
import com.dradera.jiayinhd.event.ParentSetEvent;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.Preferences;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.popup.BasePopup;
import com.dradera.jiayinhd.widget.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyArchivesFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChildListAdapter adapter;
    /**
     * The adapter holds this same list instance. The list is cleared and refilled in place and
     * never reassigned, so the adapter always sees the current data.
     */
    private List<ChildListBean.InfoBean> beanList = new ArrayList<>();

    private EasyPopup mRvPop;
    /**
     * Index of the row whose child view was clicked last. The popup actions use it to look up the
     * row in beanList when they are clicked, not when the popup is built.
     */
    private int pos;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, whichever request sent it, so one reply closes the progress
            // dialog.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("event", "event--" + msg.what);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_CHILDLIST: {
                    MyLogger.i("handleMessage", "REQUEST_KIDSHD_CHILDLIST---" + "obj =:\n" + obj);
                    // Gson returns null for a null or empty string, and the null check below
                    // relies on that to skip an empty reply.
                    ChildListBean bean = gson.fromJson(obj, ChildListBean.class);

                    if (bean != null) {
                        // The list is cleared for every parsed reply, so any code other than 1
                        // leaves an empty list.
                        beanList.clear();
                        if (bean.getCode() == 1) {
                            if (bean.getInfo() != null) {
                                beanList.addAll(bean.getInfo());
                            }
                        } else {
                            // When the server reports no usable list, the stored current child id
                            // and avatar are blanked. An UpdateBabyIdEvent with an empty id is
                            // then broadcast so other screens drop the selection.
                            Preferences.setCurrentKidsid("");
                            Preferences.setCurrentKidsidAvatar("");
                            EventBus.getDefault().post(new UpdateBabyIdEvent(true, "", false));
                        }
                        // Reached in both branches, so the view reflects either the new rows or
                        // the emptied list.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
                case InterfaceManager.REQUEST_KIDS_DELETECHILD: {
                    MyLogger.i("handleMessage", "REQUEST_KIDS_DELETECHILD" + "--- obj =:\n" + obj);

                    RequestStatusBean bean = gson.fromJson(obj, RequestStatusBean.class);
                    if (bean != null) {
                        // A code of 1 means success for both requests handled here.
                        if (bean.getCode() == 1) {
                            EventBus.getDefault().post(new ParentSetEvent(true));
                            //重新请求列表
                            requestChildList();
                        }
                        // The server message is shown whether or not the delete succeeded.
                        TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    }
                }
                break;
            }
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object action) {
        // Other posted objects are ignored. The EventBus registration comes from
        // BaseFragment.onStart.
        if (action instanceof ParentSetEvent && ((ParentSetEvent) action).isChangeEvent()) {
            //重新请求列表
            requestChildList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_archives_layout;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initPop();
    }

    @Override
    protected void initData() {
        // BaseFragment calls this only when the view is first inflated, so the list loads once per
        // fragment instance, plus any later reloads.
        requestChildList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new ChildListAdapter(getActivity(), beanList);
        recyclerView.setAdapter(adapter);
        // Every child click records its position, even when it is not on the popup icon.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                int id = view.getId();
                BabyArchivesFragment.this.pos = position;
                // findViewById returns the view itself when its id matches. So when the icon was
                // clicked, ivPop is the clicked view and becomes the popup's anchor.
                ImageView ivPop = view.findViewById(R.id.iv_pop);
                if (id == R.id.iv_pop) {
                    mRvPop.showAtAnchorView(ivPop, 0, BasePopup.HORIZONTAL_LEFT);
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Does nothing without cached login data, and then no progress dialog is shown either.
     */
    private void requestChildList() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            Map<String, Object> maps = new HashMap<>();
            maps.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            maps.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            // The response comes back to handler tagged REQUEST_KIDSHD_CHILDLIST, which picks the
            // matching case in handleMessage.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kidshd_childlist", maps, InterfaceManager.REQUEST_KIDSHD_CHILDLIST);
        }
    }

    /**
     * kidsid is the row's user id, taken from beanList at pos by the delete action.
     */
    private void requestDeleteBaby(int kidsid) {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("kidsid", kidsid);
            maps.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            maps.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_deletechild", maps, InterfaceManager.REQUEST_KIDS_DELETECHILD);
        }
    }

    /**
     * Built once and reused for every row. Each action indexes beanList with the current pos.
     */
    private void initPop() {
        //init popup

        mRvPop = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.layout_right_pop)
                .setAnimationStyle(R.style.RightTopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup mPopupWindow) {
                        view.findViewById(R.id.tv_change_archives).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupWindow.dismiss();
                                //更换当前档案
                                Preferences.setCurrentKidsid(String.valueOf(beanList.get(pos).getUser_id()));
                                EventBus.getDefault().post(new UpdateBabyIdEvent(true, String.valueOf(beanList.get(pos).getUser_id()), true));
                                getActivity().finish();

                            }
                        });

                        view.findViewById(R.id.tv_edit_archives).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupWindow.dismiss();
                                //点击编辑
                                startActivity(new Intent(getActivity(), EditBabyInfoActivity.class).putExtra("kidsid", String.valueOf(beanList.get(pos).getUser_id())));
                            }
                        });

                        view.findViewById(R.id.tv_del_archives).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupWindow.dismiss();
                                //点击删除
                                requestDeleteBaby(beanList.get(pos).getUser_id());
                            }
                        });
                    }
                })
                .apply();

        // Only logs the measured popup width.
        mRvPop.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup basePopup, int w, int h, int screenWidth, int screenHeight) {
                MyLogger.i("setOnRealWHAlreadyListener", "onMeasureFinished: width=" + w);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            // Drops the messages already queued at destroy time, so those replies never touch the
            // destroyed fragment's views.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
