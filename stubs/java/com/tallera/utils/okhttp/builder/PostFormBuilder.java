// Stand-in for okhttp-utils' PostFormBuilder: a form (multipart once a file is added), fields kept in order with repeats.
package com.tallera.utils.okhttp.builder;

import com.tallera.utils.okhttp.OkHttpUtils;
import com.tallera.utils.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.add(new String[]{key, val});
        return this;
    }

    public PostFormBuilder addFile(String name, String fileName, File file) {
        files.add(new Object[]{name, fileName, file});
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) form.add(p[0], p[1]);
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) form.addFormDataPart(p[0], p[1]);
            for (Object[] f : files) {
                // Every file goes as application/octet-stream, while okhttp-utils guesses the type
                // from the file name.
                form.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
            }
            body = form.build();
        }
        Request request = new Request.Builder().url(target(url)).post(body).build();
        return new RequestCall(OkHttpUtils.CLIENT.newCall(request));
    }

    /** With the system property ejc.backend (scheme://host:port) set, the request goes there, path and query kept. */
    private static String target(String url) {
        String backend = System.getProperty("ejc.backend");
        if (backend == null) return url;
        HttpUrl to = HttpUrl.parse(backend);
        return HttpUrl.parse(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
