/*
 * Binds StudentWatchCourseActivity's views on top of the BaseClassActivity bindings. The parent
 * constructor runs first, then seven activity fields are assigned and five views get listeners
 * that all forward to onViewClicked. image_back and image_share get listeners but no field, so
 * they are held only here for unbind. unbind clears this class's fields and listeners, then hands
 * over to the parent.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.strategy.BaseClassActivity_ViewBinding;

public class StudentWatchCourseActivity_ViewBinding extends BaseClassActivity_ViewBinding {
    /**
     * This class's own reference to the activity, separate from the parent's; it becomes null
     * after unbind.
     */
    private StudentWatchCourseActivity target;

    /**
     * The field names do not follow bind order. Pair each one with its view by the assignment
     * line, for example layoutHandUpView holds layout_hand_up.
     */
    private View viewFullScreenView;
    private View layoutHandUpView;
    private View mRemoteContainerView;
    private View imageShareView;
    private View imageBackView;

    @UiThread
    public StudentWatchCourseActivity_ViewBinding(StudentWatchCourseActivity target) {
        // Uses the whole window as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentWatchCourseActivity_ViewBinding(final StudentWatchCourseActivity target, View source) {
        // The parent binds first, so inherited fields are assigned before this class's own.
        super(target, source);

        this.target = target;

        View view;
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
        // The full-screen frame is both a field and a click target: tapping it leaves full screen.
        view = Utils.findRequiredView(source, R.id.view_full_screen, "field 'viewFullScreen' and method 'onViewClicked'");
        target.viewFullScreen = Utils.castView(view, R.id.view_full_screen, "field 'viewFullScreen'", FrameLayout.class);
        viewFullScreenView = view;
        // The debouncing listener drops a click that arrives before the previous click's frame
        // ends, so a double tap gives a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.mLocalContainer, "field 'mLocalContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mRemoteContainer, "field 'mRemoteContainer' and method 'onViewClicked'");
        target.mRemoteContainer = Utils.castView(view, R.id.mRemoteContainer, "field 'mRemoteContainer'", FrameLayout.class);
        mRemoteContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field keeps the name layout_hand_up, matching the activity, while the holder here is
        // layoutHandUpView.
        view = Utils.findRequiredView(source, R.id.layout_hand_up, "field 'layout_hand_up' and method 'onViewClicked'");
        target.layout_hand_up = Utils.castView(view, R.id.layout_hand_up, "field 'layout_hand_up'", ImageView.class);
        layoutHandUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
        // image_back and image_share are looked up only for their listeners; the activity has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_share, "method 'onViewClicked'");
        imageShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudentWatchCourseActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLessonName = null;
        target.llMainView = null;
        target.viewFullScreen = null;
        target.mLocalContainer = null;
        target.mRemoteContainer = null;
        target.layout_hand_up = null;
        target.tvOnlineCount = null;

        // Listeners are removed because each one captures target and would otherwise keep the
        // activity reachable from its view.
        viewFullScreenView.setOnClickListener(null);
        viewFullScreenView = null;
        mRemoteContainerView.setOnClickListener(null);
        mRemoteContainerView = null;
        layoutHandUpView.setOnClickListener(null);
        layoutHandUpView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        imageShareView.setOnClickListener(null);
        imageShareView = null;

        // The parent's bindings are released last, the reverse of the constructor order.
        super.unbind();
    }
}
