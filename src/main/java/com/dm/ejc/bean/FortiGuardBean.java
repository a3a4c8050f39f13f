/*
 * Describes one service package a merchant can choose. Every field that comes from the reply is
 * read-only; state is the one mutable flag and records which package is selected on the client.
 */
package com.dm.ejc.bean;

import java.io.Serializable;

/**
 * Service package (1020); type "1" counts year in months, else years; state is the local selection.
 */
public class FortiGuardBean {

    /**
     * Serializable, so a selected package can go into an Intent extra or a Bundle as one object.
     * Being static, it needs no outer FortiGuardBean instance.
     */
    public static class ResDataBean implements Serializable {
        private String id;
        private String name;
        private String content;
        private String type;
        private String year;
        private String money;
        /**
         * Starts as false and is changed only through setState, so a fresh list has no package
         * selected.
         */
        private boolean state;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getYear() {
            return year;
        }

        public String getMoney() {
            return money;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
