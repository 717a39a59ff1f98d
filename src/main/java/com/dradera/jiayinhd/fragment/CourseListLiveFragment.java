/*
 * Lists the user's purchased live lessons and opens an action for the tapped part of a row.
 * initView builds the adapter over liveList, and setLiveList refills that same list and then
 * notifies the adapter. When the user is logged in, updateView reads the cached user id and token
 * and requests user info. The Handler gets the JSON reply, closes the progress dialog and stores
 * infoBean when the reply's code is 1. A row tap opens the room-name dialog, whose join button
 * passes the typed name, infoBean and the lesson to roomEntry. The other buttons show the profile
 * dialog, open TbsActivity with the courseware or homework URL, or show a toast when that URL is
 * empty.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.TbsActivity;
import com.dradera.jiayinhd.adapter.LiveCourseAdapter;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.MyBuyedClassBean;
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

public class CourseListLiveFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays 0 and empty until updateView finds a logged-in user.
     */
    private int user_id = 0;
    private String apptoken = "";
    /**
     * Null until a user-info reply with code 1 arrives, so a join tapped before then passes null
     * to roomEntry.
     */
    private PersonalInfoBean.InfoBean infoBean;
    /**
     * This instance is shared with the adapter and must not be reassigned; setLiveList changes its
     * contents in place.
     */
    private List<MyBuyedClassBean.ResultBean.LiveListBean> liveList = new ArrayList<>();
    private LiveCourseAdapter adapter;

    public static CourseListLiveFragment newInstance() {
        return new CourseListLiveFragment();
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
        // When the user is not logged in, nothing is requested and the id, token and infoBean keep
        // their earlier values.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveCourseAdapter(activity, liveList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        // Positions index liveList directly, which works because the adapter was built on this
        // same list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.itemView:
                    // The lesson is built from the row's class id, lesson id, the lesson name from
                    // its infos and its lesson index.
                    Lesson lesson = new Lesson(liveList.get(position).getClass_id(), liveList.get(position).getLesson_id(), liveList.get(position).getInfos().getLesson_name(), liveList.get(position).getLesson_index());
                    showRoomNameDialog(lesson);
                    break;
                case R.id.tv_course_profile:
                    showCourseProfileDialog(liveList.get(position).getInfos());
                    break;
                case R.id.tv_course_courseware:
                    // A null or empty courseware URL shows a toast instead of opening the viewer.
                    // The homework case below follows the same pattern.
                    if (!UIUtils.isNullOrEmpty(liveList.get(position).getKejian()))
                        startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "课件").putExtra("tbsUrl", liveList.get(position).getKejian()));
                    else
                        TXToastUtil.getInstatnce().showMessage("暂无课件信息");
                    break;
                case R.id.tv_course_homework:
                    if (!UIUtils.isNullOrEmpty(liveList.get(position).getHomework()))
                        startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "作业").putExtra("tbsUrl", liveList.get(position).getHomework()));
                    else
                        TXToastUtil.getInstatnce().showMessage("暂无作业信息");
                    break;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog closes for every message, whatever its what code. msg.obj is
            // assumed to be the reply body as a String.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String obj = (String) msg.obj;
            MyLogger.i("handleMessage", "obj--" + obj);
            switch (msg.what) {
                case InterfaceManager.REQUEST_KIDS_USERINFO:
                    PersonalInfoBean personalInfoBean = gson.fromJson(obj, PersonalInfoBean.class);
                    // Any code other than 1 leaves infoBean unchanged.
                    if (personalInfoBean.getCode() == 1) {
                        infoBean = personalInfoBean.getInfo();
                    }
                    break;
            }
        }
    };

    private void requestUserInfo() {
        // The progress dialog shown here is closed only by handleMessage.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("userid", user_id);
        keyValues.put("apptoken", apptoken);
        // The request constant is echoed back as msg.what, which is how the handler's switch
        // recognises this reply.
        InterfaceManager.executeHttpPostRequest(handler, "https://app-server.example/api/kids_userinfo", keyValues, InterfaceManager.REQUEST_KIDS_USERINFO);
    }

    public void setLiveList(List<MyBuyedClassBean.ResultBean.LiveListBean> appointList) {
        // Because the adapter holds this list, it must already exist, so call this only after
        // initView has run.
        this.liveList.clear();
        this.liveList.addAll(appointList);

        adapter.notifyDataSetChanged();
    }

    public Dialog showRoomNameDialog(Lesson lesson) {
        // This window setup is repeated in all three dialog builders: centred, full width, height
        // fitted to its content and animated. Back dismisses it, but a touch outside does not.
        Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false); // Sets whether this dialog is
        // canceled when touched outside
        // the window's bounds. If setting
        // to true, the dialog is set to be
        // cancelable if not already set.
        dialog.setCancelable(true); // Sets whether this dialog is cancelable or
        // not.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置显示动画
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_room_name_layout, null);
        window.setContentView(view);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The text is read when join is tapped, so whatever is typed then, even an empty string,
        // goes to roomEntry.
        EditText editText = view.findViewById(R.id.editText);
        view.findViewById(R.id.tv_join_room).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before roomEntry runs.
                dialog.dismiss();
                roomEntry(editText.getText().toString(), infoBean, lesson, 2);
            }
        });

        view.findViewById(R.id.guanbi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * All six labels are filled from infosBean, so a null infosBean would fail here.
     */
    public Dialog showCourseProfileDialog(MyBuyedClassBean.ResultBean.LiveListBean.InfosBean infosBean) {
        Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false); // Sets whether this dialog is
        // canceled when touched outside
        // the window's bounds. If setting
        // to true, the dialog is set to be
        // cancelable if not already set.
        dialog.setCancelable(true); // Sets whether this dialog is cancelable or
        // not.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置显示动画
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_course_profile_layout, null);
        window.setContentView(view);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_lesson_time = view.findViewById(R.id.tv_lesson_time);
        tv_lesson_time.setText(infosBean.getLesson_time());
        TextView tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        tv_teacher_name.setText(infosBean.getTeacher_name());
        TextView tv_description = view.findViewById(R.id.tv_description);
        tv_description.setText(infosBean.getDescription());
        TextView tv_lesson_name = view.findViewById(R.id.tv_lesson_name);
        tv_lesson_name.setText(infosBean.getLesson_name());
        TextView tv_outline = view.findViewById(R.id.tv_outline);
        tv_outline.setText(infosBean.getOutline());
        TextView tv_learning_suggest = view.findViewById(R.id.tv_learning_suggest);
        tv_learning_suggest.setText(infosBean.getLearning_suggest());

        view.findViewById(R.id.guanbi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shows a fixed homework layout whose only control is the close button.
     */
    public Dialog showHomeworkDialog() {
        Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false); // Sets whether this dialog is
        // canceled when touched outside
        // the window's bounds. If setting
        // to true, the dialog is set to be
        // cancelable if not already set.
        dialog.setCancelable(true); // Sets whether this dialog is cancelable or
        // not.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置显示动画
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_course_homework_layout, null);
        window.setContentView(view);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.show();

        view.findViewById(R.id.guanbi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
