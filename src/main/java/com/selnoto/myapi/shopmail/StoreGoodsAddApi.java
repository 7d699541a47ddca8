/*
 * Builds the request that adds a goods item, with descriptive string fields and a File. Because
 * getType returns FORM, EasyHttp sends the fields as form data. The File field can then go out as
 * a file part, which a JSON body cannot carry. The setters chain and can be called in any order
 * before the request goes to the HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

public class StoreGoodsAddApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.storeGoodsAdd;
    }

    @Override
    public BodyType getType() {
        // FORM is used here instead of JSON, as in the sibling requests, because the object holds
        // a File.
        return BodyType.FORM;
    }

    private String uuid;
    private String sid;
    private String title;
    /**
     * fileName, url and format are kept next to file, but nothing here checks that they match the
     * file's actual name or type.
     */
    private String fileName;
    private String url;
    private String kind;
    private String software;
    private String subcategory;
    /**
     * integral is a String, so no numeric check takes place.
     */
    private String integral;
    /**
     * file is a reference to the file to upload. It is read when the request is sent, not when
     * setFile is called.
     */
    private File file;
    private String format;

    public StoreGoodsAddApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public StoreGoodsAddApi setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public StoreGoodsAddApi setTitle(String title) {
        this.title = title;
        return this;
    }

    public StoreGoodsAddApi setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public StoreGoodsAddApi setUrl(String url) {
        this.url = url;
        return this;
    }

    public StoreGoodsAddApi setKind(String kind) {
        this.kind = kind;
        return this;
    }

    public StoreGoodsAddApi setSoftware(String software) {
        this.software = software;
        return this;
    }

    public StoreGoodsAddApi setSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public StoreGoodsAddApi setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public StoreGoodsAddApi setFile(File file) {
        this.file = file;
        return this;
    }

    public StoreGoodsAddApi setFormat(String format) {
        this.format = format;
        return this;
    }
}
