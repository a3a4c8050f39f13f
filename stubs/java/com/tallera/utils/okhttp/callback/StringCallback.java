// Stand-in for okhttp-utils' StringCallback: receives a request's body as text, on the main thread.
package com.tallera.utils.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);

    public void onAfter() {
    }
}
