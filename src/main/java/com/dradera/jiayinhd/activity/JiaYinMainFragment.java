/*
 * Runs the hub as a full-screen DialogFragment whose content comes from three network requests,
 * all answered on one Handler. onCreateView binds views, builds the grid and the settings popup,
 * and asks for the selected works; onResume asks for the account info when a user is logged in;
 * the audio-book entry asks for story tags. Each request shows the shared progress dialog, each
 * reply dismisses it, and msg.what picks which view to fill. onDestroyView drops pending replies
 * and closes dialogs before unbinding the views.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.AudioStoryAdapter;
import com.dradera.jiayinhd.adapter.SelectedWorksAdapter;
import com.dradera.jiayinhd.entity.EduElitebookBean;
import com.dradera.jiayinhd.entity.JiaYinTagsBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.GlideTools;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.utils.lib_mgson.MGson;
import com.dradera.jiayinhd.widget.DialogProgressHelper;
import com.dradera.jiayinhd.widget.StrokeTextView;
import com.dradera.jiayinhd.widget.flowlayout.FlowLayout;
import com.dradera.jiayinhd.widget.popup.BasePopup;
import com.dradera.jiayinhd.widget.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 嘉音主页: full-screen hub shown over HomeActivity. Avatar and nickname of the account, the
 * selected works grid, and the entries 有声书 (story tags → JiaYinTagBookActivity), 推荐书单,
 * 直播课堂 and the settings menu. Back closes it and shows the book home behind.
 */
