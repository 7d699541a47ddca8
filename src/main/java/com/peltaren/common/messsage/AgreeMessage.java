/*
 * Chat message content carrying two strings, message and type, registered under the SDK tag
 * "RC:AcceptTheInvitationMsg" with the same stored-and-counted flag. encode() and the byte[]
 * constructor map it to and from UTF-8 JSON with keys "message" and "type". The Parcel constructor
 * and writeToParcel carry the same two fields in a fixed order. Failures are printed and
 * swallowed.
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
 * 同意消息
 */
@MessageTag(value = "RC:AcceptTheInvitationMsg",flag = 3)
public class AgreeMessage extends MessageContent {

    private String message;
    private String type;

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field makes put drop the key, so the receiver's has() check then leaves that
            // field null as well.
            jsonObject.put("message", getMessage());
            jsonObject.put("type",getType());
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

    public AgreeMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any exception, including one from a null jsonStr, is caught below, and both fields
            // keep whatever was set so far.
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("message"))
                setMessage(jsonObject.optString("message"));
            if (jsonObject.has("type"))
                setType(jsonObject.optString("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AgreeMessage(Parcel in) {
        // Order must match writeToParcel: message first, then type.
        setMessage(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<AgreeMessage> CREATOR = new Parcelable.Creator<AgreeMessage>() {

        @Override
        public AgreeMessage createFromParcel(Parcel source) {
            return new AgreeMessage(source);
        }

        @Override
        public AgreeMessage[] newArray(int size) {
            return new AgreeMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMessage());
        ParcelUtils.writeToParcel(dest, getType());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
