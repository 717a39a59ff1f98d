package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.AllCategoryAdapter;
import com.dradera.jiayinhd.entity.AllCategoryBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类: every category tag in a grid; a tap opens that category's book list.
 */
public class AllCategoryActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<AllCategoryBean.TagListBean> tagListBeans = new ArrayList<>();
    private AllCategoryAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String result = (String) msg.obj;
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_ALL_CATEGORY:
                    MyLogger.i("handleMessage", "---REQUEST_KIDS_ALL_CATEGORY---" + result);
                    AllCategoryBean allCategoryBean = gson.fromJson(result, AllCategoryBean.class);
                    if (allCategoryBean != null) {
                        if (allCategoryBean.getCode() == 1) {
                            tagListBeans.clear();
                            if (allCategoryBean.getTag_list() != null) {
                                tagListBeans.addAll(allCategoryBean.getTag_list());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(allCategoryBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_category_layout;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        adapter = new AllCategoryAdapter(this, tagListBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(activity, CategoryBookListActivity.class)
                        .putExtra("bookCategoryType", tagListBeans.get(position).getTag_name())
                        .putExtra("tagId", tagListBeans.get(position).getTag_id()));
            }
        });
    }

    @Override
    protected void initData() {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.kids.example/api/kids_all_category", InterfaceManager.REQUEST_KIDS_ALL_CATEGORY);
    }

    @Override
    protected void updateView() {
        viewCtr.showDragView();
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
        handler.removeCallbacksAndMessages(null);
    }
}
