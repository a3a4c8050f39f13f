/*
 * Posts code and json form fields to a URL and passes the parsed resCode, resMsg and resData to an
 * optional listener as a Common object. A loading dialog is shown only when the show flag is true.
 * The constructor sets show, builds the dialog and starts the request in that order, so the
 * listener is registered afterwards through setLoadDataComplete. Every outcome, whether error,
 * parsed reply or JSON failure, dismisses the dialog, even if it was never shown.
 */
package com.dm.ejc.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.tallera.utils.okhttp.OkHttpUtils;
import com.tallera.utils.okhttp.callback.StringCallback;
import com.tallera.utils.okhttp.request.RequestCall;

import java.util.NoSuchElementException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpCommons {
    private isLoadDataListener loadLisneter;
    private ProgressDialog progressDialog;
    private Context context;
    private RequestCall build;
    /**
     * Must be assigned before showProgressDialog runs, because that method reads it to decide
     * whether to display the dialog.
     */
    private boolean show;
    public RequestCall getBuild() {
        return build;
    }

    public OKHttpCommons(boolean show,Context context, final String Url, final String code, final String json) {
        this.context = context;
        this.show = show;
        showProgressDialog();
        loadData(Url, code, json);
    }

    private void loadData(final String Url, final String code, final String json) {
        try {
            build = OkHttpUtils.post()
                    .addParams("code", code)
                    .addParams("json", json)
                    .url(Url)
                    .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.i("damai", "exception1111" + e);
                    // Runs even when show was false and the dialog was never displayed.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Common common = new Common();
                        common.setResCode(jsonObject.getString("resCode"));
                        common.setResMsg(jsonObject.getString("resMsg"));
                        common.setResData(jsonObject.getString("resData"));
                        Log.i("damai", "jsonObject=======" + jsonObject);
                        // Every parsed reply reaches the listener regardless of resCode. On a
                        // JSONException the catch closes the dialog.
                        if (loadLisneter != null) {
                            loadLisneter.loadComplete(common);
                        }
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                }
            });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    public void setLoadDataComplete(isLoadDataListener dataComplete) {
        loadLisneter = dataComplete;
    }

    public interface isLoadDataListener {
        void loadComplete(Common info);
    }


    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载...");
        // With show false the dialog is still created, so the dismiss calls in the callbacks have
        // a non-null target.
        if (show) {
            progressDialog.show();
        }

    }

}
