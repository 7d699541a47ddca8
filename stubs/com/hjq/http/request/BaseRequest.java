// Part of the project's own replacement for EasyHttp (no registry serves EasyHttp), written from
// how this app calls it: the shared part of its PostRequest and GetRequest.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the request described by an api object and delivers the parsed reply to a listener.
 * The URL is host + path of the server (the api itself if it implements IRequestServer, else the
 * configured one) + api.getApi(); the parameters are the api's non-null instance fields.
 *
 * @param <R> the concrete request type, returned by {@link #api} for chaining
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    static final Gson GSON = new Gson();

    private final LifecycleOwner mOwner;
    private final OkHttpClient mClient;
    private final IRequestServer mServer;
    private IRequestApi mApi;

    BaseRequest(LifecycleOwner owner, OkHttpClient client, IRequestServer server) {
        mOwner = owner;
        mClient = client;
        mServer = server;
    }

    @SuppressWarnings("unchecked")
    public R api(IRequestApi api) {
        mApi = api;
        return (R) this;
    }

    /**
     * Builds the OkHttp request for the given URL and parameters.
     */
    abstract Request createRequest(String url, Map<String, Object> params, BodyType bodyType);

    /**
     * Sends the request; the listener gets onStart, then onSucceed or onFail, then onEnd, on the
     * main thread. The reply is parsed with Gson into the type argument the listener's class
     * declares (String, the raw body, when it declares none).
     */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> target = (OnHttpListener<Object>) listener;
        Type type = resultType(listener);
        IRequestServer server = mApi instanceof IRequestServer ? (IRequestServer) mApi : mServer;
        String api = mApi.getApi() == null ? "" : mApi.getApi();
        Request request = createRequest(server.getHost() + server.getPath() + api, params(), bodyType(server));

        Call call = mClient.newCall(request);
        LifecycleGuard guard = new LifecycleGuard(mOwner, call);
        guard.deliver(() -> target.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = null;
                Exception error = null;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String text = body.string();
                    // The body is parsed straight into the type with Gson here, unlike EasyHttp,
                    // which hands the response to the IRequestHandler set in EasyConfig.
                    result = type == String.class ? text : GSON.fromJson(text, type);
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                finish(result, error);
            }

            private void finish(Object result, Exception error) {
                guard.deliver(() -> {
                    if (error == null) {
                        target.onSucceed(result);
                    } else {
                        target.onFail(error);
                    }
                    target.onEnd(call);
                });
                guard.release();
            }
        });
    }

    /**
     * The api's getType() if it implements IRequestType, else the server's, else FORM.
     */
    private BodyType bodyType(IRequestServer server) {
        BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getType() : null;
        if (type == null && server instanceof IRequestType) {
            type = ((IRequestType) server).getType();
        }
        return type == null ? BodyType.FORM : type;
    }

    /**
     * The api's instance fields, superclasses included, keyed by their @SerializedName if any.
     * Static, transient, synthetic, @HttpIgnore and null fields are left out.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(mApi);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value != null) {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    // Keys come from Gson's @SerializedName here, whereas EasyHttp renames
                    // parameters with its own @HttpRename annotation.
                    params.putIfAbsent(name != null ? name.value() : field.getName(), value);
                }
            }
        }
        return params;
    }

    /**
     * The type argument that the listener's class gives HttpCallback or OnHttpListener, e.g.
     * HttpData&lt;LoginResp&gt; for {@code new HttpCallback<HttpData<LoginResp>>(this) {...}}.
     */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Type> supers = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
            supers.add(c.getGenericSuperclass());
            for (Type t : supers) {
                if (t instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) t;
                    if (p.getRawType() == HttpCallback.class || p.getRawType() == OnHttpListener.class) {
                        Type arg = p.getActualTypeArguments()[0];
                        return arg instanceof TypeVariable ? String.class : arg;
                    }
                }
            }
        }
        return String.class;
    }
}
