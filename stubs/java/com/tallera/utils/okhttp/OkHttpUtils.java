// Stand-in for the okhttp-utils wrapper (com.tallera.utils.okhttp): asynchronous form POSTs through okhttp3.
package com.tallera.utils.okhttp;

import com.tallera.utils.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
