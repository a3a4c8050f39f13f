/*
 * Holds the store profile: picture, name, intro, attn, contact and adress, all as read-only
 * strings.
 */
package com.dm.ejc.bean;

/**
 * Store profile (1018).
 */
public class ShopDecortionBean {
    private String pic;
    private String name;
    private String intro;
    private String attn;
    private String contact;
    /**
     * Spelled adress, and the getter is getAdress, so callers must use that exact name.
     */
    private String adress;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getAttn() {
        return attn;
    }

    public String getContact() {
        return contact;
    }

    public String getAdress() {
        return adress;
    }
}
