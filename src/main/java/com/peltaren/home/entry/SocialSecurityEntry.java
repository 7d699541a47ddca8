/*
 * Holds a list of ShebaoBean entries, each carrying code, alias, repair and base-limit strings
 * plus its own list of nested GongjijinBean entries. Those nested entries have the same strings
 * but no further list, so the tree stops two levels down. Nothing is parsed or validated, and
 * every field stays null until its setter runs.
 */
package com.peltaren.home.entry;

import java.util.List;

public class SocialSecurityEntry {

    /**
     * getShebao returns null until this is set; the list is stored and returned by reference.
     */
    private List<ShebaoBean> shebao;

    public List<ShebaoBean> getShebao() {
        return shebao;
    }

    public void setShebao(List<ShebaoBean> shebao) {
        this.shebao = shebao;
    }

    /**
     * Unrelated to Calculation.ShebaoBean despite the shared simple name; both live in the same
     * package under different outer classes, so code using both must qualify them by their outer
     * class.
     */
    public static class ShebaoBean {

        private String code;
        private String repairDesc;
        private String alias;
        /**
         * Held as text, so any counting or comparison requires parsing by the caller.
         */
        private String repairCount;
        /**
         * Owned by this entry; getGongjijin returns it without copying, so edits through it alter
         * this entry.
         */
        private List<GongjijinBean> gongjijin;
        /**
         * maxBase and minBase are strings, with no check that either parses or that minBase does
         * not exceed maxBase.
         */
        private String maxBase;
        private String minBase;

        public String getMaxBase() {
            return maxBase;
        }

        public void setMaxBase(String maxBase) {
            this.maxBase = maxBase;
        }

        public String getMinBase() {
            return minBase;
        }

        public void setMinBase(String minBase) {
            this.minBase = minBase;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRepairDesc() {
            return repairDesc;
        }

        public void setRepairDesc(String repairDesc) {
            this.repairDesc = repairDesc;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getRepairCount() {
            return repairCount;
        }

        public void setRepairCount(String repairCount) {
            this.repairCount = repairCount;
        }

        public List<GongjijinBean> getGongjijin() {
            return gongjijin;
        }

        public void setGongjijin(List<GongjijinBean> gongjijin) {
            this.gongjijin = gongjijin;
        }

        /**
         * Also distinct from Calculation.GongjijinBean; it repeats the outer entry's six string
         * fields and adds no list, so nothing nests below it.
         */
        public static class GongjijinBean {

            private String code;
            private String repairDesc;
            private String alias;
            private String repairCount;
            private String maxBase;
            private String minBase;

            public String getMaxBase() {
                return maxBase;
            }

            public void setMaxBase(String maxBase) {
                this.maxBase = maxBase;
            }

            public String getMinBase() {
                return minBase;
            }

            public void setMinBase(String minBase) {
                this.minBase = minBase;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getRepairDesc() {
                return repairDesc;
            }

            public void setRepairDesc(String repairDesc) {
                this.repairDesc = repairDesc;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getRepairCount() {
                return repairCount;
            }

            public void setRepairCount(String repairCount) {
                this.repairCount = repairCount;
            }
        }
    }
}
