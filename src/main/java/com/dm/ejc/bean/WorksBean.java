/*
 * Holds one work row with its picture, price, sales count and the recom and shelve flags. recom,
 * shelve and is_del have setters, so a row can be updated locally after a toggle without reloading
 * the list.
 */
package com.dm.ejc.bean;

/**
 * Work (product) row (1033, 1034).
 */
public class WorksBean {

    public static class ResDataBean {
        private String id;
        private String name;
        private String pic;
        private String price;
        private String sales;
        /**
         * recom and shelve are strings, so flipping one means writing a new string value, not
         * negating a boolean.
         */
        private String recom;
        private String shelve;
        /**
         * Has a setter but no getter, so a value written here cannot be read back through this
         * class's methods.
         */
        private String is_del;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getRecom() {
            return recom;
        }

        public void setRecom(String recom) {
            this.recom = recom;
        }

        public String getShelve() {
            return shelve;
        }

        public void setShelve(String shelve) {
            this.shelve = shelve;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }
    }
}
