/*
 * Holds one ledger line: a title, a price and a time, all kept as unparsed read-only strings.
 */
package com.dm.ejc.bean;

/**
 * Ledger row (1039).
 */
public class IncomeDetailBean {

    public static class ResDataBean {
        private String title;
        private String price;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
