/*
 * Holds one category row. ChooseCategoryActivity parses these from a JSON array; choose starts
 * false and is the only field with a setter.
 */
package com.dm.ejc.bean;

/**
 * Category (1022, 1050); choose is the local selection.
 */
public class GoodsCategoryBean {

    public static class ResDataBean {
        private String id;
        private String name;
        private boolean choose;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
