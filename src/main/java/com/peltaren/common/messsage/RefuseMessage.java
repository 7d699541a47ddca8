/*
 * Chat message content registered under the tag "RC:DeclinedTheInvitationMsg" and flagged as
 * counted, carrying a single text field. encode and the byte[] constructor turn it into and from a
 * UTF-8 JSON object with one "message" key. writeToParcel, the Parcel constructor and CREATOR pass
 * the same single string across process boundaries. When any decoding step fails, the field is
 * left null.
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

@MessageTag(value = "RC:DeclinedTheInvitationMsg", flag = MessageTag.ISCOUNTED)
public class RefuseMessage extends MessageContent {
    /**
     * The only payload; it stays null when the JSON lacks the key or decoding fails.
     */
    private String message;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Android's JSONObject.put drops the key for a null value, so a null message encodes
            // as "{}" and decodes back to null.
            jsonObj.put("message", getMessage());

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws.
        return null;
    }

    public RefuseMessage(byte[] data) {
        String jsonStr = null;

        try {
            // If data is null or can't be decoded, jsonStr stays null and the JSON parse below
            // throws into its own catch.
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The has check keeps the field null for a missing key, rather than taking optString's
            // empty default.
            if (jsonObject.has("message")) {
                setMessage(jsonObject.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RefuseMessage(Parcel in) {
        // Reads back the one string written by writeToParcel; the read and write order must match.
        setMessage(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMessage());
    }

    public static final Parcelable.Creator<RefuseMessage> CREATOR = new Parcelable.Creator<RefuseMessage>() {

        @Override
        public RefuseMessage createFromParcel(Parcel source) {
            return new RefuseMessage(source);
        }

        @Override
        public RefuseMessage[] newArray(int size) {
            return new RefuseMessage[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
