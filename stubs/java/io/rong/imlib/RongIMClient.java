// Stand-in for RongCloud's IM client (io.rong.imlib): an in-memory message service taking the backend stand-in's "<userId>:<secret>" tokens.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    /** Each conversation's messages, oldest first; the most recently active conversation is last. */
    private final LinkedHashMap<String, List<Message>> conversations = new LinkedHashMap<>();
    private String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Both parts of the token must be non-empty. The outcome is reported on the main thread, after this returns. */
    public static void connect(String token, final ConnectCallback callback) {
        int colon = token.indexOf(':');
        final String id = colon > 0 && colon < token.length() - 1 ? token.substring(0, colon) : null;
        INSTANCE.userId = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null) callback.onTokenIncorrect();
            else callback.onSuccess(id);
        });
    }

    /** The connected user's id, or null. */
    public String getCurrentUserId() {
        return userId;
    }

    public void disconnect() {
        userId = null;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** The service delivering a message: it is stored in its conversation, then handed to the receive listener. */
    public void deliver(Message message) {
        synchronized (this) {
            String key = message.getConversationType() + ":" + message.getTargetId();
            List<Message> messages = conversations.remove(key);
            if (messages == null) messages = new ArrayList<>();
            messages.add(message);
            conversations.put(key, messages);
        }
        if (receiveListener != null) receiveListener.onReceived(message, 0);
    }

    /** Most recently active first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (List<Message> messages : conversations.values()) {
            Message last = messages.get(messages.size() - 1);
            list.add(0, new Conversation(last.getConversationType(), last.getTargetId(), last.getContent()));
        }
        return list;
    }

    /** Up to count messages of the conversation, newest first. */
    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        List<Message> messages = conversations.get(type + ":" + targetId);
        List<Message> list = new ArrayList<>();
        for (int i = messages == null ? -1 : messages.size() - 1; i >= 0 && list.size() < count; i--) list.add(messages.get(i));
        return list;
    }

    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        UNKNOWN
    }
}
