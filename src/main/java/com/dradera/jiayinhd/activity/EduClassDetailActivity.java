/*
 * Shows the lessons of one class and lets the user open, play or buy each lesson. initData reads
 * the class id from the launching intent. When updateView runs, it reads the user id and token if
 * the user is logged in and then requests the user info; it requests the lesson list in every
 * case. Every request posts its reply to the shared handler, which dispatches on msg.what. User
 * info fills infoBean, the lesson list refills list and resultBean, and a successful purchase
 * calls updateView again. Child-view clicks on a row lead to the buy dialog, the login screen, the
 * live room, the video player, or a web page for courseware or homework.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.adapter.EduClassDetailAdapter;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.BuyClassBean;
import com.dradera.jiayinhd.entity.EduLessonlistBean;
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

public class EduClassDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Keep their defaults until updateView finds a logged-in user, yet the lesson-list request
     * sends them either way.
     */
    private int user_id = 0;
    private String apptoken = "";
    /**
     * Comes from the "class_id" intent extra, or -1 when the extra is absent; every lesson-list
     * and purchase request sends it.
     */
    private int class_id;
    /**
     * Holds the result of the last code-200 lesson-list reply and is null before one arrives; the
     * buy dialog reads the price type, lesson count and final price from it.
     */
    private EduLessonlistBean.ResultBean resultBean;
    /**
     * The adapter shares this list object, so the handler edits it in place and then calls
     * notifyDataSetChanged; click positions index into it.
     */
    private List<EduLessonlistBean.ResultBean.LessonListBean> list = new ArrayList<>();
    /**
     * Set only by a user-info reply with code 1; the buy dialog reads the balance from its
     * getFenbei value.
     */
    private PersonalInfoBean.InfoBean infoBean;
    private EduClassDetailAdapter adapter;


    /**
     * Created with the no-argument constructor while the activity is built, so replies arrive on
     * that thread's looper, where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the reply is parsed, whatever its type or code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);

            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    // This endpoint reports success as code 1, while the lesson and purchase
                    // replies below use 200.
                    if (personalInfoBean.getCode() == 1) {
                        infoBean = personalInfoBean.getInfo();
                    }
                    break;
                case InterfaceManager.REQUEST_EDU_LESSON_LIST:
                    EduLessonlistBean eduLessonlistBean = gson.fromJson(obj, EduLessonlistBean.class);
                    // Cleared before the code check, so a failed reply leaves an empty list rather
                    // than the old rows.
                    list.clear();
                    if (eduLessonlistBean.getCode() == 200) {
                        resultBean = eduLessonlistBean.getResult();
                        tvTitle.setText(eduLessonlistBean.getResult().getClass_name());
                        list.addAll(eduLessonlistBean.getResult().getLesson_list());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Whole-class and single-lesson purchases share one reply type: the server message
                // is always shown as a toast.
                case InterfaceManager.REQUEST_EDU_BUY_CLASS:
                case InterfaceManager.REQUEST_EDU_BUY_LESSON:
                    BuyClassBean buyClassBean = gson.fromJson(obj, BuyClassBean.class);
                    TXToastUtil.getInstatnce().showMessage(buyClassBean.getMsg());
                    if (buyClassBean.getCode() == 200) {
                        // Reloads user info and the lesson list, so pay status and balance reflect
                        // the purchase.
                        updateView();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_class_detail_layout;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // -1 is the fallback when the extra is missing.
        class_id = getIntent().getIntExtra("class_id", -1);
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            // Only logged-in users fetch user info, so infoBean stays unset for guests.
            requestUserInfo();
        }
        requestEduLessonlist();
    }

    /**
     * Sets up a vertical list with 15-unit dividers over the shared list and handles clicks on
     * views inside each row by their ids.
     */
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EduClassDetailAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String pay_status;
                int lesson_status;
                switch (view.getId()) {
                    case R.id.itemView:
                        pay_status = list.get(position).getPay_status();
                        lesson_status = list.get(position).getLesson_status();

                        // For an unpaid row, a logged-in user gets the buy dialog and a guest is
                        // sent to NotLoginActivity. The dialog is in whole-class mode when the
                        // class price type is "2"; for example, "1" offers this row's lesson
                        // alone.
                        if (pay_status.equals("unpay")) {
                            if (UIUtils.isLogin(activity)) {
                                showBuyLessonDialog(resultBean.getPricetype().equals("2"), list.get(position).getId());
                            } else {
                                startActivity(new Intent(activity, NotLoginActivity.class));
                            }
                        } else {
                            // For a paid row, status 0 only shows a toast and 1 enters the live
                            // room with mode 2. Any other status, for example 2, plays the row's
                            // mp4 URL in CoursePlayerActivity, which also receives the Lesson.
                            Lesson lesson = new Lesson(class_id, list.get(position).getId(), list.get(position).getLesson_name(), list.get(position).getLesson_index());
                            if (lesson_status == 0) {
                                TXToastUtil.getInstatnce().showMessage("课程即将开始");
                            } else if (lesson_status == 1) {
                                roomEntry(list.get(position).getRoom_name(), infoBean, lesson, 2); // 直播
                            } else {
                                startActivity(new Intent(activity, CoursePlayerActivity.class).putExtra("video_url", list.get(position).getMp4_url()).putExtra("lesson", lesson)); //点播
                            }
                        }
                        break;
                    case R.id.tv_course_profile:
                        showCourseProfileDialog(list.get(position).getInfos());
                        break;
                    case R.id.tv_course_courseware:
                        // Opens the courseware URL in TbsActivity when it is neither null nor
                        // empty; otherwise only a toast appears.
                        if (!UIUtils.isNullOrEmpty(list.get(position).getKejian())) {
                            startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "课件").putExtra("tbsUrl", list.get(position).getKejian()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无课件信息");
                        }
                        break;
                    case R.id.tv_course_homework:
                        // Same check as for courseware, applied to the homework URL.
                        if (!UIUtils.isNullOrEmpty(list.get(position).getHomework())) {
                            startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "作业").putExtra("tbsUrl", list.get(position).getHomework()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无作业信息");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the key "userid", unlike the "user_id" key used by the edu endpoints. The reply comes
     * back under REQUEST_KIDS_USERINFO.
     */
    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/kids_userinfo", map, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    /**
     * Runs for guests too, and then sends user_id 0 together with the default token.
     */
    private void requestEduLessonlist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("class_id", class_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/edu_lessonlist", map, InterfaceManager.REQUEST_EDU_LESSON_LIST);
    }

    /**
     * Buys the whole class, so it sends only the class id and no lesson id.
     */
    private void requestEduBuyclass() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("class_id", class_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/edu_buyclass", map, InterfaceManager.REQUEST_EDU_BUY_CLASS);
    }


    /**
     * Buys one lesson: it sends the lesson id with lesson_type "single", plus the class id.
     */
    private void requestEduBuyLesson(final int lesson_id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("class_id", class_id);
        map.put("lesson_id", lesson_id);
        map.put("lesson_type", "single");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.service.example/api/edu_buylesson", map, InterfaceManager.REQUEST_EDU_BUY_LESSON);
    }


    /**
     * Shows a centred, full-width dialog filled from the lesson's six info fields. Touches outside
     * it are ignored, so only the back key or the guanbi view closes it. Returns the dialog, which
     * is already showing.
     */
    public Dialog showCourseProfileDialog(EduLessonlistBean.ResultBean.LessonListBean.InfosBean infosBean) {

        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        final View view = View.inflate(activity, R.layout.dialog_course_profile_layout, null);
        window.setContentView(view);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dialog is shown before its text views are filled; findViewById still works because
        // the content view was set above.
        dialog.show();

        TextView tvLessonTime = view.findViewById(R.id.tv_lesson_time);
        TextView tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvLessonName = view.findViewById(R.id.tv_lesson_name);
        TextView tvOutline = view.findViewById(R.id.tv_outline);
        TextView tvLearningSuggest = view.findViewById(R.id.tv_learning_suggest);
        tvLessonTime.setText(infosBean.getLesson_time());
        tvTeacherName.setText(infosBean.getTeacher_name());
        tvDescription.setText(infosBean.getDescription());
        tvLessonName.setText(infosBean.getLesson_name());
        tvOutline.setText(infosBean.getOutline());
        tvLearningSuggest.setText(infosBean.getLearning_suggest());

        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;

    }

    /**
     * Shows the homework layout in a centred dialog that only the back key or the guanbi view
     * closes; nothing in it is filled from data.
     */
    public Dialog showHomeworkDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_course_homework_layout, null);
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

    /**
     * Shows a bottom sheet that can be dismissed by touching outside it. isBuyclass picks the
     * title, whether the lesson count is shown, and which purchase request the buy button sends.
     * For example, with true the sheet shows the lesson count and buying calls requestEduBuyclass,
     * ignoring lesson_id.
     */
    public Dialog showBuyLessonDialog(final boolean isBuyclass, final int lesson_id) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);//添加动画
        final View view = View.inflate(activity, R.layout.dialog_buy_lesson_layout, null);
        window.setContentView(view);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tvPricetype = view.findViewById(R.id.tv_pricetype);
        TextView tvLessonCount = view.findViewById(R.id.tv_lesson_count);

        if (isBuyclass) {
            tvPricetype.setText("购买整部课程");
            tvLessonCount.setVisibility(View.VISIBLE);
            // %d takes the lesson count, so a class of 12 shows the number 12 in this line.
            tvLessonCount.setText(String.format("本课程共 %d 节课", resultBean.getLesson_count()));
        } else {
            tvPricetype.setText("购买本节课程");
            tvLessonCount.setVisibility(View.GONE);
        }
        TextView tvPrice = view.findViewById(R.id.tv_price);
        // Price and balance are formatted with %s, so they appear exactly as the server strings.
        tvPrice.setText(String.format("价格：%s 面包币", resultBean.getFinal_price()));

        TextView tvBalance = view.findViewById(R.id.tv_balance);
        tvBalance.setText(String.format("余额：%s 面包币", infoBean.getFenbei()));

        view.findViewById(R.id.tv_buy_lesson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the request shows the progress dialog until
                // the handler gets the reply.
                dialog.dismiss();
                if (isBuyclass) {
                    requestEduBuyclass();
                } else {
                    requestEduBuyLesson(lesson_id);
                }
            }
        });
        view.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens RechargeActivity; this screen does not reload anything itself.
                dialog.dismiss();
                startActivity(new Intent(activity, RechargeActivity.class));
            }
        });

        return dialog;

    }
}
