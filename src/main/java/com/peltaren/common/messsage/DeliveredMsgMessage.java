/*
 * Carries a chat message payload of ten string fields in two forms. encode writes the fields as a
 * UTF-8 JSON object, and the byte[] constructor parses such an object back. writeToParcel and the
 * Parcel constructor, reached through CREATOR, copy the same fields for Android IPC. The JSON form
 * is keyed by name, but the Parcel form is positional, so its write and read sequences must list
 * the fields in the same order. Neither decoding path throws; bad input leaves fields null.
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

/**
 * The tag value names this content type to the messaging library, so sender and receiver must
 * agree on the exact string.
 */
@MessageTag(value = "RC:DeliveredMsg", flag = 3)
public class DeliveredMsgMessage extends MessageContent {

    /**
     * Every field is held as a String, isActive included; on decoding, optString turns a JSON
     * number or boolean into its text, so {"isActive":1} is stored as "1".
     */
    private String cvUUid;
    private String realName;
    private String basic;
    private String jobName;
    private String companyName;
    private String userHead;
    private String recruitUuid;
    private String workName;
    private String isActive;
    private String id;

    /**
     * Parcelable factory the platform uses to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, which holds the read order.
     */
    public static final Creator<DeliveredMsgMessage> CREATOR = new Creator<DeliveredMsgMessage>() {

        @Override
        public DeliveredMsgMessage createFromParcel(Parcel source) {
            return new DeliveredMsgMessage(source);
        }

        @Override
        public DeliveredMsgMessage[] newArray(int size) {
            return new DeliveredMsgMessage[size];
        }
    };


    /**
     * A null field is not written, because JSONObject.put with a null value removes the key
     * instead of storing JSON null; decoding then finds no key and leaves that field null again.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("cvUUid", getCvUUid());
            jsonObj.put("realName", getRealName());
            jsonObj.put("basic", getBasic());
            jsonObj.put("jobName", getJobName());
            jsonObj.put("companyName", getCompanyName());
            jsonObj.put("userHead", getUserHead());
            jsonObj.put("recruitUuid", getRecruitUuid());
            jsonObj.put("workName", getWorkName());
            jsonObj.put("isActive", getIsActive());
            jsonObj.put("id", getId());
        } catch (JSONException e) {
            // If a put fails, the keys added before it stay, and the partial object is still
            // serialized and returned.
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the UTF-8 conversion throws, so callers of encode can receive null.
        return null;
    }

    /**
     * Decodes bytes produced by encode. A null or non-JSON input throws before any setter runs;
     * the exception is printed and swallowed, so every field stays null.
     */
    public DeliveredMsgMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is copied only when present, so a missing key keeps the field null rather
            // than taking optString's empty-string fallback.
            if (jsonObj.has("cvUUid")) {
                setCvUUid(jsonObj.optString("cvUUid"));
            }

            if (jsonObj.has("realName")) {
                setRealName(jsonObj.optString("realName"));
            }

            if (jsonObj.has("basic")) {
                setBasic(jsonObj.optString("basic"));
            }

            if (jsonObj.has("jobName")) {
                setJobName(jsonObj.optString("jobName"));
            }

            if (jsonObj.has("companyName")) {
                setCompanyName(jsonObj.optString("companyName"));
            }

            if (jsonObj.has("userHead")) {
                setUserHead(jsonObj.optString("userHead"));
            }

            if (jsonObj.has("recruitUuid")) {
                setRecruitUuid(jsonObj.optString("recruitUuid"));
            }

            if (jsonObj.has("workName")) {
                setWorkName(jsonObj.optString("workName"));
            }

            if (jsonObj.has("isActive")) {
                setIsActive(jsonObj.optString("isActive"));
            }

            if (jsonObj.has("id")) {
                setId(jsonObj.optString("id"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Parcel data has no keys, so adding or moving a field means changing this list and
     * writeToParcel identically; otherwise every later field is shifted.
     */
    public DeliveredMsgMessage(Parcel in) {
        setCvUUid(ParcelUtils.readFromParcel(in));
        setRealName(ParcelUtils.readFromParcel(in));
        setBasic(ParcelUtils.readFromParcel(in));
        setJobName(ParcelUtils.readFromParcel(in));
        setCompanyName(ParcelUtils.readFromParcel(in));
        setUserHead(ParcelUtils.readFromParcel(in));
        setRecruitUuid(ParcelUtils.readFromParcel(in));
        setWorkName(ParcelUtils.readFromParcel(in));
        setIsActive(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getCvUUid());
        ParcelUtils.writeToParcel(dest, getRealName());
        ParcelUtils.writeToParcel(dest, getBasic());
        ParcelUtils.writeToParcel(dest, getJobName());
        ParcelUtils.writeToParcel(dest, getCompanyName());
        ParcelUtils.writeToParcel(dest, getUserHead());
        ParcelUtils.writeToParcel(dest, getRecruitUuid());
        ParcelUtils.writeToParcel(dest, getWorkName());
        ParcelUtils.writeToParcel(dest, getIsActive());
        ParcelUtils.writeToParcel(dest, getId());
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getCvUUid() {
        return cvUUid;
    }

    public void setCvUUid(String cvUUid) {
        this.cvUUid = cvUUid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public void setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
