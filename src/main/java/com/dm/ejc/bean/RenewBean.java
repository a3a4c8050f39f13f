/*
 * Holds the current service period: the service name, its content and its start and end times, all
 * as read-only strings.
 */
package com.dm.ejc.bean;

/**
 * Current service period (1049).
 */
public class RenewBean {

    public static class ResDataBean {
        private String ser_name;
        private String ser_content;
        private String create_time;
        /**
         * A string, so any date comparison needs parsing by the caller.
         */
        private String over_time;

        public String getSer_name() {
            return ser_name;
        }

        public String getSer_content() {
            return ser_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOver_time() {
            return over_time;
        }
    }
}
