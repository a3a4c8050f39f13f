// Stand-in for RongCloud's Conversation: a chat with one target and its latest message.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        /**
         * Only PRIVATE exists here; RongCloud also has group, chatroom, system and other types.
         */
        PRIVATE;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }
}
