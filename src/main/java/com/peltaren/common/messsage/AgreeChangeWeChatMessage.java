/*
 * Chat message content carrying three strings, headPortrait, weChatNo and realName, registered
 * with the SDK under the tag "RC:AgreeChangeWeChatMsg". Flag 3 is the SDK's counted value, so the
 * message is stored and counts as unread. It has two serialized forms that must stay in step.
 * encode() and the byte[] constructor convert to and from UTF-8 JSON with those three keys.
 * writeToParcel, the Parcel constructor and CREATOR move the same fields through a Parcel in a
 * fixed order. Errors are caught and printed, leaving fields null or the encoded result null.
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
 * 同意交换微信消息
 */
@MessageTag(value = "RC:AgreeChangeWeChatMsg",flag = 3)
public class AgreeChangeWeChatMessage extends MessageContent {

    private String headPortrait;
    private String weChatNo;
    private String realName;

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so unset fields are left out
            // of the JSON rather than written as null.
            jsonObject.put("headPortrait", getHeadPortrait());
            jsonObject.put("weChatNo", getWeChatNo());
            jsonObject.put("realName",getRealName());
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

    public AgreeChangeWeChatMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If decoding failed, jsonStr is still null; the resulting exception is caught below,
            // leaving all three fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);

            // The has() checks mean a key absent from the JSON keeps its field null instead of
            // becoming an empty string from optString.
            if (jsonObject.has("headPortrait"))
                setHeadPortrait(jsonObject.optString("headPortrait"));
            if (jsonObject.has("weChatNo"))
                setWeChatNo(jsonObject.optString("weChatNo"));
            if (jsonObject.has("realName"))
                setRealName(jsonObject.optString("realName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AgreeChangeWeChatMessage(Parcel in) {
        // Reads must follow the order of writeToParcel (headPortrait, weChatNo, realName), or the
        // values land in the wrong fields.
        setHeadPortrait(ParcelUtils.readFromParcel(in));
        setWeChatNo(ParcelUtils.readFromParcel(in));
        setRealName(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<AgreeChangeWeChatMessage> CREATOR = new Parcelable.Creator<AgreeChangeWeChatMessage>() {

        @Override
        public AgreeChangeWeChatMessage createFromParcel(Parcel source) {
            return new AgreeChangeWeChatMessage(source);
        }

        @Override
        public AgreeChangeWeChatMessage[] newArray(int size) {
            return new AgreeChangeWeChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getHeadPortrait());
        ParcelUtils.writeToParcel(dest, getWeChatNo());
        ParcelUtils.writeToParcel(dest, getRealName());
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
