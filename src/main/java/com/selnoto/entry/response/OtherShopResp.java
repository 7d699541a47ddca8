/*
 * Pairs two parts of one response: goodsData, a CommonBase of FileDetailsResp, and sgsData. Both
 * setters return this for chaining, and either field stays null when it is never set.
 */
package com.selnoto.entry.response;

/**
 * @Description   物料商城返回实体类
 */
public class OtherShopResp {

    /**
     * 物料商品
     */
    private CommonBase<FileDetailsResp> goodsData;

    private SgsDataResp sgsData;

    public CommonBase<FileDetailsResp> getGoodsData() {
        return goodsData;
    }

    public OtherShopResp setGoodsData(CommonBase<FileDetailsResp> goodsData) {
        this.goodsData = goodsData;
        return this;
    }

    public SgsDataResp getSgsData() {
        return sgsData;
    }

    public OtherShopResp setSgsData(SgsDataResp sgsData) {
        this.sgsData = sgsData;
        return this;
    }
}
