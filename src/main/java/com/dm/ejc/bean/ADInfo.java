/*
 * Holds one banner's four strings through setters, and every field except id also has a getter.
 */
package com.dm.ejc.bean;

/**
 * One home banner.
 */
public class ADInfo {
    private String id;
    private String url;
    private String href;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
