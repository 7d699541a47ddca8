/*
 * Serves as the MockWebServer's dispatcher: the constructor starts the server, points the app's
 * base URLs at it and resets static state left by an earlier test's app. Tests queue replies per
 * api with reply or fail; dispatch, called on the server's thread, logs each request and picks its
 * reply, and bodies reads that log back. The static helpers run the Robolectric main looper, open
 * started screens and read views. stop must run after each test, so the server closes and calls
 * still in flight end before the next test starts.
 */
package com.peltaren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.luck.picture.lib.tools.DoubleUtils;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.UserInfoSource;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.contact.HttpContact;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server as a test scripts it: each api path answers its queued replies in turn (the last one
 * again and again), an unscripted path answers 404; every request's path and body are kept. Also
 * the login and the looks at screens, rows and dialogs that the tests share.
 */
public final class ApiReplies extends Dispatcher {

    /**
     * One server per instance, so each test gets its own port and base URL.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Concurrent because dispatch runs on the server's thread while the test thread queues; each
     * list is also locked in dispatch while a reply is taken from it.
     */
    private final Map<String, List<MockResponse>> replies = new ConcurrentHashMap<>();
    /**
     * Each entry is {encoded path, fields}; a copy-on-write list lets the test read the log while
     * the server thread appends to it.
     */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();

