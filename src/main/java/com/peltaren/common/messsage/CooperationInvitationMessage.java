/*
 * Chat message content for a cooperation invitation, registered under the SDK tag
 * "RC:HeadhuntingCooperationInvitationMsg" with the stored-and-counted flag. It holds five strings
 * and one int count. encode() and the byte[] constructor convert to and from UTF-8 JSON keyed by
 * the field names. writeToParcel, the Parcel constructor and CREATOR carry the same six values in
 * the order peopleCount, post, postId, hid, companyId, companyName. Errors are caught and printed,
 * so bad input yields default fields rather than an exception.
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
 * Describe:
 * <p>
 * 猎头合作邀请
 */
@MessageTag(value = "RC:HeadhuntingCooperationInvitationMsg", flag = 3)
public class CooperationInvitationMessage extends MessageContent {

    private String post;
    /**
     * Primitive int, so it defaults to 0 when the JSON lacks the key or parsing fails.
     */
    private int peopleCount;
    private String postId;
    private String hid;
    private String companyId;
    private String companyName;

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post", getPost());
            // peopleCount is always written, even when it is 0, while null string fields are
            // dropped by put.
            jsonObject.put("peopleCount", getPeopleCount());
            jsonObject.put("postId", getPostId());
            jsonObject.put("hid", getHid());
            jsonObject.put("companyId", getCompanyId());
            jsonObject.put("companyName", getCompanyName());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        String finalJsonString;
        try {
            finalJsonString = jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
        try {
            return finalJsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public CooperationInvitationMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null or malformed jsonStr throws here; the exception is caught below, and fields
            // set before the failure keep their values.
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("post"))
                setPost(jsonObject.optString("post"));
            // optInt accepts a JSON number or a numeric string. Both 3 and "3" give 3, and a
            // non-numeric value gives 0.
            if (jsonObject.has("peopleCount"))
                setPeopleCount(jsonObject.optInt("peopleCount"));
            if (jsonObject.has("postId"))
                setPostId(jsonObject.optString("postId"));
            if (jsonObject.has("hid"))
                setHid(jsonObject.optString("hid"));
            if (jsonObject.has("companyId"))
                setCompanyId(jsonObject.optString("companyId"));
            if (jsonObject.has("companyName"))
                setCompanyName(jsonObject.optString("companyName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CooperationInvitationMessage(Parcel in) {
        // The int is read first because writeToParcel writes it first. Changing either order
        // without the other shifts every value into the wrong field.
        setPeopleCount(ParcelUtils.readIntFromParcel(in));
        setPost(ParcelUtils.readFromParcel(in));
        setPostId(ParcelUtils.readFromParcel(in));
        setHid(ParcelUtils.readFromParcel(in));
        setCompanyId(ParcelUtils.readFromParcel(in));
        setCompanyName(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<CooperationInvitationMessage> CREATOR = new Parcelable.Creator<CooperationInvitationMessage>() {

        @Override
        public CooperationInvitationMessage createFromParcel(Parcel source) {
            return new CooperationInvitationMessage(source);
        }

        @Override
        public CooperationInvitationMessage[] newArray(int size) {
            return new CooperationInvitationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout read by the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getPeopleCount());
        ParcelUtils.writeToParcel(dest, getPost());
        ParcelUtils.writeToParcel(dest, getPostId());
        ParcelUtils.writeToParcel(dest, getHid());
        ParcelUtils.writeToParcel(dest, getCompanyId());
        ParcelUtils.writeToParcel(dest, getCompanyName());
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
