/*
 * Holds a single string value in a chat message payload. encode writes it as the UTF-8 JSON
 * {"isExchange": value}, and the byte[] constructor parses it back; a one-field Parcel form serves
 * Android IPC through CREATOR.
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

@MessageTag(value = "RC:ChangeWeChatMsg", flag = 3)
public class ExchangeWeChatMessage extends MessageContent {

    private String isExchange;

    public static final Creator<ExchangeWeChatMessage> CREATOR = new Creator<ExchangeWeChatMessage>() {

        @Override
        public ExchangeWeChatMessage createFromParcel(Parcel source) {
            return new ExchangeWeChatMessage(source);
        }

        @Override
        public ExchangeWeChatMessage[] newArray(int size) {
            return new ExchangeWeChatMessage[size];
        }
    };

    /**
     * A null isExchange produces "{}", because put with null removes the key; decoding "{}" leaves
     * the field null again.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("isExchange", getIsExchange());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any parse failure, including null data, is printed and swallowed, leaving isExchange null. A
     * boolean value such as true is stored as the string "true".
     */
    public ExchangeWeChatMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("isExchange")) {
                setIsExchange(jsonObj.optString("isExchange"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads back the single string that writeToParcel writes.
     */
    public ExchangeWeChatMessage(Parcel in) {
        setIsExchange(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getIsExchange());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(String isExchange) {
        this.isExchange = isExchange;
    }
}
