/*
 * Carries a resume handed over by a headhunter as a custom chat message payload with eleven text
 * fields. The IM SDK turns it into wire bytes through encode and back through the byte-array
 * constructor, both using a flat UTF-8 JSON object. Android moves it between components through
 * writeToParcel, CREATOR and the Parcel constructor. The JSON path matches fields by key, but the
 * Parcel path is positional, so both Parcel methods must list the fields in the same order.
 * Setters return the instance so values can be chained after construction.
 */
package com.peltaren.common.messsage;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  猎头转交简历消息 类型
 */
@MessageTag(flag = MessageTag.ISCOUNTED, value = "RC:HeadhunterForwardsResumeMsg")
public class HeadhunterForwardsResumeMessage extends MessageContent {

    private String realName; //求职者的名字
    private String score; //简历评分
    private String userHead; //求职者头像
    private String companyId; //公司ID

    private String hid;   //流水的id,用于评分
    private String rName; //岗位名称
    private String cvUuid; //简历的id
    private String companyName; //公司名字
    /**
     * Stored under the JSON key userBase rather than base in both encode and the byte-array
     * constructor, so a payload using the key base would leave this field null.
     */
    private String base; //求职者基本信息
    private String rid; //猎头职位id，数据库的id
    private String name; //聊天对象的名字

    public String getName() {
        return name;
    }

    /**
     * Returns this so setters can be chained, as every setter in this class does.
     */
    public HeadhunterForwardsResumeMessage setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Puts each field under its key and serializes the object as UTF-8. Android's JSONObject.put
     * drops the key when the value is null, so unset fields are absent from the payload rather
     * than sent as JSON null, and the byte-array constructor then leaves them null again.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", getName());
            //realName  score userHead   companyId   hid  rName  cvUuid
            json.put("realName", getRealName());
            json.put("score", getScore());
            json.put("userHead", getUserHead());
            json.put("companyId", getCompanyId());
            json.put("hid", getHid());
            json.put("rName", getrName());
            json.put("cvUuid", getCvUuid());
            json.put("companyName", getCompanyName());
            json.put("userBase", getBase());
            json.put("rid", getRid());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // The null return below is reached only if the UTF-8 charset is unavailable.
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds a message from bytes produced by encode. Any failure, from decoding or from
     * parsing, is printed and swallowed, so bad input yields an instance whose fields are all null
     * instead of an exception.
     */
    public HeadhunterForwardsResumeMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Each key is checked with has first because optString returns an empty string for a
            // missing key, so with the guard a missing key leaves the field null. For example
            // {"score":"85"} sets score to "85" and leaves realName and the rest null.
            if (jsonObject.has("realName")) {
                setRealName(jsonObject.optString("realName"));
            }
            if (jsonObject.has("score")) {
                setScore(jsonObject.optString("score"));
            }
            if (jsonObject.has("userHead")) {
                setUserHead(jsonObject.optString("userHead"));
            }
            if (jsonObject.has("companyId")) {
                setCompanyId(jsonObject.optString("companyId"));
            }
            if (jsonObject.has("hid")) {
                setHid(jsonObject.optString("hid"));
            }
            if (jsonObject.has("rName")) {
                setrName(jsonObject.optString("rName"));
            }
            if (jsonObject.has("cvUuid")) {
                setCvUuid(jsonObject.optString("cvUuid"));
            }
            if (jsonObject.has("companyName")) {
                setCompanyName(jsonObject.optString("companyName"));
            }
            if (jsonObject.has("userBase")) {
                setBase(jsonObject.optString("userBase"));
            }
            if (jsonObject.has("rid")) {
                setRid(jsonObject.optString("rid"));
            }
            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. A Parcel holds no keys, so
     * moving one read or write shifts every later value into the wrong field.
     */
    public HeadhunterForwardsResumeMessage(Parcel in) {
        //realName  score userHead   companyId   hid  rName  cvUuid   companyName  base   rid   name
        setRealName(ParcelUtils.readFromParcel(in));
        setScore((ParcelUtils.readFromParcel(in)));
        setUserHead(ParcelUtils.readFromParcel(in));
        setCompanyId((ParcelUtils.readFromParcel(in)));
        setHid(ParcelUtils.readFromParcel(in));
        setrName((ParcelUtils.readFromParcel(in)));
        setCvUuid(ParcelUtils.readFromParcel(in));
        setCompanyName(ParcelUtils.readFromParcel(in));
        setBase((ParcelUtils.readFromParcel(in)));
        setRid(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven fields as strings in a fixed order that the Parcel constructor replays, so
     * a new field must be added at the same position in both.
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
        ParcelUtils.writeToParcel(dest, getName());
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel. createFromParcel delegates to the Parcel constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<HeadhunterForwardsResumeMessage> CREATOR = new Parcelable.Creator<HeadhunterForwardsResumeMessage>() {

        @Override
        public HeadhunterForwardsResumeMessage createFromParcel(Parcel source) {
            return new HeadhunterForwardsResumeMessage(source);
        }

        @Override
        public HeadhunterForwardsResumeMessage[] newArray(int size) {
            return new HeadhunterForwardsResumeMessage[size];
        }
    };


    public String getRealName() {
        return realName;
    }

    public HeadhunterForwardsResumeMessage setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getScore() {
        return score;
    }

    public HeadhunterForwardsResumeMessage setScore(String score) {
        this.score = score;
        return this;
    }

    public String getUserHead() {
        return userHead;
    }

    public HeadhunterForwardsResumeMessage setUserHead(String userHead) {
        this.userHead = userHead;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public HeadhunterForwardsResumeMessage setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getHid() {
        return hid;
    }

    public HeadhunterForwardsResumeMessage setHid(String hid) {
        this.hid = hid;
        return this;
    }

    public String getrName() {
        return rName;
    }

    public HeadhunterForwardsResumeMessage setrName(String rName) {
        this.rName = rName;
        return this;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public HeadhunterForwardsResumeMessage setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public HeadhunterForwardsResumeMessage setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getBase() {
        return base;
    }

    public HeadhunterForwardsResumeMessage setBase(String base) {
        this.base = base;
        return this;
    }

    public String getRid() {
        return rid;
    }

    public HeadhunterForwardsResumeMessage setRid(String rid) {
        this.rid = rid;
        return this;
    }

}
