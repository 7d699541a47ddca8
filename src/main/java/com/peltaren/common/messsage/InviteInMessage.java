/*
 * Carries an invitation with a job title, company name, company logo id, recruit id and company id
 * as a custom chat message. It is converted to and from a UTF-8 JSON object by encode and the
 * byte-array constructor. It is also copied through a Parcel by writeToParcel and the Parcel
 * constructor, which both follow the declaration order of the fields.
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
 * The tag value names this type on the wire and must match what the sending side uses.
 */
@MessageTag(flag = MessageTag.ISCOUNTED, value = "RC:InviteInMsg")
public class InviteInMessage extends MessageContent {
    /**
     * title: 岗位名称
     * companyName: 公司名称
     * companyLogo: UUid
     * recruitUuid: uuid
     * companyId:公司的uuid
     */
    private String title;

    private String companyName;

    private String companyLogo;//uuid

    private String recruitUuid;//uuid

    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Missing values are dropped from the payload rather than written as JSON null, since
     * Android's JSONObject.put removes a key whose value is null.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", getTitle());
            json.put("companyName", getCompanyName());
            json.put("companyLogo", getCompanyLogo());
            json.put("recruitUuid", getRecruitUuid());
            json.put("companyId", getCompanyId());

        } catch (JSONException e) {
            // Only logged, and the bytes of whatever was put before the exception are still
            // returned.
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
     * If the bytes cannot be decoded or parsed, the error is printed and every field stays null.
     * Otherwise each key that is present overwrites its field, so
     * {"title":"Designer","companyId":"c1"} sets those two and leaves the other three null.
     */
    public InviteInMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("companyName")) {
                setCompanyName(jsonObject.optString("companyName"));
            }
            if (jsonObject.has("companyLogo")) {
                setCompanyLogo(jsonObject.optString("companyLogo"));
            }
            if (jsonObject.has("recruitUuid")) {
                setRecruitUuid(jsonObject.optString("recruitUuid"));
            }
            if (jsonObject.has("companyId")) {
                setCompanyId(jsonObject.optString("companyId"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the same order writeToParcel writes, title through companyId. A Parcel is
     * positional, so both lists must change together.
     */
    public InviteInMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setCompanyName(ParcelUtils.readFromParcel(in));
        setCompanyLogo(ParcelUtils.readFromParcel(in));
        setRecruitUuid(ParcelUtils.readFromParcel(in));
        setCompanyId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Zero: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getCompanyName());
        ParcelUtils.writeToParcel(dest, getCompanyLogo());
        ParcelUtils.writeToParcel(dest, getRecruitUuid());
        ParcelUtils.writeToParcel(dest, getCompanyId());
    }

    /**
     * Required by Android's Parcelable contract under exactly this name, and it builds instances
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<InviteInMessage> CREATOR = new Parcelable.Creator<InviteInMessage>() {

        @Override
        public InviteInMessage createFromParcel(Parcel source) {
            return new InviteInMessage(source);
        }

        @Override
        public InviteInMessage[] newArray(int size) {
            return new InviteInMessage[size];
        }
    };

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

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public void setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
    }

}
