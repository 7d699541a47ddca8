/*
 * Carries six text fields, uuid, companyLogo, companyName, cuuid, cvuuid and rid, as a custom chat
 * message. encode and the byte-array constructor use a UTF-8 JSON object whose keys equal the
 * field names. writeToParcel and the Parcel constructor share a positional order that starts with
 * companyName rather than uuid. Setters return the instance for chaining.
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

//退出十三层
@MessageTag(flag = MessageTag.ISCOUNTED, value = "RC:QuitMsg")
public class QuitThirteenMessage extends MessageContent {
//	"uuid": "", //当前登录者的uuid
//	"companyLogo": "",//公司logo
//	"companyName": "",//公司名字
//	"cuuid": "",//聊天对象uuid（招聘者）
//	"cvuuid": "",//聊天对象uuid（求职者）
//	"rid": ""//岗位名字
	private String uuid;
	private String companyLogo;
	private String companyName;
	private String cuuid;
	private String cvuuid;
	private String rid;

	public String getUuid() {
		return uuid;
	}

	/**
	 * Returns this so calls can be chained, and every setter here does the same.
	 */
	public QuitThirteenMessage setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public QuitThirteenMessage setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
		return this;
	}

	public String getCompanyName() {
		return companyName;
	}

	public QuitThirteenMessage setCompanyName(String companyName) {
		this.companyName = companyName;
		return this;
	}

	public String getCuuid() {
		return cuuid;
	}

	public QuitThirteenMessage setCuuid(String cuuid) {
		this.cuuid = cuuid;
		return this;
	}

	public String getCvuuid() {
		return cvuuid;
	}

	public QuitThirteenMessage setCvuuid(String cvuuid) {
		this.cvuuid = cvuuid;
		return this;
	}

	public String getRid() {
		return rid;
	}

	public QuitThirteenMessage setRid(String rid) {
		this.rid = rid;
		return this;
	}

	/**
	 * Builds a JSON object with one key per field and returns its UTF-8 bytes. A null field
	 * produces no key because Android's JSONObject.put removes the key for a null value.
	 */
	@Override
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("uuid", getUuid());
			json.put("companyLogo", getCompanyLogo());
			json.put("companyName", getCompanyName());
			json.put("cuuid", getCuuid());
			json.put("cvuuid", getCvuuid());
			json.put("rid", getRid());

		} catch (JSONException e) {
			// Logged only, and serialization continues with the keys already put.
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
	 * Reads keys in a different order from encode, which does not matter because JSON lookups go
	 * by key. A key that is absent leaves its field null, and if the bytes do not decode or parse,
	 * the error is printed and all six fields stay null.
	 */
	public QuitThirteenMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("companyLogo")) {
				setCompanyLogo(jsonObject.optString("companyLogo"));
			}
			if (jsonObject.has("companyName")) {
				setCompanyName(jsonObject.optString("companyName"));
			}
			if (jsonObject.has("uuid")) {
				setUuid(jsonObject.optString("uuid"));
			}
			if (jsonObject.has("cuuid")) {
				setCuuid(jsonObject.optString("cuuid"));
			}
			if (jsonObject.has("cvuuid")) {
				setCvuuid(jsonObject.optString("cvuuid"));
			}
			if (jsonObject.has("rid")) {
				setRid(jsonObject.optString("rid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the JSON path, order matters here: a Parcel is read by position, so this sequence,
	 * companyName, companyLogo, uuid, cuuid, cvuuid, rid, must match writeToParcel exactly.
	 */
	public QuitThirteenMessage(Parcel in) {
		setCompanyName(ParcelUtils.readFromParcel(in));
		setCompanyLogo(ParcelUtils.readFromParcel(in));
		setUuid(ParcelUtils.readFromParcel(in));
		setCuuid(ParcelUtils.readFromParcel(in));
		setCvuuid(ParcelUtils.readFromParcel(in));
		setRid(ParcelUtils.readFromParcel(in));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, getCompanyName());
		ParcelUtils.writeToParcel(dest, getCompanyLogo());
		ParcelUtils.writeToParcel(dest, getUuid());
		ParcelUtils.writeToParcel(dest, getCuuid());
		ParcelUtils.writeToParcel(dest, getCvuuid());
		ParcelUtils.writeToParcel(dest, getRid());
	}

	public static final Parcelable.Creator<QuitThirteenMessage> CREATOR = new Parcelable.Creator<QuitThirteenMessage>() {

		@Override
		public QuitThirteenMessage createFromParcel(Parcel source) {
			return new QuitThirteenMessage(source);
		}

		@Override
		public QuitThirteenMessage[] newArray(int size) {
			return new QuitThirteenMessage[size];
		}
	};

	/**
	 * Zero: the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
