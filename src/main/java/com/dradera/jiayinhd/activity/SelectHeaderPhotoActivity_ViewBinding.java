/*
 * Connects SelectHeaderPhotoActivity to its layout. The constructor looks up views by id, stores
 * five of them in the activity's fields, and gives five clickable views listeners that all forward
 * to onViewClicked. The clickable views are also kept in this object so unbind can remove their
 * listeners later. unbind may run only once after construction, and a second call throws.
 */
package com.dradera.jiayinhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class SelectHeaderPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the sign that the bindings were
     * already cleared.
     */
    private SelectHeaderPhotoActivity target;

    /**
     * Kept apart from the activity fields because image_back and tv_save have no field in the
     * activity, yet their listeners still have to be removed in unbind.
     */
    private View ivPrePageView;
    private View ivNextPageView;
    private View tvSaveAndNextView;
    private View imageBackView;
    private View tvSaveView;

    @UiThread
    public SelectHeaderPhotoActivity_ViewBinding(SelectHeaderPhotoActivity target) {
        // Searches from the window's decor view, so any id in the whole window can be found; the
        // content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectHeaderPhotoActivity_ViewBinding(final SelectHeaderPhotoActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw, quoting the description string, if the id
        // is missing or the view has the wrong type. A layout that drops one of these ids
        // therefore fails at bind time rather than later.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pre_page, "field 'ivPrePage' and method 'onViewClicked'");
        target.ivPrePage = Utils.castView(view, R.id.iv_pre_page, "field 'ivPrePage'", ImageView.class);
        ivPrePageView = view;
        // The debouncing listener drops a click that arrives before the previous one's frame has
        // finished, so a double tap reaches onViewClicked once. The activity tells the buttons
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage' and method 'onViewClicked'");
        target.ivNextPage = Utils.castView(view, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
        ivNextPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_and_next, "field 'tvSaveAndNext' and method 'onViewClicked'");
        target.tvSaveAndNext = Utils.castView(view, R.id.tv_save_and_next, "field 'tvSaveAndNext'", TextView.class);
        tvSaveAndNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // image_back and tv_save are looked up only to attach listeners; no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectHeaderPhotoActivity target = this.target;
        // A second call finds target already null and fails loudly instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivPrePage = null;
        target.viewPager = null;
        target.ivNextPage = null;
        target.tvSaveAndNext = null;

        // Each anonymous listener captures target, so leaving a listener on its view would keep
        // the activity reachable from the view tree.
        ivPrePageView.setOnClickListener(null);
        ivPrePageView = null;
        ivNextPageView.setOnClickListener(null);
        ivNextPageView = null;
        tvSaveAndNextView.setOnClickListener(null);
        tvSaveAndNextView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
