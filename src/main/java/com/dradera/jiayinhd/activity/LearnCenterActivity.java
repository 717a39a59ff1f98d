/*
 * Shows the logged-in user's learning center: a list of paid classes, each opening a course
 * screen, and an entry into today's live lessons through a bottom dialog. When updateView finds a
 * login, it caches the user id and token and fires three POST requests. All three replies arrive
 * at the same handler, keyed by request code. User info fills infoBean; today's lessons fill
 * todayList and reveal the live-time banner; paid classes refill payedClassList and refresh the
 * list. The dialog and roomEntry read these fields, so what they get depends on which replies have
 * already come back.
 */
package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.CourseListAdapter;
import com.dradera.jiayinhd.adapter.MultitermClassAdapter;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.MyPayedClassBean;
import com.dradera.jiayinhd.entity.PersonalInfoBean;
import com.dradera.jiayinhd.entity.TodayLessonBean;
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

public class LearnCenterActivity extends BaseActivity  {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.rl_today_lesson)
    RelativeLayout rlTodayLesson;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int user_id = 0;
    private String apptoken = "";

    /**
     * Filled from the today-lesson reply and read only by the class-entry dialog. It is cleared
     * only when a successful reply carries a result, so a failed reply keeps the previous entries.
     */
    private List<TodayLessonBean.ResultBean.ListBean> todayList = new ArrayList<>();
    /**
     * Backs both the course adapter and its click handler. It is cleared on every paid-class
     * reply, even a failed one.
     */
    private List<MyPayedClassBean.ResultBean> payedClassList = new ArrayList<>();
    private CourseListAdapter adapter;
    /**
     * Stays null until a user-info reply with code 1 arrives, and is passed on as is to roomEntry.
     */
    private PersonalInfoBean.InfoBean infoBean;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each reply dismisses the progress dialog, whichever of the three requests it
            // answers.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    // User info treats code 1 as success, while the two lesson replies below use
                    // 200.
                    if (personalInfoBean.getCode() == 1) {
                        infoBean = personalInfoBean.getInfo();
                    }
                    break;
                case InterfaceManager.REQUEST_EDU_TODAYLESSON:
                    TodayLessonBean todayLessonBean = gson.fromJson(obj, TodayLessonBean.class);

                    // On a non-200 code or an empty result, the banner keeps its layout visibility
                    // and todayList is left untouched.
                    if (todayLessonBean.getCode() == 200) {
                        if(!UIUtils.isNullOrEmpty(todayLessonBean.getResult())) {
                            rlTodayLesson.setVisibility(View.VISIBLE);
                            // The label is the fixed prefix followed by the class_time value
                            // exactly as received.
                            tvLiveTime.setText("今日直播   " + todayLessonBean.getResult().getClass_time());
                            todayList.clear();
                            if(!UIUtils.isNullOrEmpty(todayLessonBean.getResult().getList())) {
                                todayList.addAll(todayLessonBean.getResult().getList());
                            }
                        }
                    }
                    break;
                case InterfaceManager.REQUEST_EDU_MYPAYEDCLASS:
                    MyPayedClassBean myPayedClassBean = gson.fromJson(obj, MyPayedClassBean.class);
                    payedClassList.clear();
                    // For example, code 200 with three classes gives three rows. Code 200 with an
                    // empty result, or any other code, leaves the list empty after the clear
                    // above. notifyDataSetChanged runs in every case.
                    if (myPayedClassBean.getCode() == 200&&!UIUtils.isNullOrEmpty(myPayedClassBean.getResult())) {
                        payedClassList.addAll(myPayedClassBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    protected void initView() {
        tv_title.setText("学习中心");

      initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new CourseListAdapter(this, payedClassList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the course screen for the tapped class and passes its class_id.
                startActivity(new Intent(activity, MyBuyedCourseActivity.class)
                        .putExtra("class_id", payedClassList.get(position).getClass_id()));
            }
        });
    }

    /**
     * Nothing is loaded here; all fetching happens in updateView, and only when a user is logged
     * in.
     */
    @Override
    protected void initData() {


    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
        // Without a login no request is sent, so both lists stay empty and infoBean stays null.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

         requestUserInfo();
            requestEduTodaylesson();
            requestEduMypayedclass();
        }
    }

    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // This endpoint takes the key userid, while the two lesson endpoints below take user_id.
        Map<String, Object> map = new HashMap();
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://kids-api.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    private void requestEduTodaylesson() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://kids-api.example/api/edu_todaylesson", map, InterfaceManager.REQUEST_EDU_TODAYLESSON);
    }
    private void requestEduMypayedclass() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://kids-api.example/api/edu_mypayedclass", map, InterfaceManager.REQUEST_EDU_MYPAYEDCLASS);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_center;
    }

    /**
     * 教室入口
     *
     */
    public Dialog showMultitermClassDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View contentView = View.inflate(activity, R.layout.dialog_multiterm_class_layout, null);
        window.setContentView(contentView);
        // The dialog is full width and two fifths of the screen height. For example, a 1200-pixel
        // screen gives 1200*2 = 2400, then /5 = 480 pixels; multiplying first keeps the integer
        // division exact.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getScreenHeights(activity) * 2 / 5);
        dialog.show();
        RecyclerView dialogRecyclerView =  contentView.findViewById(R.id.recyclerView);
        dialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built on todayList as it stands when the dialog opens, so it shows whatever the
        // today-lesson reply has filled in by then; an empty list shows no rows.
        MultitermClassAdapter adapter = new MultitermClassAdapter(this, todayList);
        dialogRecyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        dialogRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the dialog first. It then builds a Lesson from the tapped row's class id,
                // lesson id, name and index, and passes it to roomEntry with the room name,
                // infoBean and the constant 2.
                dialog.dismiss();
                Lesson lesson = new Lesson(todayList.get(position).getClass_id(), todayList.get(position).getLesson_id(),
                        todayList.get(position).getLesson_name(), todayList.get(position).getLesson_index());
                roomEntry( todayList.get(position).getRoom_name(), infoBean, lesson, 2);
            }
        });
        return dialog;
    }

    /**
     * Back finishes the activity, history-learn opens the history screen, and enter-class opens
     * the lesson dialog.
     */
    @OnClick({R.id.image_back, R.id.tv_enter_class, R.id.tv_history_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_history_learn:
                startActivity(new Intent(activity, HistoryLearnActivity.class));
                break;
            case R.id.tv_enter_class:
                showMultitermClassDialog();
                break;
        }
    }
}
