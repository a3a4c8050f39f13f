/*
 * Holds one withdrawal account row with id, name, account and bank_name. The fields have no
 * setters, so they stay null unless filled by reflection, for example by Gson.
 */
package com.dm.ejc.bean;

/**
 * Withdrawal account (1041 Alipay, 1054 bank card).
 */
public class AccountBean {

    public static class ResDataBean {
        private String id;
        private String name;
        private String account;
        private String bank_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
