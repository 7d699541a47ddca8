/*
 * Holds the social-security fee schedule as four strings; the setters return void, so they cannot
 * be chained.
 */
package com.selnoto.entry.response;

/**
 * 社保 收费标准
 * */
public class ServiceChargeResp {
    /**
     * gongjijin : 30
     * guzhu : 15
     * sbgjj : 45
     * shebao : 80
     */
    private String sbgjj;//各项费用之和
    private String shebao;//社保费
    private String guzhu;//服务费
    private String gongjijin;//公积金服务费

    public String getSbgjj() {
        return sbgjj;
    }

    public void setSbgjj(String sbgjj) {
        this.sbgjj = sbgjj;
    }

    public String getShebao() {
        return shebao;
    }

    public void setShebao(String shebao) {
        this.shebao = shebao;
    }

    public String getGuzhu() {
        return guzhu;
    }

    public void setGuzhu(String guzhu) {
        this.guzhu = guzhu;
    }

    public String getGongjijin() {
        return gongjijin;
    }

    public void setGongjijin(String gongjijin) {
        this.gongjijin = gongjijin;
    }
}
