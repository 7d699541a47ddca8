/*
 * Carries an interview invitation as a custom chat message with five text fields: job name,
 * interview time, company name, a recruit id and an id stored in ids. encode and the byte-array
 * constructor convert it to and from a UTF-8 JSON object keyed by field. writeToParcel and the
 * Parcel constructor move it across Android components in a fixed positional order that both must
 * share.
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
 * The value string is the object name the SDK uses to route received messages of this type to this
 * class, so it must match the sender's.
 */
@MessageTag(flag = MessageTag.ISCOUNTED, value = "RC:BusinessInvitationMsg")
public class InviteAnInterViewItemTwoMessage extends MessageContent {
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
     * getId and setId read and write the field ids, and the JSON key is also ids, not id.
     */
    public String getId() {
        return ids;
    }

    public void setId(String id) {
        this.ids = id;
    }

    /**
     * Null fields are left out because Android's JSONObject.put removes the key for a null value.
     * For example, with only jobName set to Engineer the payload is {"jobName":"Engineer"}.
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
     * Writes companyName first, not in declaration order, and the Parcel constructor must read in
     * this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getCompanyName());
        ParcelUtils.writeToParcel(dest, getJobName());
        ParcelUtils.writeToParcel(dest, getMsTime());
        ParcelUtils.writeToParcel(dest, getRecruitUuid());
        ParcelUtils.writeToParcel(dest, getId());
    }

    public static final Parcelable.Creator<InviteAnInterViewItemTwoMessage> CREATOR = new Parcelable.Creator<InviteAnInterViewItemTwoMessage>() {

        @Override
        public InviteAnInterViewItemTwoMessage createFromParcel(Parcel source) {
            return new InviteAnInterViewItemTwoMessage(source);
        }

        @Override
        public InviteAnInterViewItemTwoMessage[] newArray(int size) {
            return new InviteAnInterViewItemTwoMessage[size];
        }
    };

    /**
     * Decoding or parse errors are printed and swallowed, leaving every field null. Keys that are
     * present are copied, and missing keys leave their fields null, since has is checked before
     * optString.
     */
    public InviteAnInterViewItemTwoMessage(byte[] data) {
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

    public InviteAnInterViewItemTwoMessage(Parcel in) {
        // same order as writeToParcel
        setCompanyName(ParcelUtils.readFromParcel(in));
        setJobName(ParcelUtils.readFromParcel(in));
        setMsTime(ParcelUtils.readFromParcel(in));
        setRecruitUuid(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Zero signals no file descriptors in the parceled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
