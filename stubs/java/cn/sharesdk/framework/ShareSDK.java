// Stand-in for ShareSDK: nothing to set up, since no share platform exists here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
