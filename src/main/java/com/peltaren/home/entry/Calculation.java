/*
 * Holds a result as a tree of mutable string-valued beans. A Calculation owns one ShebaoBean and
 * one GongjijinBean, and each of those carries fee totals plus a list of per-item rows (ItemsBean
 * and ItemsBeanX). No method computes, parses or checks anything: every getter returns the stored
 * reference and every setter replaces it, so callers can fill the tree and read it back in any
 * order. Every field starts as null until set, so readers must handle a missing bean, list or
 * value at any level.
 */
package com.peltaren.home.entry;

import java.util.List;

public class Calculation {

    /**
     * Null until setShebao is called; getShebao hands back this same object, so edits made through
     * it change this Calculation.
     */
    private ShebaoBean shebao;
    /**
     * Independent of shebao: either may be set without the other, and nothing ties their totals
     * together.
     */
    private GongjijinBean gongjijin;

    public ShebaoBean getShebao() {
        return shebao;
    }

    public void setShebao(ShebaoBean shebao) {
        this.shebao = shebao;
    }

    public GongjijinBean getGongjijin() {
        return gongjijin;
    }

    public void setGongjijin(GongjijinBean gongjijin) {
        this.gongjijin = gongjijin;
    }

    /**
     * Static nested type, so it can be built without a Calculation instance; it shares its field
     * names with GongjijinBean, but the two are unrelated types and cannot be assigned to each
     * other.
     */
    public static class ShebaoBean {

        /**
         * Amounts are kept as text, so any sum or comparison needs the caller to parse them; no
         * number format is imposed, and an empty or unparseable string is stored as given.
         */
        private String empFee;
        private String orgFee;
        private String totalFee;
        /**
         * The three orig* fields form a second set of totals beside empFee, orgFee and totalFee;
         * nothing here derives one set from the other or keeps them consistent.
         */
        private String origTotalFee;
        private String origEmpTotalFee;
        private String origOrgTotalFee;
        private List<ItemsBean> items;

        public String getOrigEmpTotalFee() {
            return origEmpTotalFee;
        }

        public void setOrigEmpTotalFee(String origEmpTotalFee) {
            this.origEmpTotalFee = origEmpTotalFee;
        }

        public String getOrgFee() {
            return orgFee;
        }

        public void setOrgFee(String orgFee) {
            this.orgFee = orgFee;
        }

        public String getEmpFee() {
            return empFee;
        }

        public void setEmpFee(String empFee) {
            this.empFee = empFee;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getOrigOrgTotalFee() {
            return origOrgTotalFee;
        }

        public void setOrigOrgTotalFee(String origOrgTotalFee) {
            this.origOrgTotalFee = origOrgTotalFee;
        }

        public String getOrigTotalFee() {
            return origTotalFee;
        }

        public void setOrigTotalFee(String origTotalFee) {
            this.origTotalFee = origTotalFee;
        }

        /**
         * Returns the live list rather than a copy, so adding or removing rows through it changes
         * this bean; it is null if setItems was never called.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One row of the items list, with every value again a string; base, empProp and orgProp
         * sit beside the fee fields, and no code here links them to those fees.
         */
        public static class ItemsBean {

            private String empProp;
            private String orgProp;
            private String base;
            private String empFee;
            private String itemName;
            private String orgFee;
            private String totalFee;

            /**
             * Optional per-row text; like every other field it stays null unless set.
             */
            private String note;

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getOrgFee() {
                return orgFee;
            }

            public void setOrgFee(String orgFee) {
                this.orgFee = orgFee;
            }

            public String getEmpFee() {
                return empFee;
            }

            public void setEmpFee(String empFee) {
                this.empFee = empFee;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getOrgProp() {
                return orgProp;
            }

            public void setOrgProp(String orgProp) {
                this.orgProp = orgProp;
            }

            public String getEmpProp() {
                return empProp;
            }

            public void setEmpProp(String empProp) {
                this.empProp = empProp;
            }

            public String getBase() {
                return base;
            }

            public void setBase(String base) {
                this.base = base;
            }
        }
    }

    /**
     * Mirrors ShebaoBean field for field, but its items list holds ItemsBeanX, so rows from one
     * group cannot go into the other's list without copying their values.
     */
    public static class GongjijinBean {

        private String empFee;
        private String orgFee;
        private String totalFee;
        private String origTotalFee;
        private String origEmpTotalFee;
        private String origOrgTotalFee;
        /**
         * Same sharing rule as ShebaoBean.items: the list is returned and replaced by reference.
         */
        private List<ItemsBeanX> items;

        public String getOrigEmpTotalFee() {
            return origEmpTotalFee;
        }

        public void setOrigEmpTotalFee(String origEmpTotalFee) {
            this.origEmpTotalFee = origEmpTotalFee;
        }

        public String getOrgFee() {
            return orgFee;
        }

        public void setOrgFee(String orgFee) {
            this.orgFee = orgFee;
        }

        public String getEmpFee() {
            return empFee;
        }

        public void setEmpFee(String empFee) {
            this.empFee = empFee;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getOrigOrgTotalFee() {
            return origOrgTotalFee;
        }

        public void setOrigOrgTotalFee(String origOrgTotalFee) {
            this.origOrgTotalFee = origOrgTotalFee;
        }

        public String getOrigTotalFee() {
            return origTotalFee;
        }

        public void setOrigTotalFee(String origTotalFee) {
            this.origTotalFee = origTotalFee;
        }

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        /**
         * Same fields as ShebaoBean.ItemsBean in a different declaration order; a change to one
         * row type is not carried to the other, so both must be edited to stay in step.
         */
        public static class ItemsBeanX {

            private String orgProp;
            private String base;
            private String empProp;
            private String empFee;
            private String itemName;
            private String orgFee;
            private String totalFee;
            private String note;

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getOrgFee() {
                return orgFee;
            }

            public void setOrgFee(String orgFee) {
                this.orgFee = orgFee;
            }

            public String getEmpFee() {
                return empFee;
            }

            public void setEmpFee(String empFee) {
                this.empFee = empFee;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getOrgProp() {
                return orgProp;
            }

            public void setOrgProp(String orgProp) {
                this.orgProp = orgProp;
            }

            public String getEmpProp() {
                return empProp;
            }

            public void setEmpProp(String empProp) {
                this.empProp = empProp;
            }

            public String getBase() {
                return base;
            }

            public void setBase(String base) {
                this.base = base;
            }
        }
    }
}
