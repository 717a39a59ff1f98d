/*
 * Shows one modal loading dialog with an animated GIF over a live activity, and removes it again.
 * The shared instance from getInstance does not show itself; it keeps the dialog now on screen in
 * helper. showProgressDialog first dismisses any earlier dialog, then builds a new one on the
 * caller's activity, because a dialog window needs that activity's token. dismissProgressDialog
 * hides it and clears the reference so the next show starts fresh. Both show paths first check
 * that the activity is neither finishing nor destroyed.
 */
package com.dradera.jiayinhd.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradera.jiayinhd.R;

public class DialogProgressHelper extends Dialog {
    private static DialogProgressHelper instance=null;
    /**
     * The dialog now on screen, or null; it is a separate object from the instance that manages
     * it.
     */
    private DialogProgressHelper helper;

    /**
     * The application context of the first call, not its activity, is kept for the life of the
     * process. Later calls return that same instance whatever context they pass.
     */
    public synchronized static DialogProgressHelper getInstance(Context context){
        if(instance==null){
            instance=new DialogProgressHelper(context.getApplicationContext());
        }
        return instance;
    }



    public DialogProgressHelper(Context context) {
        this(context, R.style.Theme_Dialog);
    }

    /**
     * Each dialog can be cancelled with the back key or a touch outside it, and its window resizes
     * if a keyboard does appear.
     */
    public DialogProgressHelper(Context context, int theme) {
        super(context, theme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(           //设置软键盘不会自动弹出
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Same as the two-argument form with a null listener; the check here repeats the one inside
     * it.
     */
    public synchronized void showProgressDialog(Context context) {
        if(isValidContext(context)){
            showProgressDialog(context, null);
        }
    }

    public void showProgressDialog(Context context, View.OnClickListener listener) {
        if(isValidContext(context)){
            dismissProgressDialog();//先消除之前创建的
            try{ //弹出框在Activity推出的一瞬间可能会弹出，这就导致报badtoken的问题
                // dismissProgressDialog has just set helper to null, so this branch runs on every
                // call that gets this far.
                if(helper == null){
                    helper = createProgressDialog(context, listener);
                }
            }catch(WindowManager.BadTokenException ex){

            }

        }

    }

    /**
     * 隐藏进度对话框
     */
    public synchronized void dismissProgressDialog() {
        // Only a dialog still on screen is dismissed, but helper is cleared either way, so a
        // dialog the user already cancelled is also dropped.
        if( helper != null){
            if(helper.isShowing()) {
                helper.dismiss();
            }
        }
        helper = null;
    }

    /**
     * 生成默认的进度对话框
     */
    private DialogProgressHelper createProgressDialog(Context context, View.OnClickListener listener) {
        // The new dialog is shown first, and then its window content is replaced with the
        // progress_dialog layout, whose iv_loading image plays R.drawable.pictureloading as a GIF
        // through Glide.
        DialogProgressHelper helper = new DialogProgressHelper(context, R.style.Theme_Dialog);
        if (!helper.isShowing()) {
            helper.show();
        }
        View view = View.inflate(context, R.layout.progress_dialog, null);
        ImageView viewImage = (ImageView) view.findViewById(R.id.iv_loading);
        Glide.with(context).asGif().load(R.drawable.pictureloading)
                .into(viewImage);

        helper.getWindow().setContentView(view);
        WindowManager.LayoutParams lp = helper.getWindow().getAttributes();
        helper.getWindow().setAttributes(lp);
        return helper;
    }

    @SuppressLint("NewApi")
    private boolean isValidContext(Context c) {
        // Valid means an activity that is neither destroyed nor finishing; otherwise both flags
        // are logged and false is returned.
        Activity a = (Activity) c;

        if (a == null) {
            return false;
        }
        if (!a.isDestroyed() && !a.isFinishing()) {
            return true;
        }
        Log.i("YXH","Activity is invalid. isDestoryed-->" + a.isDestroyed() + " isFinishing-->" + a.isFinishing());
        return false;
    }

}
