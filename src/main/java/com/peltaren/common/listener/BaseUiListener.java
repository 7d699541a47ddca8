/*
 * Extends the tauth DefaultUiListener so subclasses only need to override doComplete. onComplete
 * returns early on a null response or an empty JSON object and otherwise passes the object on;
 * onError and onCancel do nothing.
 */
package com.peltaren.common.listener;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener extends DefaultUiListener {
    @Override
    public void onComplete(Object response) {
        if (response == null) {
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            return;
        }
        doComplete((JSONObject) response);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onCancel() {
    }
}
