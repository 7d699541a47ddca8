/*
 * Carries a chat message payload of three strings. encode writes them as a UTF-8 JSON object, and
 * the byte[] constructor reads such an object back. writeToParcel and the Parcel constructor,
 * reached through CREATOR, copy them positionally for Android IPC. Decoding never throws; null or
 * unparseable input yields a message whose fields are all null.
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

@MessageTag(value = "RC:EntryInformationMsg", flag = 3)
public class EntryInformationMessage extends MessageContent {

    private String title;
    private String companyName;
    private String companyLogo;

    public static final Creator<EntryInformationMessage> CREATOR = new Creator<EntryInformationMessage>() {

        @Override
        public EntryInformationMessage createFromParcel(Parcel source) {
            return new EntryInformationMessage(source);
        }

        @Override
        public EntryInformationMessage[] newArray(int size) {
            return new EntryInformationMessage[size];
        }
    };

    /**
     * Null fields are dropped from the JSON, since put with a null value removes the key; the
     * receiver then leaves them null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("title", getTitle());
            jsonObj.put("companyName", getCompanyName());
            jsonObj.put("companyLogo", getCompanyLogo());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returned only when the UTF-8 conversion throws.
        return null;
    }

    /**
     * A missing key leaves its field null. A present key is stored through optString, so a
     * non-string value is kept as its text, for example 5 as "5".
     */
    public EntryInformationMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse failure here is printed and swallowed before any setter runs.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }

            if (jsonObj.has("companyName")) {
                setCompanyName(jsonObj.optString("companyName"));
            }

            if (jsonObj.has("companyLogo")) {
                setCompanyLogo(jsonObj.optString("companyLogo"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Must read title, companyName and companyLogo in the same order writeToParcel writes them,
     * because the parcel stores values without names.
     */
    public EntryInformationMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setCompanyName(ParcelUtils.readFromParcel(in));
        setCompanyLogo(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getCompanyName());
        ParcelUtils.writeToParcel(dest, getCompanyLogo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }
}
