/*
 * Carries an interview invitation under its own message tag, with the same five fields and the
 * same JSON keys as the other invitation message type in this package. encode and the byte-array
 * constructor map it to and from a UTF-8 JSON object. writeToParcel and the Parcel constructor
 * copy it positionally for Android's Parcelable mechanism.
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
 * This tag value is the only thing distinguishing this type from the invitation message with
 * identical fields and keys.
 */
@MessageTag(flag = MessageTag.ISCOUNTED, value = "RC:InviteAnInterViewMsg")
public class InviteAnInterViewMessage extends MessageContent {
    //	面试邀约
    private String jobName;//岗位名称
    private String msTime;//面试时间
    private String companyName;//公司名称
    private String recruitUuid;//猎头编号
    private String ids;//自己的uuid

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getMsTime() {
        return msTime;
    }

    public void setMsTime(String msTime) {
        this.msTime = msTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public void setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
    }

    /**
     * Reads the field ids, whose JSON key is ids as well.
     */
    public String getId() {
        return ids;
    }

    public void setId(String id) {
        this.ids = id;
    }

    /**
     * Serializes the five fields as a UTF-8 JSON object. Null fields are dropped because Android's
     * JSONObject.put removes a key given a null value, and a JSONException is only logged before
     * serialization continues.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("jobName", getJobName());
            json.put("msTime", getMsTime());
            json.put("companyName", getCompanyName());
            json.put("recruitUuid", getRecruitUuid());
            json.put("ids", getId());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Rebuilds a message from encode's bytes. Only keys that are present are copied, so absent
     * ones stay null instead of becoming the empty string optString would return. If decoding or
     * parsing throws, the error is printed and all fields stay null.
     */
    public InviteAnInterViewMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("jobName")) {
                setJobName(jsonObject.optString("jobName"));
            }
            if (jsonObject.has("msTime")) {
                setMsTime(jsonObject.optString("msTime"));
            }
            if (jsonObject.has("companyName")) {
                setCompanyName(jsonObject.optString("companyName"));
            }
            if (jsonObject.has("recruitUuid")) {
                setRecruitUuid(jsonObject.optString("recruitUuid"));
            }
            if (jsonObject.has("ids")) {
                setId(jsonObject.optString("ids"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parcel values have no keys, so swapping any two reads here or writes below would put, say,
     * the job name into companyName.
     */
    public InviteAnInterViewMessage(Parcel in) {
        // same order as writeToParcel
        setCompanyName(ParcelUtils.readFromParcel(in));
        setJobName(ParcelUtils.readFromParcel(in));
        setMsTime(ParcelUtils.readFromParcel(in));
        setRecruitUuid(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getCompanyName());
        ParcelUtils.writeToParcel(dest, getJobName());
        ParcelUtils.writeToParcel(dest, getMsTime());
        ParcelUtils.writeToParcel(dest, getRecruitUuid());
        ParcelUtils.writeToParcel(dest, getId());
    }

    /**
     * Android locates this static field by name to recreate instances, and createFromParcel calls
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<InviteAnInterViewMessage> CREATOR = new Parcelable.Creator<InviteAnInterViewMessage>() {

        @Override
        public InviteAnInterViewMessage createFromParcel(Parcel source) {
            return new InviteAnInterViewMessage(source);
        }

        @Override
        public InviteAnInterViewMessage[] newArray(int size) {
            return new InviteAnInterViewMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
