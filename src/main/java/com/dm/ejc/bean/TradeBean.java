/*
 * Models an order with its buyer contact, amounts, state, remark and a list of goods lines. The
 * order and its goods lines are Serializable, so a whole order can be written out as one object,
 * as long as good_list holds a serializable List implementation. is_com and price are the only
 * values that can be changed after parsing.
 */
package com.dm.ejc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order (1035).
 */
public class TradeBean {

    /**
     * state "1" to "6"; is_com 1 = commented and not replied.
     */
    public static class ResDataBean implements Serializable {
        private String id;
        private String or_code;
        /**
         * A string from "1" to "6". Compare it with equals, not ==.
         */
        private String state;
        /**
         * An int flag where 1 means commented but not yet replied. setIs_com changes it locally,
         * so the order no longer counts as awaiting a reply without a reload.
         */
        private int is_com;
        /**
         * total and price are both strings. price also has a setter, so the value shown can differ
         * from the one the reply carried.
         */
        private String total;
        private String price;
        private String attn;
        private String phone;
        private String address;
        private String store_name;
        private String remark;
        /**
         * Must hold a serializable List implementation, or serializing the order throws
         * NotSerializableException.
         */
        private List<GoodListBean> good_list;

        public String getId() {
            return id;
        }

        public String getOr_code() {
            return or_code;
        }

        public String getState() {
            return state;
        }

        public int getIs_com() {
            return is_com;
        }

        public void setIs_com(int is_com) {
            this.is_com = is_com;
        }

        public String getTotal() {
            return total;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAttn() {
            return attn;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getRemark() {
            return remark;
        }

        public List<GoodListBean> getGood_list() {
            return good_list;
        }

        /**
         * Also Serializable, because it is reached through good_list whenever the enclosing order
         * is serialized.
         */
        public static class GoodListBean implements Serializable {
            private String g_name;
            private String g_pic;
            private String g_price;
            private String num;
            private String g_model;

            public String getG_name() {
                return g_name;
            }

            public String getG_pic() {
                return g_pic;
            }

            public String getG_price() {
                return g_price;
            }

            public String getNum() {
                return num;
            }

            public String getG_model() {
                return g_model;
            }
        }
    }
}
