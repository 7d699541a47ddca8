/*
 * Sorts each scanned text into one of two routes. initData feeds in the scanResult extra and the
 * confirm button feeds in the trimmed input box, both through onScanResult. That method rejects
 * empty text and tries parseCode, then sends a JSON object with an id to scanCode, which posts
 * ScanCodeCodeApi and opens EntrySuccessActivity. Every other text goes to ConfirmLoginActivity
 * under the code extra. Both routes close this screen, except when the scan-code request fails.
 */
package com.peltaren.home.activity.scancode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.api.ScanCodeCodeApi;
import com.peltaren.widget.view.ClearEditText;
import com.selnoto.entry.response.ScanCodeResp;

/**
 * Scan screen. This device has no camera scanner, so the scanned text comes from the input box
 * (typed or pasted) or from the "scanResult" extra; either way it goes through onScanResult, the
 * path a camera scan result takes. A company's entry or interview code (JSON with an id) is sent
 * to the scan-code request and opens the entry reward screen; any other text is taken as a web
 * login code and opens the login confirmation.
 */
public class ScanCodeActivity extends AppActivity {

    public static final String EXTRA_SCAN_RESULT = "scanResult";

    private ClearEditText edScanContent;
    private AppCompatButton btnScanConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initView() {
        edScanContent = findViewById(R.id.ed_scan_content);
        btnScanConfirm = findViewById(R.id.btn_scan_confirm);
        setOnClickListener(btnScanConfirm);
    }

    @Override
    protected void initData() {
        // A non-empty extra is handled at once, without the input box. A missing or empty one
        // leaves the screen waiting for input.
        String result = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (!TextUtils.isEmpty(result)) {
            onScanResult(result);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == btnScanConfirm) {
            // A null text from the box is passed as empty, which onScanResult answers with the
            // prompt.
            onScanResult(edScanContent.getText() == null ? "" : edScanContent.getText().toString().trim());
        }
    }

    /**
     * Handles one scanned text.
     */
    private void onScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            toast("请输入二维码内容");
            return;
        }
        JsonObject code = parseCode(result);
        // Only an object with an id counts as a company code. For example,
        // {"id":"12","code":"ab","type":"2"} becomes scanCode("12", "ab", "2"), while
        // {"code":"ab"} falls to the login branch.
        if (code != null && code.has("id")) {
            scanCode(stringOf(code, "id"), stringOf(code, "code"), stringOf(code, "type"));
        } else {
            Intent intent = new Intent(this, ConfirmLoginActivity.class);
            // The whole raw text, not any parsed part, is passed on as the login code.
            intent.putExtra("code", result);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The text as a JSON object, or null when it is not one.
     */
    private JsonObject parseCode(String result) {
        try {
            JsonElement element = JsonParser.parseString(result);
            // A bare string, number or array parses but is not an object, so it is treated like
            // text that cannot be parsed.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            // Gson reports malformed text with runtime exceptions, so this one catch turns any
            // unparsable text into null.
            return null;
        }
    }

    private String stringOf(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A missing member and a JSON null both become null, so scanCode can receive a null code
        // or type. A number comes back as its text, so 5 becomes "5".
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private void scanCode(String id, String code, String type) {
        EasyHttp.post(this)
                .api(new ScanCodeCodeApi().setParam(id, code, type))
                .request(new HttpCallback<HttpData<ScanCodeResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ScanCodeResp> data) {
                        // When the response carries no data no screen opens, but the scan screen
                        // still closes.
                        if (data.getData() != null) {
                            EntrySuccessActivity.start(getContext(), data.getData());
                        }
                        finish();
                    }
                });
    }
}
