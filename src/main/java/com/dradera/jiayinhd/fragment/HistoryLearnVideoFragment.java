/*
 * Lists a user's past lesson videos in a vertical RecyclerView and turns taps on the buttons
 * inside each row into actions for that row's lesson. initView builds the list and its adapter
 * over the shared videoList field. setVideoList later refills that same list from outside and
 * refreshes the adapter. Each button opens an activity with extras taken from the tapped item,
 * shows a lesson profile dialog, or shows a toast when a courseware or homework address is
 * missing.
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
import com.dradera.jiayinhd.adapter.HistoryLearnVideoAdapter;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.HistoryLearnBean;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class HistoryLearnVideoFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list for the adapter. It is refilled in place rather than replaced, so the adapter
     * built in initRecyclerView keeps seeing the current items.
     */
    private List<HistoryLearnBean.ResultBean.VideoListBean> videoList = new ArrayList<>();
    private HistoryLearnVideoAdapter adapter;

    public static HistoryLearnVideoFragment newInstance() {
        return new HistoryLearnVideoFragment();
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
    }

    /**
     * Called from initView. It must run before setVideoList, which notifies the adapter created
     * here.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HistoryLearnVideoAdapter(activity, videoList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches by the id of the clicked child view, and position indexes videoList.
                // Ids not listed here do nothing.
                switch (view.getId()) {
                    case R.id.tv_course_profile:
                        showCourseProfileDialog(videoList.get(position).getInfos());
                        break;
                    case R.id.tv_course_replay:
                        // The replay and video buttons both pack the class id, the lesson name
                        // from the item's infos, the lesson id and the lesson index into a Lesson
                        // extra. They differ in the player they open and the address they pass.
                        Lesson lesson = new Lesson(videoList.get(position).getClass_id(),
                                videoList.get(position).getLesson_id(),
                                videoList.get(position).getInfos().getLesson_name(),
                                videoList.get(position).getLesson_index());
                        // Replay passes the room name, video_url and the start and stop times
                        // along with the lesson. The video button below passes only mp4_url.
                        startActivity(new Intent(activity, CourseReplayActivity.class)
                                .putExtra("room_name", videoList.get(position).getRoom_name())
                                .putExtra("video_url", videoList.get(position).getVideo_url())
                                .putExtra("start_time", videoList.get(position).getStart_time())
                                .putExtra("stop_time", videoList.get(position).getStop_time())
                                .putExtra("lesson", lesson));
                        break;
                    case R.id.tv_course_video:
                        Lesson lesson1 = new Lesson(videoList.get(position).getClass_id(),
                                videoList.get(position).getLesson_id(),
                                videoList.get(position).getInfos().getLesson_name(),
                                videoList.get(position).getLesson_index());
                        // 进入视频播放器
                        startActivity(new Intent(activity, CoursePlayerActivity.class)
                                .putExtra("video_url", videoList.get(position).getMp4_url())
                                .putExtra("lesson", lesson1));
                        break;
                    case R.id.tv_course_courseware:
                        // A null or empty courseware address shows a toast instead of opening the
                        // viewer. Otherwise TbsActivity gets a fixed title and the address.
                        if (!UIUtils.isNullOrEmpty(videoList.get(position).getKejian())) {
                            startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "课件")
                                    .putExtra("tbsUrl", videoList.get(position).getKejian()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无课件信息");
                        }
                        break;
                    case R.id.tv_course_homework:
                        // Uses the same check and viewer as courseware, but with the homework
                        // address and title.
                        if (!UIUtils.isNullOrEmpty(videoList.get(position).getHomework())) {
                            startActivity(new Intent(activity, TbsActivity.class).putExtra("tbsTitle", "作业")
                                    .putExtra("tbsUrl", videoList.get(position).getHomework()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无作业信息");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Clears the list and copies the given items into it element by element, then redraws every
     * row. Later changes to the caller's list do not reach the screen until this is called again.
     */
    public void setVideoList(List<HistoryLearnBean.ResultBean.VideoListBean> videoList) {
        this.videoList.clear();
        this.videoList.addAll(videoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    /**
     * Builds a centred, full-width dialog from the given lesson info. Touching outside does not
     * close it, but the back key (cancelable) and the guanbi button do. The six text fields are
     * filled after show(), on the already inflated view. The dialog is returned so the caller can
     * keep or dismiss it.
     */
    public Dialog showCourseProfileDialog(HistoryLearnBean.ResultBean.VideoListBean.InfosBeanX info) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_course_profile_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView) view.findViewById(R.id.tv_lesson_time)).setText(info.getLesson_time());
        ((TextView) view.findViewById(R.id.tv_teacher_name)).setText(info.getTeacher_name());
        ((TextView) view.findViewById(R.id.tv_description)).setText(info.getDescription());
        ((TextView) view.findViewById(R.id.tv_lesson_name)).setText(info.getLesson_name());
        ((TextView) view.findViewById(R.id.tv_outline)).setText(info.getOutline());
        ((TextView) view.findViewById(R.id.tv_learning_suggest)).setText(info.getLearning_suggest());
        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Uses the same window setup as the profile dialog, but with the homework layout and no data
     * filled in. Only the close button is wired.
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
}
