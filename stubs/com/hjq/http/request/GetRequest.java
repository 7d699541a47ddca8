// The project's own replacement for EasyHttp's class of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A GET request: the parameters go in the query string.
 */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner, OkHttpClient client, IRequestServer server) {
        super(owner, client, server);
    }

    @Override
    Request createRequest(String url, Map<String, Object> params, BodyType bodyType) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        params.forEach((key, value) -> query.addQueryParameter(key, String.valueOf(value)));
        return new Request.Builder().url(query.build()).get().build();
    }
}
