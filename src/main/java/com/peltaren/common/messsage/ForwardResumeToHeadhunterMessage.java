/*
 * Packs eleven string fields of a chat message payload. encode writes them into a UTF-8 JSON
 * object, and the byte[] constructor reads that object back. writeToParcel and the Parcel
 * constructor, reached through CREATOR, copy them positionally for Android IPC. JSON keys match
 * the field names, except that base travels as "userBase", so the other side must use that key.
 * Every setter returns this, so fields can be set in one chained expression. Decoding never
 * throws; bad input leaves fields null.
 */
package com.peltaren.common.messsage;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ForwardResumeToHeadhunterMsg", flag = 3)
public class ForwardResumeToHeadhunterMessage extends MessageContent {

    private String realName;//认证名称
    private String score;//简历评分
    private String userHead;//用户头像
    /**
     * Like the three above, these are plain strings; decoding through optString keeps a JSON
     * number such as 42 as the text "42".
     */
    private String companyId;
    private String hid;
    private String rName;
    private String cvUuid;
    private String companyName;
    private String base;
    private String rid;
    private String hruuid;


    /**
     * Lets the platform rebuild instances and arrays from a Parcel; rebuilding goes through the
     * Parcel constructor.
     */
    public static final Creator<ForwardResumeToHeadhunterMessage> CREATOR = new Creator<ForwardResumeToHeadhunterMessage>() {

        @Override
        public ForwardResumeToHeadhunterMessage createFromParcel(Parcel source) {
            return new ForwardResumeToHeadhunterMessage(source);
        }

        @Override
        public ForwardResumeToHeadhunterMessage[] newArray(int size) {
            return new ForwardResumeToHeadhunterMessage[size];
        }
    };

    /**
     * A null field is left out of the JSON, because put with a null value removes the key; the
     * decoder then finds no key and keeps that field null.
     */
    @Override
    public byte[] encode() {

        // base is sent under the key "userBase"
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("realName", getRealName());
            jsonObj.put("score", getScore());
            jsonObj.put("userHead", getUserHead());
            jsonObj.put("companyId", getCompanyId());
            jsonObj.put("hid", getHid());
            jsonObj.put("rName", getrName());
            jsonObj.put("cvUuid", getCvUuid());
            jsonObj.put("companyName", getCompanyName());
            jsonObj.put("userBase", getBase());
            jsonObj.put("rid", getRid());
            jsonObj.put("hruuid", getHruuid());
        } catch (JSONException e) {
            // If a put throws, the keys already added stay, and the partial object is still
            // returned as bytes.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the UTF-8 conversion throws, so encode can return null.
        return null;
    }

    /**
     * Decodes what encode produced. A null or non-JSON input throws before any setter runs; the
     * exception is printed and swallowed, so every field stays null.
     */
    public ForwardResumeToHeadhunterMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each field is set only when its key exists, so absent keys leave fields null instead
            // of optString's empty string.
            if (jsonObj.has("realName")) {
                setRealName(jsonObj.optString("realName"));
            }

            if (jsonObj.has("score")) {
                setScore(jsonObj.optString("score"));
            }
            if (jsonObj.has("userHead")) {
                setUserHead(jsonObj.optString("userHead"));
            }

            if (jsonObj.has("companyId")) {
                setCompanyId(jsonObj.optString("companyId"));
            }

            if (jsonObj.has("hid")) {
                setHid(jsonObj.optString("hid"));
            }

            if (jsonObj.has("rName")) {
                setrName(jsonObj.optString("rName"));
            }

            if (jsonObj.has("cvUuid")) {
                setCvUuid(jsonObj.optString("cvUuid"));
            }

            if (jsonObj.has("companyName")) {
                setCompanyName(jsonObj.optString("companyName"));
            }

            // Reads the "userBase" key written by encode into base; a payload that carries "base"
            // instead is ignored, and base stays null.
            if (jsonObj.has("userBase")) {
                setBase(jsonObj.optString("userBase"));
            }

            if (jsonObj.has("rid")) {
                setRid(jsonObj.optString("rid"));
            }

            if (jsonObj.has("hruuid")) {
                setHruuid(jsonObj.optString("hruuid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads the eleven strings in the exact order writeToParcel writes them; base sits at its
     * position, not under any key. Adding or reordering a field means editing both lists the same
     * way.
     */
    public ForwardResumeToHeadhunterMessage(Parcel in) {
        setRealName(ParcelUtils.readFromParcel(in));
        setScore(ParcelUtils.readFromParcel(in));
        setUserHead(ParcelUtils.readFromParcel(in));
        setCompanyId(ParcelUtils.readFromParcel(in));
        setHid(ParcelUtils.readFromParcel(in));
        setrName(ParcelUtils.readFromParcel(in));
        setCvUuid(ParcelUtils.readFromParcel(in));
        setCompanyName(ParcelUtils.readFromParcel(in));
        setBase(ParcelUtils.readFromParcel(in));
        setRid(ParcelUtils.readFromParcel(in));
        setHruuid(ParcelUtils.readFromParcel(in));
    }

    /**
     * This order defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getRealName());
        ParcelUtils.writeToParcel(dest, getScore());
        ParcelUtils.writeToParcel(dest, getUserHead());
        ParcelUtils.writeToParcel(dest, getCompanyId());
        ParcelUtils.writeToParcel(dest, getHid());
        ParcelUtils.writeToParcel(dest, getrName());
        ParcelUtils.writeToParcel(dest, getCvUuid());
        ParcelUtils.writeToParcel(dest, getCompanyName());
        ParcelUtils.writeToParcel(dest, getBase());
        ParcelUtils.writeToParcel(dest, getRid());
        ParcelUtils.writeToParcel(dest, getHruuid());
    }

    /**
     * Returns 0 since only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getHruuid() {
        return hruuid;
    }

    /**
     * Returns this so calls can be chained; the decoding constructors ignore the returned value.
     */
    public ForwardResumeToHeadhunterMessage setHruuid(String hruuid) {
        this.hruuid = hruuid;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public ForwardResumeToHeadhunterMessage setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getScore() {
        return score;
    }

    public ForwardResumeToHeadhunterMessage setScore(String score) {
        this.score = score;
        return this;
    }

    public String getUserHead() {
        return userHead;
    }

    public ForwardResumeToHeadhunterMessage setUserHead(String userHead) {
        this.userHead = userHead;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public ForwardResumeToHeadhunterMessage setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getHid() {
        return hid;
    }

    public ForwardResumeToHeadhunterMessage setHid(String hid) {
        this.hid = hid;
        return this;
    }

    public String getrName() {
        return rName;
    }

    public ForwardResumeToHeadhunterMessage setrName(String rName) {
        this.rName = rName;
        return this;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public ForwardResumeToHeadhunterMessage setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public ForwardResumeToHeadhunterMessage setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getBase() {
        return base;
    }

    /**
     * Stores the value that encode sends under the key "userBase".
     */
    public ForwardResumeToHeadhunterMessage setBase(String base) {
        this.base = base;
        return this;
    }

    public String getRid() {
        return rid;
    }

    public ForwardResumeToHeadhunterMessage setRid(String rid) {
        this.rid = rid;
        return this;
    }
}
