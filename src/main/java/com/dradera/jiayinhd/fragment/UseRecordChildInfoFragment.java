/*
 * Lists one child's book usage records in a vertical list with dividers. The factory stores one
 * inner list, picked by index, as a Serializable argument; initRecyclerView reads it back and
 * gives it to the adapter. Tapping a record opens the audio player for book_type 0 and the picture
 * player for any other type.
 */
package com.dradera.jiayinhd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.adapter.UseRecordAdapter;
import com.dradera.jiayinhd.entity.ChildBookListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 子女的使用信息
 */
public class UseRecordChildInfoFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UseRecordAdapter useRecordAdapter;
    private List<ChildBookListBean.InfoBean.ListBean> listBeans = new ArrayList<>();

    /**
     * Creates an instance with no arguments bundle; it shows an empty list.
     */
    public static UseRecordChildInfoFragment getInstance() {
        return new UseRecordChildInfoFragment();
    }

    /**
     * Takes element position of the outer list, so position must be in range; the inner list is
     * cast to Serializable, so its runtime type, such as ArrayList, must implement it or the cast
     * throws.
     */
    public static UseRecordChildInfoFragment getInstance(List<List<ChildBookListBean.InfoBean.ListBean>> listBeans, int position) {
        UseRecordChildInfoFragment useRecordChildInfoFragment = new UseRecordChildInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("listBeans", (Serializable) listBeans.get(position));
        useRecordChildInfoFragment.setArguments(bundle);
        return useRecordChildInfoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_record_childinfo_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Replaces the initial empty list with the one from the arguments, if any. This must happen
        // before the adapter is created, since the adapter and the click handler both use this field.
        if (getArguments() != null) {
            listBeans = (List<ChildBookListBean.InfoBean.ListBean>) getArguments().getSerializable("listBeans");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds a vertical divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        useRecordAdapter = new UseRecordAdapter(getActivity(), listBeans);
        recyclerView.setAdapter(useRecordAdapter);
        useRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only 0 maps to audio; every other type, including unknown ones, opens the
                // picture player.
                if (listBeans.get(position).getBook_type() == 0) {
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", listBeans.get(position).getBook_id()));
                } else {
                    startActivity(new Intent(activity, AblumPicturePlayerActivity.class).putExtra("bookid", listBeans.get(position).getBook_id()));
                }
            }
        });
    }


}