    public ApiReplies() throws IOException {
        server.setDispatcher(this);
        server.start();
        HttpContact.BASE_URL = server.url("/").toString();
        HttpContact.SUGGESTION_URL = HttpContact.BASE_URL;
        // each test starts its own app: no profile screen, last click, event subscribers, routing
        // context or file folders of an earlier test's app stay behind
        UserInfoSource.instance = null;
        forgetLastClick();
        // None of these fields has a public reset, so they are reached by reflection; if a library
        // renames one, the constructor throws AssertionError and every test fails at setup.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The router's context is set to this test's application rather than cleared, so
            // routing calls made by this test's screens use the current app.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            // the X5 file reader's provider keeps the folders of the first app that opened a file
            Field folders = Class.forName("com.tencent.smtt.utils.FileProvider").getDeclaredField("c");
            folders.setAccessible(true);
            folders.set(null, new HashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the next click through the app's and the picture picker's repeated-click guards. */
    public static void forgetLastClick() {
        // The app's guard is reset through its aspect instance; the picker's guard is reset by
        // zeroing its static time, so any click comes long enough after it.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTag(
                SingleClickAspect.aspectOf(), null);
        try {
            Field picked = DoubleUtils.class.getDeclaredField("lastClickTime");
            picked.setAccessible(true);
            picked.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view however soon after the last tap. */
    public static void click(View view) {
        // Resetting first means two taps in one test are never dropped as a repeat.
        forgetLastClick();
        view.performClick();
    }

    /** Queues success envelopes whose data are the given JSON texts. */
    public ApiReplies reply(IRequestApi api, String... data) {
        for (String json : data) {
            // Each text is inserted unquoted as the data of a code 200 envelope, so a string datum
            // must carry its own quotes; reply(api, "[]", "[1]") answers [] first and [1] from
            // then on.
            queue(api, new MockResponse().setBody("{\"code\":200,\"message\":\"成功\",\"data\":" + json + "}"));
        }
        return this;
    }

    public ApiReplies fail(IRequestApi api) {
        // An HTTP 500 with no body, queued like any other reply, so it repeats too if it is the
        // last one.
        return queue(api, new MockResponse().setResponseCode(500));
    }

    private ApiReplies queue(IRequestApi api, MockResponse response) {
        // Replies are added to the end of the api's list, so the first one queued is the first one
        // answered.
        replies.computeIfAbsent(path(api), p -> new ArrayList<>()).add(response);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // a GET's fields are its query, kept as its body; it is answered by its path and query
        // where a test scripted both, else by its path
        HttpUrl url = request.getRequestUrl();
        // A request that has both a query and a body is logged with its query only, and a request
        // with no query logs its body, empty or not.
        requests.add(new String[]{url.encodedPath(), url.query() == null ? request.getBody().readUtf8() : url.query()});
        // For example, a request to /api/x?id=1 takes the replies queued under that full key and
        // falls back to those under /api/x.
        List<MockResponse> queued = replies.getOrDefault(request.getPath(), replies.get(url.encodedPath()));
        // A 404 with no body; the request is already logged above, so bodies still lists it.
        if (queued == null) {
            return new MockResponse().setResponseCode(404);
        }
        // Locking keeps the size check and the removal together, so two requests arriving at once
        // cannot both take the same head.
        synchronized (queued) {
            // The last reply is never removed: with A and B queued, the calls get A, B, B, B.
            return queued.size() > 1 ? queued.remove(0) : queued.get(0);
        }
    }

    /** Bodies (a GET's query) of the requests sent to the api's path, oldest first. */
    public List<String> bodies(IRequestApi api) {
        List<String> bodies = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals(path(api))) {
                bodies.add(request[1]);
            }
        }
        return bodies;
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    public static void until(BooleanSupplier condition) {
        // 250 rounds with a 20 ms sleep each make the five seconds; the condition is checked only
        // after an idle, so the looper runs at least once even when it already holds.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition not met in 5 s");
    }

    /** Runs the main looper for a while, so replies to requests already sent are handled. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            idle();
        }
    }

    private static void idle() {
        // Idling runs what is already posted to the main looper; the sleep gives the network
        // threads time to post more before the next round.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a personal user in, with the profile the points tab reads. */
    public static void logIn() {
        // Fixed token t1, user id u1 and login type "0"; the stored profile is an empty
        // UserInfoResp from its no-argument constructor.
        LoginResp login = new LoginResp();
        login.setToken("t1");
        login.setUserId("u1");
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_INFO, login);
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "0");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, new UserInfoResp());
    }

    /** The next screen started in the app, once it is started, checked to be of the class. */
    public static Intent started(Class<? extends Activity> screen) {
        // Peeking first makes a start that has not happened yet only wait; taking the intent off
        // the queue afterwards means the next call sees the following start.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started in the app, made and shown from its intent. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start and resume and makes it visible, using
        // the intent the app started.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The next screen that the given one started, made and shown from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Unlike started, this does not wait, so the start must already have happened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of the screen's page (a HomeActivity tab) of the given class. */
    public static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The showing dialog that holds the view, or null. */
    public static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog also keeps dialogs that were shown and later dismissed, so isShowing
            // filters them out.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The list's row at the position, made and bound by its adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is made and bound directly, without laying out the list, so its view stays
        // detached from it; shown lays out the real list instead.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row as the list lays it out, tall and wide enough to hold every row, so the adapter's
     *  click listeners see its position. */
    public static View shown(RecyclerView list, int position) {
        idle();
        // 6000 px each way makes the list lay out its rows, so findViewHolderForAdapterPosition
        // finds a holder; the position must fall within that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 6000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public void stop() throws IOException {
        // The server goes down first, so calls still in flight fail instead of getting replies;
        // endCalls then waits for them to finish.
        server.shutdown();
        endCalls();
    }

    /**
     * Once the test's server is down, lets the app's calls still on their way end here, so that no
     * late reply reaches this test's screens while the next test runs.
     */
    public static void endCalls() {
        okhttp3.Dispatcher calls;
        try {
            Field client = EasyConfig.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((okhttp3.OkHttpClient) client.get(EasyConfig.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The looper must be idle as well as the call counts at zero, so anything those calls
        // posted to the main thread has run too; like until, this fails after five seconds.
        until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static String path(IRequestApi api) {
        if (api instanceof IRequestServer) {
            IRequestServer own = (IRequestServer) api;
            return HttpUrl.get(own.getHost() + own.getPath() + api.getApi()).encodedPath();
        }
        // Any other api is matched as /api/ followed by its name, so "user/info" gives
        // "/api/user/info".
        return "/api/" + api.getApi();
    }
}
