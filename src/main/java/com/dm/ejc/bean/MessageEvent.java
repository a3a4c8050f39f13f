/*
 * Carries a message text plus optional payway, name, id and a refresh flag between components. The
 * three constructors set the message only, the message and id, or nothing. Every field can be read
 * and changed through its accessors afterwards. Fields left unset stay null, or false for the
 * refresh flag.
 */
package com.dm.ejc.bean;

public class MessageEvent {

    private String message;

    private String payway;
    private String name;
    private boolean isRefresh;
    private String id;

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String id) {
        this.message = message;
        this.id = id;
    }

    public MessageEvent() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
