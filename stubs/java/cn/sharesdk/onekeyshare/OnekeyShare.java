// Stand-in for ShareSDK's OnekeyShare: keeps what is to be shared; show() reports that no share platform is available here.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, String> params = new HashMap<>();
    private boolean disableSSO;
    private PlatformActionListener callback;

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Reports onError (no platform, action 0) on the main thread, after this returns. */
    public void show(Context context) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(null, 0, new Exception("no share platform is available here")));
    }
}
