/*
 * Shows the video lessons of a purchased course as a vertical list, and sends each row's buttons
 * to a player, a replay screen, a web viewer, or a profile dialog. The fragment owns `videoList`.
 * `initRecyclerView` builds the adapter over that same list instance, and `setVideoList` later
 * refills it in place and notifies the adapter. So `setVideoList` needs `initView` to have run
 * first, or `adapter` is still null. Every click handler reads the tapped row straight from
 * `videoList` by adapter position. Dialogs are built on the host `activity`.
 */
package com.dradera.jiayinhd.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import com.dradera.jiayinhd.activity.CoursePlayerActivity;
import com.dradera.jiayinhd.activity.CourseReplayActivity;
import com.dradera.jiayinhd.activity.TbsActivity;
import com.dradera.jiayinhd.adapter.VideoCourseAdapter;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.MyBuyedClassBean;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class CourseListVideoFragment extends BaseFragment {
    
    private VideoCourseAdapter adapter;
    /**
     * The adapter holds this exact list instance, so the list is cleared and refilled rather than
     * reassigned. Pointing the field at a new list would leave the adapter showing the old rows.
     */
    private List<MyBuyedClassBean.ResultBean.VideoListBean> videoList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    /**
     * Takes no arguments; all lesson data arrives later through `setVideoList`.
     */
    public static CourseListVideoFragment newInstance() {
        return new CourseListVideoFragment();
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
    
    }
    
    /**
     * Wires a linear vertical layout, the adapter and a divider decoration, then attaches the
     * per-button click dispatcher. It must run before any call to `setVideoList`, which relies on
     * `adapter`.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VideoCourseAdapter(activity, videoList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // Fires for child views the adapter registers as clickable. The switch picks the action
        // from the clicked view's id, and `position` indexes `videoList` directly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_course_video:
                        // The `Lesson` passed on carries class id, lesson id, the lesson name from
                        // `getInfos()`, and lesson index. `getInfos()` is dereferenced here
                        // without a check, so it must be non-null.
                        Lesson lesson = new Lesson(videoList.get(position).getClass_id(), videoList.get(position).getLesson_id(),
                                videoList.get(position).getInfos().getLesson_name(), videoList.get(position).getLesson_index());
                        // The recorded lesson goes to the player with its mp4 URL under the
                        // `video_url` key.
                        startActivity(new Intent(activity, CoursePlayerActivity.class)
                                .putExtra("video_url", videoList.get(position).getMp4_url())
                                .putExtra("lesson", lesson));
                        break;
                    case R.id.tv_course_replay:
                        Lesson lesson1 = new Lesson(videoList.get(position).getClass_id(), videoList.get(position).getLesson_id(),
                                videoList.get(position).getInfos().getLesson_name(), videoList.get(position).getLesson_index());
                        // Replay reuses the `video_url` key but fills it from `getVideo_url`
                        // rather than the mp4 URL. It also passes the room name, start and stop
                        // times, and the same kind of `Lesson`.
                        startActivity(new Intent(activity, CourseReplayActivity.class)
                                .putExtra("room_name", videoList.get(position).getRoom_name())
                                .putExtra("video_url", videoList.get(position).getVideo_url())
                                .putExtra("start_time", videoList.get(position).getStart_time())
                                .putExtra("stop_time", videoList.get(position).getStop_time())
                                .putExtra("lesson",lesson1));
                        break;
                    case R.id.tv_course_courseware:
                        // Courseware opens in `TbsActivity` only when `UIUtils.isNullOrEmpty`
                        // rejects the kejian value. Otherwise a toast is shown and no screen
                        // starts.
                        if(!UIUtils.isNullOrEmpty(videoList.get(position).getKejian())){
                            startActivity(new Intent(activity, TbsActivity.class)
                                    .putExtra("tbsTitle","课件")
                                    .putExtra("tbsUrl",videoList.get(position).getKejian()));
                        }else TXToastUtil.getInstatnce().showMessage("暂无课件信息");
                        break;
                    case R.id.tv_course_homework:
                        // Same gate as courseware, using the homework value and a different title
                        // and toast.
                        if(!UIUtils.isNullOrEmpty(videoList.get(position).getHomework())){
                            startActivity(new Intent(activity, TbsActivity.class)
                                    .putExtra("tbsTitle","作业")
                                    .putExtra("tbsUrl",videoList.get(position).getHomework()));
                        }else TXToastUtil.getInstatnce().showMessage("暂无作业信息");
                        break;
                    case R.id.tv_course_profile:
                        // Passes the row's infos block as is; the dialog reads every text field
                        // from it.
                        showCourseProfileDialog(videoList.get(position).getInfos());
                        break;
                }
            }
        });
    }
    
    /**
     * Copies the elements of the argument into the owned list and redraws every row. A null
     * argument makes `addAll` throw after the list has already been cleared.
     */
    public void setVideoList(List<MyBuyedClassBean.ResultBean.VideoListBean> videoList) {
        this.videoList.clear();
        this.videoList.addAll(videoList);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Inflates the profile layout with no parent, sets it as the window content, and stretches it
     * to full width with wrapped height. It then shows the dialog and fills six text views from
     * the infos block. Lookups after `show()` still work because they search the inflated `view`.
     * The dialog is returned, but the click dispatcher ignores the return value.
     */
    public Dialog showCourseProfileDialog(MyBuyedClassBean.ResultBean.VideoListBean.InfosBeanX infosBeanX){
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        // Touches outside are ignored, while `setCancelable(true)` still lets the back key
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_course_profile_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tvLessonTime = view.findViewById(R.id.tv_lesson_time);
        TextView tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvLessonName = view.findViewById(R.id.tv_lesson_name);
        TextView tvOutline = (TextView) view.findViewById(R.id.tv_outline);
        TextView tvLearningSuggest = (TextView) view.findViewById(R.id.tv_learning_suggest);
        tvLessonTime.setText(infosBeanX.getLesson_time());
        tvTeacherName.setText(infosBeanX.getTeacher_name());
        tvDescription.setText(infosBeanX.getDescription());
        tvLessonName.setText(infosBeanX.getLesson_name());
        tvOutline.setText(infosBeanX.getOutline());
        tvLearningSuggest.setText(infosBeanX.getLearning_suggest());

        // `dialog` is declared final so this listener can close it from the layout's guanbi view.
        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
        
    }
    
    /**
     * Uses the same centered, full-width setup as the profile dialog, but with the homework
     * layout. Only the guanbi close view is wired, and no text is filled in.
     */
    public Dialog showHomeworkDialog(){
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_course_homework_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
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
