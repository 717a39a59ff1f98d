/*
 * Lists a user's live lessons and lets each row open the lesson room, a profile dialog, or
 * homework and courseware pages. The rows are supplied from outside through setLiveList, which
 * refills the list the adapter holds. When the fragment updates and a user is logged in, it reads
 * the user id and token from the cache and posts a user-info request. The reply comes back through
 * the handler, which closes the progress dialog and keeps the returned info for later room entry.
 */
package com.dradera.jiayinhd.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.TbsActivity;
import com.dradera.jiayinhd.adapter.HistoryLearnLiveAdapter;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.HistoryLearnBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDecoration;
import com.dradera.jiayinhd.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表
 */

public class HistoryLearnLiveFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stay 0 and empty unless updateView finds a logged-in user; requestUserInfo sends whatever
     * they hold.
     */
    private int user_id = 0;
    private String apptoken = "";

    /**
     * Set only by a user-info reply with code 1; a later reply with another code keeps the earlier
     * value.
     */
    private PersonalInfoBean.InfoBean infoBean;
    private HistoryLearnLiveAdapter adapter;
    private List<HistoryLearnBean.ResultBean.LiveListBean> liveList = new ArrayList<>();

    private String[] fileNamesArr = {"XLSX", "PPTX", "DOC", "PDF"};
    private String[] urlArr = {"http://zyweike.cdn.bcebos.com/zyweike/ep1/2018/04/02/周末加班统计.xlsx",
            "https://white-cn-edge-doc-convert.oss-cn-hangzhou.aliyuncs.com/-1/1.pptx",
            "http://www.hnswdx.gov.cn/files/upload/file/20170516/6363055528268240781772355.doc",
            "http://wwwfujian.book118.com//dianzishu/%E5%90%8C%E5%9F%8E%E7%BD%91/3%E6%9C%88%E5%88%9D_83402/pdf/%E5%90%8C%E7%A8%8B%E7%BD%91%E5%BC%80%E5%B9%B3%E6%97%85%E6%B8%B8%E6%94%BB%E7%95%A5%EF%BC%882012%E5%B9%B4%E7%89%88%EF%BC%89.pdf"
    };

    /**
     * Receives the result of requestUserInfo; built with the default constructor, it runs on the
     * looper of the thread that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, whatever its type or result, first closes the progress dialog opened by
            // requestUserInfo.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The reply body arrives as a JSON string in msg.obj.
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                //个人信息
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    // gson is not declared here, so it comes from the base fragment.
                    PersonalInfoBean personalInfoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    if (personalInfoBean.getCode() == 1) {
                        infoBean = personalInfoBean.getInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static HistoryLearnLiveFragment newInstance() {
        return new HistoryLearnLiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        // When no user is logged in, nothing is requested and infoBean keeps whatever value it
        // had.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

            requestUserInfo();
        }
    }
    
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HistoryLearnLiveAdapter(activity, liveList);
        // Vertical list with a divider drawable between rows.
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One listener serves all clickable children of a row; the clicked view's id picks
                // the action, and ids not listed are ignored.
                switch (view.getId()) {
                    case R.id.itemView:
                        Lesson lesson = new Lesson(liveList.get(position).getClass_id(), liveList.get(position).getLesson_id(),
                                liveList.get(position).getInfos().getLesson_name(), liveList.get(position).getLesson_index());
                        // infoBean can still be null here if the user-info reply has not arrived
                        // yet or did not return code 1; roomEntry then does nothing.
                        roomEntry(liveList.get(position).getRoom_name(), infoBean, lesson, 2);
                        break;
                    case R.id.tv_course_profile:
                        // Passes only the row's info part, which supplies every text in the
                        // profile dialog.
                        showCourseProfileDialog(liveList.get(position).getInfos());
                        break;
                    case R.id.tv_course_homework:
                        // Homework and courseware open in TbsActivity with a fixed title and the
                        // row's URL; a null or empty URL shows a toast instead.
                        if (!UIUtils.isNullOrEmpty(liveList.get(position).getHomework())) {
                            startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "作业").putExtra("tbsUrl", liveList.get(position).getHomework()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无作业信息");
                        }
                        break;
                    case R.id.tv_course_courseware:
                        if (!UIUtils.isNullOrEmpty(liveList.get(position).getKejian())) {
                            startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "课件").putExtra("tbsUrl", liveList.get(position).getKejian()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无课件信息");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        // Closed again in handleMessage when the reply arrives, whatever its result.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        // The result is posted to handler with REQUEST_KIDS_USERINFO as its what, which selects
        // the parsing case there.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }


    /**
     * Replaces the rows in place because the adapter holds this same list; it must run after
     * initView has made the adapter, and a null argument makes addAll throw.
     */
    public void setLiveList(List<HistoryLearnBean.ResultBean.LiveListBean> liveBeanList) {
        liveList.clear();
        liveList.addAll(liveBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a centred, full-width dialog that the back key can close but a touch outside cannot,
     * fills the lesson texts from infosBean after showing it, and wires the close button; the
     * dialog is returned so a caller can keep or dismiss it.
     */
    public Dialog showCourseProfileDialog(HistoryLearnBean.ResultBean.LiveListBean.InfosBean infosBean) {
        // 自定义Dialog配置
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);        //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.share_animation);    //添加动画
        // 自定义Dialog显示布局
        final View view = View.inflate(activity, R.layout.dialog_course_profile_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView) view.findViewById(R.id.tv_lesson_time)).setText(infosBean.getLesson_time());
        ((TextView) view.findViewById(R.id.tv_teacher_name)).setText(infosBean.getTeacher_name());
        ((TextView) view.findViewById(R.id.tv_description)).setText(infosBean.getDescription());
        ((TextView) view.findViewById(R.id.tv_lesson_name)).setText(infosBean.getLesson_name());
        ((TextView) view.findViewById(R.id.tv_outline)).setText(infosBean.getOutline());
        ((TextView) view.findViewById(R.id.tv_learning_suggest)).setText(infosBean.getLearning_suggest());
        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Same window setup as the profile dialog but with the homework layout and no texts filled in;
     * only the close button is wired.
     */
    public Dialog showHomeworkDialog() {
        // 自定义Dialog配置
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);        //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.share_animation);    //添加动画
        // 自定义Dialog显示布局
        final View view = View.inflate(activity, R.layout.dialog_course_homework_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
