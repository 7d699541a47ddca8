// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain text message. Encoded as UTF-8 JSON with a single "content" key.
 */
@MessageTag(value = "RC:TextMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {

    private String content;

    private TextMessage(String content) {
        this.content = content;
    }

    /**
     * Decodes what {@link #encode()} wrote; bad data leaves the text null.
     */
    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("content")) {
                content = json.optString("content");
            }
        } catch (JSONException | RuntimeException e) {
            content = null;
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            // A null text is left out.
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the text is written and no CREATOR is declared, so unlike RongCloud's TextMessage
        // this stub cannot be read back from a parcel.
        dest.writeString(content);
    }
}
