/*
 * Submits user feedback, made of the text, an image value and a feedback type, as JSON to
 * COMMIT_FEED_BACK.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CommitFeedBackApi implements IRequestApi, IRequestType {

    /**
     * Starts as "1", and no method here changes it, so every feedback request built by this class
     * carries that value.
     */
    private String status = "1";
    /** 内容*/
    private String contents;
    /** 图片文件*/
    private String image;
    /** 反馈类型*/
    private String type;

    @Override
    public String getApi() {
        return HttpContact.COMMIT_FEED_BACK;
    }

    /**
     * The image is a single string, so only one image value can go with each request.
     */
    public CommitFeedBackApi setParam(String contents, String image, String type) {
        this.contents = contents;
        this.image = image;
        this.type = type;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
