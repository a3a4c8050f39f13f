/*
 * Holds one system message. read is the only mutable field, so a message can be marked read
 * locally without reloading the list.
 */
package com.dm.ejc.bean;

/**
 * System message (1012): read "0" unread; type "1"/"2" open a trade tab.
 */
public class SystemMsgBean {
    private String id;
    private String type;
    /**
     * A string flag, not a boolean. Test it with "0".equals(getRead()) to find unread messages
     * without risking a null dereference.
     */
    private String read;
    private String content;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
