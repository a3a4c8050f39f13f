/*
 * Holds six profile strings with getters, a setter only for sex, and a toString that lists every
 * field.
 */
package com.dm.ejc.base;

/**
 * Merchant profile (1006).
 */
public class PersonDetailBean {
    private String nickname;
    private String sex;
    private String phone;
    private String pic;
    private String first;
    private String second;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, each wrapped in single quotes. A null field
        // prints as null.
        return "PersonDetailBean{nickname='" + nickname + "', sex='" + sex + "', phone='" + phone
                + "', pic='" + pic + "', first='" + first + "', second='" + second + "'}";
    }
}
