/*
 * Models the home dashboard reply in three parts: a list of banner ads, a block of today's
 * figures, and an info block whose flags decide what the merchant may do next. AdvBean, NumBean
 * and the top-level fields are read-only. InfoBean has setters, so its flags can be changed
 * locally after parsing without a new request.
 */
package com.dm.ejc.bean;

import java.util.List;

/**
 * Home dashboard (1048): banners, today's figures and the gate flags.
 */
public class HomeBean {
    /**
     * Stays null unless the reply filled it, so check it before iterating.
     */
    private List<AdvBean> adv;
    private NumBean num;
    private InfoBean info;

    public List<AdvBean> getAdv() {
        return adv;
    }

    public NumBean getNum() {
        return num;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class AdvBean {
        private String id;
        private String pic;
        private String href;
        private String title;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getHref() {
            return href;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * deal, order and flow are strings, so any arithmetic on them needs parsing first.
     */
    public static class NumBean {
        private String deal;
        private String order;
        private String flow;

        public String getDeal() {
            return deal;
        }

        public String getOrder() {
            return order;
        }

        public String getFlow() {
            return flow;
        }
    }

    /**
     * is_submit 0 = identity not submitted; check "0" = under review; money "1" = paid; is_over 1 active, 2 expiring, 0 expired.
     */
    public static class InfoBean {
        /**
         * An int, unlike check and money, so compare it with == (0 means not submitted). check and
         * money need equals.
         */
        private int is_submit;
        private String check;
        /**
         * A string flag where "1" means paid. Write "1".equals(getMoney()) so that a null value
         * gives false instead of throwing.
         */
        private String money;
        /**
         * 1 means active, 2 means expiring and 0 means expired. An unset field also reads as 0,
         * which is the expired state.
         */
        private int is_over;

        public int getIs_submit() {
            return is_submit;
        }

        public void setIs_submit(int is_submit) {
            this.is_submit = is_submit;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIs_over() {
            return is_over;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }
    }
}
