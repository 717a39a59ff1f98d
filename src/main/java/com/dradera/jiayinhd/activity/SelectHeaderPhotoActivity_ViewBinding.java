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

/**
 * Binds the views of SelectHeaderPhotoActivity and sends five clicks to its onViewClicked. Each
 * view that gets a listener is kept in a field so that unbind can detach that listener again.
 */
public class SelectHeaderPhotoActivity_ViewBinding implements Unbinder {
    private SelectHeaderPhotoActivity target;

    private View view7f090353;
    private View view7f090257;
    private View view7f090480;
    private View view7f0904f1;
    private View view7f090517;

    @UiThread
    public SelectHeaderPhotoActivity_ViewBinding(SelectHeaderPhotoActivity target) {
        // The activity form uses the window's decor view as the root for every lookup, so the
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectHeaderPhotoActivity_ViewBinding(final SelectHeaderPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the ivPrePage field and its click listener. findRequiredView
        // throws if the id is not in the layout, and the description string names what was
        // expected.
        view = Utils.findRequiredView(source, R.id.iv_pre_page, "field 'ivPrePage' and method 'onViewClicked'");
        target.ivPrePage = Utils.castView(view, R.id.iv_pre_page, "field 'ivPrePage'", ImageView.class);
        view7f090353 = view;
        // After one debounced click, further debounced clicks are dropped until the main thread
        // runs again, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage' and method 'onViewClicked'");
        target.ivNextPage = Utils.castView(view, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_and_next, "field 'tvSaveAndNext' and method 'onViewClicked'");
        target.tvSaveAndNext = Utils.castView(view, R.id.tv_save_and_next, "field 'tvSaveAndNext'", TextView.class);
        view7f090480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // image_back has no field in the activity. Only its listener is attached, so only the view
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        view7f0904f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view7f090517 = view;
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
        // unbind works once. target is cleared first, so a second call throws before touching any
        // view.
        SelectHeaderPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivPrePage = null;
        target.viewPager = null;
        target.ivNextPage = null;
        target.tvSaveAndNext = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture target.
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
        view7f090480.setOnClickListener(null);
        view7f090480 = null;
        view7f0904f1.setOnClickListener(null);
        view7f0904f1 = null;
        view7f090517.setOnClickListener(null);
        view7f090517 = null;
    }
}
