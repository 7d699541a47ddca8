/*
 * Runs a local MockWebServer for one test: before() installs a dispatcher and points the app's
 * static base URL at it, and after() shuts it down. Tests script replies by path with reply(), and
 * the dispatcher answers from that map on the server's own threads while it records every request
 * into a queue. sent() and quiet() take requests off that queue while they idle the Robolectric
 * main looper, so replies the app posts back can reach its views. params() flattens the body of a
 * request that has been taken.
 */
package com.peltaren.common;

import static com.peltaren.ApiReplies.endCalls;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.hjq.http.config.IRequestApi;
import com.selnoto.myapi.contact.HttpContact;

import org.junit.rules.ExternalResource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server for a test: answers each path with the reply the test scripted (404 if none)
 * and records what the app sent.
 */
public class ScriptedServer extends ExternalResource {

    final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the path without its leading slash, as api() builds it; concurrent because
     * dispatch() reads it on the server's threads while the test writes to it.
     */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Every request lands here, including those answered with 404; sent() and quiet() consume
     * entries, so each request is seen only once.
     */
    private final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse reply = replies.get(request.getRequestUrl().encodedPath().substring(1));
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The dispatcher is set before start so no request is missed; BASE_URL is static, so every
        // app request in the test reaches this server, and url("/") ends with a slash so a path
        // such as "api/x" appends directly.
        HttpContact.BASE_URL = server.url("/").toString();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
            // the next test starts its own server
        }
        endCalls();
    }

    static String api(IRequestApi api) {
        return "api/" + api.getApi();
    }

    /** Answers the path with the app's envelope around the JSON data. */
    void reply(String path, String data) {
        // data is inserted raw, so it must already be JSON text: a string reply is passed as
        // "\"ok\"" and an empty one as "null".
        reply(path, new MockResponse().setBody("{\"code\":200,\"message\":\"成功\",\"data\":" + data + "}"));
    }

    void reply(String path, MockResponse reply) {
        replies.put(path, reply);
    }

    /** Waits for the app to send to the path, then lets its reply reach the screen. */
    RecordedRequest sent(String path) throws InterruptedException {
        // Up to 250 polls of 20 ms, about five seconds plus idling, before failing; a request to
        // any other path is taken off the queue and dropped, so it can't be found later.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = requests.poll(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestUrl().encodedPath().equals("/" + path)) {
                // After the match, ten 20 ms rounds let the reply pass through the client's
                // threads and be posted back to the main looper, where idle() runs it.
                for (int k = 0; k < 10; k++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return request;
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /** Nothing sent since the last request taken. */
    boolean quiet() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Polling takes the request off the queue, so a false result also consumes the request
        // that caused it.
        return requests.poll(100, TimeUnit.MILLISECONDS) == null;
    }

    /** The request's body as name to value, whether the api sent JSON or a form. */
    static Map<String, String> params(RecordedRequest request) {
        // readUtf8 consumes the body buffer, so a request's params can be read only once.
        String body = request.getBody().readUtf8();
        Map<String, String> params = new LinkedHashMap<>();
        if (body.startsWith("{")) {
            // Each value is read with getAsString, so a number 2 comes back as "2"; this suits a
            // flat object of primitives.
            JsonParser.parseString(body).getAsJsonObject().entrySet()
                    .forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
        } else {
            // The form body is parsed as the query of a placeholder URL so HttpUrl decodes it; for
            // a repeated name queryParameter keeps the first value, and the LinkedHashMap keeps
            // body order.
            HttpUrl form = HttpUrl.get("http://form/?" + body);
            form.queryParameterNames().forEach(name -> params.put(name, form.queryParameter(name)));
        }
        return params;
    }
}
