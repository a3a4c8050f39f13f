// Stand-in for ShareSDK's OnekeyShare: show() reports that no share platform is available here.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private PlatformActionListener callback;

    public void setImageUrl(String imageUrl) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void disableSSOWhenAuthorize() {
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
