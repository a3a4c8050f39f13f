package com.dm.ejc.http;

/**
 * The three keys of every backend reply; resData holds the JSON text of an object or array, or a
 * plain string.
 */
public class Common {
    private String resCode;
    private String resMsg;
    private String resData;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getResData() {
        return resData;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }
}