public class JiaYinMainFragment extends DialogFragment {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    StrokeTextView tv_nickname;
    @BindView(R.id.tv_audio_book)
    StrokeTextView tvAudioBook;
    @BindView(R.id.tv_live_class)
    StrokeTextView tvLiveClass;
    @BindView(R.id.tv_recommend_book)
    StrokeTextView tvRecommendBook;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set in onCreateView and released in onDestroyView; the bound fields are valid only between
     * those two calls.
     */
    private Unbinder unbinder;
    private Gson gson = MGson.newGson();
    /**
     * Owned by this fragment and handed to the adapter by reference, so the handler updates the
     * grid by editing this list in place and calling notifyDataSetChanged, never by replacing it.
     */
    private List<EduElitebookBean.ResultBean> list = new ArrayList<>();
    private SelectedWorksAdapter adapter;
    /**
     * Account of the logged-in user; filled by a successful user info reply and reset to null when
     * onResume finds nobody logged in.
     */
    private PersonalInfoBean.InfoBean infoBean;
    private EasyPopup mAbovePop;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the isAdded check, so the spinner closes even for replies that
            // arrive after the view is gone.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            // A reply that comes after the dialog has closed has no views left to fill.
            if (!isAdded()) {
                return;
            }
            String result = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + result);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(result, PersonalInfoBean.class);
                    // Success here is code 1, unlike the book list reply below, which needs 200;
                    // any other code leaves the previous avatar and nickname on screen.
                    if (personalInfoBean != null && personalInfoBean.getCode() == 1) {
                        infoBean = personalInfoBean.getInfo();
                        GlideTools.get().loadCircularPic(getActivity(), infoBean.getAvatar(), iv_avatar);
                        tv_nickname.setText(infoBean.getNickname());
                    }
                    break;
                case InterfaceManager.REQUEST_EDU_ELITEBOOK:
                    EduElitebookBean eduElitebookBean = gson.fromJson(result, EduElitebookBean.class);
                    // Cleared before the check, so a failed or empty reply empties the grid
                    // instead of keeping the old books.
                    list.clear();
                    if (eduElitebookBean != null && eduElitebookBean.getCode() == 200 && eduElitebookBean.getResult() != null) {
                        list.addAll(eduElitebookBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case InterfaceManager.REQUEST_EDU_JIAYIN_TAGS:
                    JiaYinTagsBean tagsBean = gson.fromJson(result, JiaYinTagsBean.class);
                    // A missing or empty tag list shows a toast instead of an empty dialog.
                    if (tagsBean != null && !UIUtils.isNullOrEmpty(tagsBean.getTags())) {
                        showAudioStoryDialog(tagsBean.getTags());
                    } else {
                        TXToastUtil.getInstatnce().showMessage("暂无有声书分类");
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, or the full-screen no-title theme is
        // not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiayin_main_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        initAbovePop();
        // Fetched once per view creation; the grid keeps this list across resumes.
        requestEduElitebook();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login or profile screens refreshes the
        // avatar and nickname, showing the progress dialog each time.
        if (UIUtils.isLogin(getActivity())) {
            requestUserInfo();
        } else {
            infoBean = null;
            iv_avatar.setImageResource(R.drawable.default_avatar);
            tv_nickname.setText("未登录");
        }
    }

    @Override
    public void onDestroyView() {
        // Pending replies are removed first, so handleMessage cannot reach views that unbind is
        // about to clear.
        handler.removeCallbacksAndMessages(null);
        DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
        if (mAbovePop != null) {
            mAbovePop.dismiss();
        }
        super.onDestroyView();
        // Nulls the bound views; anything that touches them after this sees null.
        unbinder.unbind();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new SelectedWorksAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A book_type of 0 opens the audio player and 1 opens the picture player, each
                // given the book id as "bookid"; any other value makes the tap do nothing.
                int book_type = list.get(position).getBook_type();
                if (book_type == 0) {
                    startActivity(new Intent(getActivity(), AblumAudioPlayerActivity.class).putExtra("bookid", list.get(position).getBook_id()));
                } else if (book_type == 1) {
                    startActivity(new Intent(getActivity(), AblumPicturePlayerActivity.class).putExtra("bookid", list.get(position).getBook_id()));
                }
            }
        });
    }

    private void requestUserInfo() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads userid and apptoken from the cached login; this method is called only from
        // onResume after UIUtils.isLogin has passed.
        map.put("userid", UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getApptoken());
        // The reply comes back on handler with what set to REQUEST_KIDS_USERINFO, which selects
        // the case that fills the header.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    private void requestEduElitebook() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/edu_elitebook", InterfaceManager.REQUEST_EDU_ELITEBOOK);
    }

    private void requestJiaYinTags() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/jiayin_tags", InterfaceManager.REQUEST_EDU_JIAYIN_TAGS);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_audio_book, R.id.tv_live_class, R.id.tv_recommend_book, R.id.iv_jiayin_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The avatar opens the profile theme page when a user is logged in, otherwise the
                // not-logged-in screen.
                if (UIUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), ThemePageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NotLoginActivity.class));
                }
                break;
            case R.id.tv_audio_book://有声书
                requestJiaYinTags();
                break;
            case R.id.tv_live_class://直播课堂
                startActivity(new Intent(getActivity(), EduClassListActivity.class));
                break;
            case R.id.tv_recommend_book://推荐书单
                // 推荐书单 reuses the category list screen, passing its title and tag id as string
                // extras.
                startActivity(new Intent(getActivity(), CategoryBookListActivity.class).putExtra("bookCategoryType", "推荐书单").putExtra("tagId", "2"));
                break;
            case R.id.iv_jiayin_setting://设置
                // The popup is built once in onCreateView and shown below the settings icon,
                // aligned to its right edge.
                mAbovePop.showAtAnchorView(view, BasePopup.VERTICAL_ALIGN_BOTTOM, BasePopup.HORIZONTAL_RIGHT);
                break;
        }
    }

    /**
     * 有声故事分类: tap a tag → its books in JiaYinTagBookActivity.
     */
    private Dialog showAudioStoryDialog(final List<JiaYinTagsBean.TagsBean> tags) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View contentView = View.inflate(getActivity(), R.layout.dialog_jiayin_tags_layout, null);
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        FlowLayout flowLayout = contentView.findViewById(R.id.flowLayout);
        flowLayout.setAdapter(new AudioStoryAdapter(getActivity(), tags));
        // Assumes the adapter added one child per tag in list order, so child i gets the click
        // handler for tags.get(i); a tag click closes this dialog before opening that tag's books.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final JiaYinTagsBean.TagsBean tag = tags.get(i);
            flowLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(getActivity(), JiaYinTagBookActivity.class)
                            .putExtra("tagId", tag.getId())
                            .putExtra("tagName", tag.getName()));
                }
            });
        }
        // The close button only dismisses the dialog; because of the two flags set above, touching
        // outside or pressing back also cancels it.
        contentView.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 设置弹窗: parent settings (login needed) and system settings.
     */
    private void initAbovePop() {
        // Each option dismisses the popup before starting its screen, so the popup is not still
        // open on return. Parent settings falls back to the not-logged-in screen when nobody is
        // logged in; system settings opens either way.
        mAbovePop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_any)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup popup) {
                        view.findViewById(R.id.tv_parent_set).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                if (UIUtils.isLogin(getActivity())) {
                                    startActivity(new Intent(getActivity(), ParentSetActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), NotLoginActivity.class));
                                }
                            }
                        });
                        view.findViewById(R.id.tv_system_set).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                            }
                        });
                    }
                })
                .apply();
    }
}
