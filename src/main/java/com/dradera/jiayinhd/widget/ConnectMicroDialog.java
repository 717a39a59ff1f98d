/*
 * Shows a three-item list dialog and passes the chosen row to a listener as a one-based index.
 */
package com.dradera.jiayinhd.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * The choices of a linked microphone: index 1 switch to voice, 2 connect, 3 hang up. Cancel
 * closes without a choice.
 */
public class ConnectMicroDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private static final String[] ITEMS = {"切换语音", "接通", "挂断"};

    private OnItemClickListener listener;

    /**
     * The listener is held only in a field and not in the arguments bundle, so a dialog the system
     * recreates from saved state has no listener.
     */
    public static ConnectMicroDialog normal(OnItemClickListener listener) {
        ConnectMicroDialog dialog = new ConnectMicroDialog();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(ITEMS, (d, which) -> {
                    if (listener != null) {
                        // which is zero-based, so the first row arrives as 1 and the third as 3.
                        listener.onItemClick(which + 1);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
