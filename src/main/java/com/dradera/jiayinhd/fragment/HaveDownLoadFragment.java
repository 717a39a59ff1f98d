/*
 * Shows the stored downloads as a five-column grid and lets the user open or delete them.
 * queryDownLoadAll refills the list that the adapter was built on from the GreenDao manager, so
 * initRecyclerView must have run before any reload. A reload happens from updateView, from a
 * baby-id update event and after a confirmed delete. A tap opens an audio or picture player chosen
 * by book type, and a long press asks for confirmation before deleting.
 */
package com.dradera.jiayinhd.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.adapter.DownLoadAdapter;
import com.dradera.jiayinhd.event.UpdateBabyIdEvent;
import com.dradera.jiayinhd.greendao.gen.GreenDaoManager;
import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaveDownLoadFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DownLoadAdapter downLoadAdapter;

    public  GreenDaoManager mGreenDaoManager;
    /**
     * Handed to the adapter by reference and only ever cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private  List<DownLoadBean> downLoadBeanList = new ArrayList<>();

    /**
     * Delivered on the main thread, so the reload may touch the adapter directly; other event
     * types, and updates whose isUpdate is false, are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object object) {
        if (object instanceof UpdateBabyIdEvent && ((UpdateBabyIdEvent) object).isUpdate()) {
            queryDownLoadAll();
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
        queryDownLoadAll();
    }

    private  void  queryDownLoadAll(){
        // Also sets the field that the delete confirmation uses, so a delete works only after at
        // least one reload has run.
        mGreenDaoManager = GreenDaoManager.getInstance();
        downLoadBeanList.clear();
        // A null or empty result leaves the list empty, which still clears any rows shown before.
        if (mGreenDaoManager.queryDownLoadAll() != null &&  mGreenDaoManager.queryDownLoadAll().size()  > 0 ){
            downLoadBeanList.addAll(mGreenDaoManager.queryDownLoadAll());
        }

        MyLogger.i("downLoadBeanList",JSON.toJSONString(downLoadBeanList));

        // Throws if called before initRecyclerView has created the adapter.
        downLoadAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
        downLoadAdapter = new DownLoadAdapter(getActivity(), downLoadBeanList);
        recyclerView.setAdapter(downLoadAdapter);

        downLoadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Book type 0 opens the audio player and 1 the picture player; any other type does
                // nothing. The Long id is turned into an int extra through its string form, so an
                // id outside int range makes parseInt throw.
                int bookType = downLoadBeanList.get(position).getBookType();
                if (bookType == 0){
                    startActivity(new Intent(activity, AblumAudioPlayerActivity.class).putExtra("bookid", Integer.parseInt(String.valueOf(downLoadBeanList.get(position).getBookId()))));
                }else if (bookType == 1){
                    startActivity(new Intent(activity,AblumPicturePlayerActivity.class).putExtra("bookid", Integer.parseInt(String.valueOf(downLoadBeanList.get(position).getBookId()))));
                }
            }
        });

        downLoadAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteBookPop(downLoadBeanList.get(position).getBookId(), downLoadBeanList.get(position).getBookName());
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * 弹出确认删除对话框
     */
    private void showDeleteBookPop(final Long bookId, final String bookName) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_delete_download_pop, null);
        // Full-size dialog that cannot be cancelled, so only the two buttons below close it.
        final CustomDialog dialog = new CustomDialog(activity)
                .setView(contentView)
                .setWidAndhei(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancel(false)
                .build();
        TextView contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        contentTv.setText("是否删除 " + bookName + "?");
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dialogDismiss();
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then deletes the row by id, confirms with a toast and reloads
                // so the grid drops the deleted book.
                dialog.dialogDismiss();
                mGreenDaoManager.deleteDownLoadById(bookId);
                TXToastUtil.getInstatnce().showMessage(bookName + " 删除成功!");
                queryDownLoadAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_download_layout;
    }
}
