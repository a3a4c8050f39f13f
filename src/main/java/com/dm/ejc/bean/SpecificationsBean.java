package com.dm.ejc.bean;

/**
 * One spec of a work and its price (1027-1029).
 */
public class SpecificationsBean {
    private String norms;
    private String price;

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
