/*
 * Holds one buyer comment with the commenter's nickname, the time, the goods name it refers to,
 * and the seller's reply text.
 */
package com.dm.ejc.bean;

/**
 * Buyer comment of an order (1046); replybody is the seller's reply sent by 1047.
 */
public class ReplyCommentsBean {

    public static class ResDataBean {
        private String id;
        private String nickname;
        private String content;
        private String add_time;
        private String g_name;
        private String replybody;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getG_name() {
            return g_name;
        }

        public String getReplybody() {
            return replybody;
        }

        /**
         * The only setter in the class. It lets a reply be stored on the row locally, so the list
         * can show it without fetching the comments again.
         */
        public void setReplybody(String replybody) {
            this.replybody = replybody;
        }
    }
}
