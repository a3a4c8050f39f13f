/*
 * Holds a store name and its QR code value, both as read-only strings.
 */
package com.dm.ejc.bean;

/**
 * Store QR card (1023).
 */
public class SecondCodeBean {
    private String name;
    private String qrcode;

    public String getName() {
        return name;
    }

    public String getQrcode() {
        return qrcode;
    }
}
