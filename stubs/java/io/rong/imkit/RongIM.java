// Stand-in for RongCloud's IMKit (io.rong.imkit): the kit's calls over the in-memory RongIMClient; the kit's chat screens do not exist here.
package io.rong.imkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean state) {
    }

    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        return RongIMClient.getInstance().getLatestMessages(type, targetId, count);
    }

    /** The kit's chat list screen is not part of this stand-in: a toast says so. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Toast.makeText(context, "聊天列表暂不可用", Toast.LENGTH_SHORT).show();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }
}
