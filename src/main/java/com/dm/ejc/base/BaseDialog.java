package com.dm.ejc.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm dialog: the question, a cancel button and an ok button that calls the listener set at
 * any time before the click.
 */
public class BaseDialog {
    private DialogListener listener;

    public void showDialog(Context context, String title, String okText) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(title)
                .setNegativeButton("取消", null)
                .setPositiveButton(okText, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.okClick(v);
                }
            }
        });
    }

    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void okClick(View v);
    }
}
