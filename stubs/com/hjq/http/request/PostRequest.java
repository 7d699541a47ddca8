// The project's own replacement for EasyHttp's class of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request: the parameters go in a JSON body for BodyType.JSON, else in a form body
 * (multipart when a parameter is a File).
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.get("application/octet-stream");

    public PostRequest(LifecycleOwner owner, OkHttpClient client, IRequestServer server) {
        super(owner, client, server);
    }

    @Override
    Request createRequest(String url, Map<String, Object> params, BodyType bodyType) {
        RequestBody body = bodyType == BodyType.JSON
                ? RequestBody.create(JSON, GSON.toJson(params))
                : formBody(params);
        return new Request.Builder().url(url).post(body).build();
    }

    private static RequestBody formBody(Map<String, Object> params) {
        if (!params.values().stream().anyMatch(value -> value instanceof File)) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((key, value) -> form.add(key, String.valueOf(value)));
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.forEach((key, value) -> {
            if (value instanceof File) {
                File file = (File) value;
                multipart.addFormDataPart(key, file.getName(), RequestBody.create(FILE, file));
            } else {
                multipart.addFormDataPart(key, String.valueOf(value));
            }
        });
        return multipart.build();
    }
}
