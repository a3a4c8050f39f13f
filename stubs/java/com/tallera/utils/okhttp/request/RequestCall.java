// Stand-in for okhttp-utils' RequestCall: runs the call on okhttp's threads and reports on the main thread.
package com.tallera.utils.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.tallera.utils.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /** onResponse gets the body of a 2xx reply; anything else goes to onError. onAfter follows either. Nothing is reported once cancelled. */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                main.post(() -> {
                    if (c.isCanceled()) return;
                    callback.onError(c, e);
                    callback.onAfter();
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("request failed, response code " + response.code());
                    final String body = response.body().string();
                    main.post(() -> {
                        if (c.isCanceled()) return;
                        callback.onResponse(body);
                        callback.onAfter();
                    });
                } catch (IOException e) {
                    onFailure(c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
