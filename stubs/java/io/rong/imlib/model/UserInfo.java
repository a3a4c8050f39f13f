// Stand-in for RongCloud's UserInfo: the user the kit would show; nothing here reads it.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
