/*
 * Shows each child's usage records as a tabbed pager. It posts the cached user id and app token to
 * the child book list endpoint, and the fragment's Handler receives the response, parses it with
 * gson and rebuilds the tabs. The request runs once from initData. It runs again whenever a
 * ParentSetEvent reporting a change arrives on the main thread through EventBus.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.UseRecordCloumnAdapter;
import com.dradera.jiayinhd.entity.ChildBookListBean;
import com.dradera.jiayinhd.event.ParentSetEvent;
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

public class UseRecordFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private String[] mTilte;
    /**
     * Holds the tab name entries from the last successful response. The list is cleared and
     * refilled rather than reassigned, so it holds names from one response at a time.
     */
    private List<ChildBookListBean.InfoBean.NameBean> nameBeanList=new ArrayList<ChildBookListBean.InfoBean.NameBean>();
    private UseRecordCloumnAdapter useRecordCloumnAdapter;


    /**
     * Runs on the main thread, so the reload can show the progress dialog directly. Any event
     * other than a ParentSetEvent whose isChangeEvent is true is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRecvNativeMessage(Object event) {
        if (event instanceof ParentSetEvent) {
            if (((ParentSetEvent) event).isChangeEvent()) {
                requestChildbooklist();
            }
        }
    }

    /**
     * Receives the HTTP result: msg.what identifies the request and msg.obj carries the raw
     * response string. The progress dialog is dismissed before the switch, so it closes for every
     * message, including unknown request codes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String res = (String) msg.obj;

            MyLogger.i("event", "event--" + msg.what);
            ChildBookListBean bean;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDSHD_CHILDBOOKLIST:
                    MyLogger.i("handleMessage","---REQUEST_KIDSHD_CHILDBOOKLIST---"+res);
                    bean =gson.fromJson(res, ChildBookListBean.class);
                    // Only code 1 updates the screen. A null parse or any other code leaves the
                    // current tabs as they are.
                    if (bean != null && bean.getCode() == 1) {
                        nameBeanList.clear();
                        nameBeanList.addAll(bean.getInfo().getName());
                        // Copies the page data, one inner list per tab, so it can be handed to the
                        // adapter together with the names.
                        List<List<ChildBookListBean.InfoBean.ListBean>> list=new ArrayList<>();
                        list.addAll(bean.getInfo().getList());
                        initViewPager(nameBeanList, list);
                    }
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_record_layout;
    }

    @Override
    protected void initData() {
        requestChildbooklist();
    }

    private void requestChildbooklist() {
        // Without cached login data nothing is sent and no dialog is shown.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            // This dialog is closed by the handler when the response message arrives.
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            Map<String, Object> params = new HashMap<>();
            params.put("userid", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/kidshd_childbooklist", params, InterfaceManager.REQUEST_KIDSHD_CHILDBOOKLIST);
        }
    }

    @Override
    protected void initView() {


    }


    /**
     * Takes the tab titles from the names; for example, two entries named A and B give mTilte {A,
     * B} and two tabs. The offscreen limit equals the tab count, so pages are kept once created. A
     * new adapter is built on each call, replacing the previous pages, and the tab strip is then
     * rebound to the pager with the same titles.
     */
    private void initViewPager(List<ChildBookListBean.InfoBean.NameBean> nameBeanList, List<List<ChildBookListBean.InfoBean.ListBean>> list) {
        mTilte = new String[nameBeanList.size()];
        for (int i = 0; i < nameBeanList.size(); i++) {
            mTilte[i]=nameBeanList.get(i).getName();
        }
        viewPager.setOffscreenPageLimit(mTilte.length);
        useRecordCloumnAdapter = new UseRecordCloumnAdapter(getChildFragmentManager(), list, mTilte);
        viewPager.setAdapter(useRecordCloumnAdapter);
        useRecordCloumnAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(viewPager, mTilte);

    }
}
