/*
 * Shows a progress dialog that cannot be cancelled and updates its bar and percentage text.
 * showDialog must be called before setProgress, because it creates the dialog and finds the text
 * and bar that setProgress writes to. setProgress closes the dialog once the value reaches 99. The
 * listener is kept in a static field, so every instance shares it.
 */
package com.dm.ejc.widgets;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dm.ejc.R;

public class UpDataDialog {
    private int progress;
    private Button btn_ok;
    private AlertDialog builder;
    private TextView tv_message;
    public static DialogListener listener;
    private ProgressBar progressBar;
    public void setProgress(int progress) {
        this.progress = progress;
        // Example: 45 moves the bar to 45 and shows "45%".
        progressBar.setProgress(this.progress);
        tv_message.setText(this.progress + "%");
        // Closes once the progress reaches 99, also when the updates skip 99 and end at 100.
        if (this.progress >= 99&&null!=builder) {
            dismiss();
        }
    }
    public void setOnDialogListener(DialogListener listener) {
        // This assigns the static field, so the listener set last replaces the one used by every
        // instance.
        this.listener = listener;
    }

    /**显示下载进度对话框
     */
    public void showDialog(Context context){
        builder = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(
                R.layout.update_app_dialog, null);
        builder.setCancelable(false);
        builder.show();
        // The content view is set after show(), replacing the dialog's default window content with
        // the inflated layout.
        builder.getWindow().setContentView(view);
        tv_message = (TextView) view.findViewById(R.id.dialog_massage);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }
    /**
     * 关闭dialog
     */
    public void dismiss(){
        // builder is set only by showDialog, so calling this first throws a NullPointerException.
        builder.dismiss();
    }


    public interface DialogListener{
        void okClick(View v);
    }
}
