/*
 * Connects `CurrentRoleInfoFragment` to its inflated layout and disconnects it on `unbind`. The
 * constructor finds each required view by id, assigns the fragment's nine view fields, and
 * attaches debouncing click listeners to the two header layouts, both forwarding to
 * `onViewClicked`. `unbind` works once: it nulls those fields and detaches the listeners, and a
 * second call throws.
 */
package com.dradera.jiayinhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.jiayinhd.R;

public class CurrentRoleInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`, which also makes it the marker that the bindings are already gone.
     */
    private CurrentRoleInfoFragment target;

    /**
     * The two clickable layouts are kept so `unbind` can remove their listeners.
     */
    private View viewLayoutEditInfo;
    private View viewLayoutChangeInfo;

    @UiThread
    public CurrentRoleInfoFragment_ViewBinding(final CurrentRoleInfoFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` fails when the id is missing or the view has another type. The
        // quoted field name identifies which binding failed.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
        target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
        target.tvListenTime = Utils.findRequiredViewAsType(source, R.id.tv_listen_time, "field 'tvListenTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_edit_info, "method 'onViewClicked'");
        viewLayoutEditInfo = view;
        // The debouncing listener drops a click that arrives right after another, so rapid taps
        // start one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_change_info, "method 'onViewClicked'");
        viewLayoutChangeInfo = view;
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
        CurrentRoleInfoFragment target = this.target;
        // Reading the field into a local first lets the method check and clear it before touching
        // any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.ivSex = null;
        target.tvAge = null;
        target.tvReadCount = null;
        target.tvReadTime = null;
        target.tvListenCount = null;
        target.tvListenTime = null;
        target.recyclerView = null;

        // Listeners are cleared so the layouts stop holding references that lead back to the
        // fragment.
        viewLayoutEditInfo.setOnClickListener(null);
        viewLayoutEditInfo = null;
        viewLayoutChangeInfo.setOnClickListener(null);
        viewLayoutChangeInfo = null;
    }
}
