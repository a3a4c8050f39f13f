/*
 * Holds the merchant profile returned on registration. RegisterActivity copies these fields into
 * the USER preferences and uses is_choose to pick the next screen.
 */
package com.dm.ejc.bean;

/**
 * The logged-in merchant (1002); is_choose "0" means no category chosen yet.
 */
public class LoginBean {
    private String id;
    private String store_id;
    private String st_name;
    private String nickname;
    private String pic;
    /**
     * Has a getter but no setter. RegisterActivity compares it only with "0", so a null value is
     * treated like a category already chosen: is_check becomes true and the main tabs open.
     */
    private String is_choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIs_choose() {
        return is_choose;
    }
}
