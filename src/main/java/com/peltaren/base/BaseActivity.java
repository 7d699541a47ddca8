/*
 * Gives activities a fixed start-up order: onCreate sets the layout, then initView() and
 * initData() run, so views exist before data is loaded. Clicks on registered views go to the
 * activity's own onClick. Delayed tasks go through one main-thread Handler shared by all
 * instances, each tagged with its activity as token, and onDestroy clears that token's tasks.
 * Results of started activities can go to a callback kept in a SparseArray under a random request
 * code; onActivityResult looks the code up and removes it, or falls back to the normal path.
 */
package com.peltaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Base activity: sets the layout from getLayoutId(), then runs initView() and initData(). It is
 * the click listener for the views passed to setOnClickListener, posts work to the main thread
 * until it is destroyed, and can hand an activity result to a callback.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one Handler serves every instance; each task is posted with its activity as
     * token, which lets onDestroy remove only that activity's tasks and leave other screens' tasks
     * queued.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Callbacks waiting for a result, by request code. */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout is set before initView() looks up views, and initView() runs
        // before initData() so data can go into views that are ready.
        initLayout();
        initView();
        initData();
    }

    /**
     * Sets the content view; subclasses hook in here to set up views that initView() may use.
     */
    protected void initLayout() {
        // A layout id of zero or less skips setContentView, leaving the activity without a content
        // view from here.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the string extra of the starting intent, or null if there is none.
     */
    public String getString(String name) {
        return getIntent().getStringExtra(name);
    }

    /**
     * Makes this activity the click listener of each view; clicks arrive in onClick.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Makes this activity the click listener of the views with these ids.
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void post(Runnable runnable) {
        // A zero delay still goes through the Handler, so the task is queued behind pending
        // messages rather than run inline, and it is tied to this activity's token.
        postDelayed(runnable, 0);
    }

    /**
     * Runs the task on the main thread after the delay; it is dropped if the activity is
     * destroyed first.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        // Posting with this activity as token is what lets onDestroy drop the task; Math.max turns
        // a negative delay into 0, so a delay of -500 runs as soon as the queue allows.
        HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    /**
     * Hides the soft keyboard shown for the view's window; a null view does nothing.
     */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Starts the activity and hands its result to the callback instead of onActivityResult.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            // Created on first use with capacity 1; it grows as more callbacks wait.
            mActivityCallbacks = new SparseArray<>(1);
        }
        // Request codes must fit in the lower 16 bits; pick one no pending callback uses.
        Random random = new Random();
        int requestCode;
        do {
            // nextInt(1 << 16) gives 0 to 65535; the loop repeats while that code already has a
            // waiting callback, so two pending requests never share a code.
            requestCode = random.nextInt(1 << 16);
        } while (mActivityCallbacks.get(requestCode) != null);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback;
        // The callback is removed before it runs, so it fires once and its code is free again,
        // even if the callback starts another request.
        if (mActivityCallbacks != null && (callback = mActivityCallbacks.get(requestCode)) != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        // Codes with no callback here, such as those from plain startActivityForResult(intent,
        // code), take the normal path.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removes only the tasks posted with this activity as token; tasks of other activities on
        // the shared Handler stay queued.
        HANDLER.removeCallbacksAndMessages(this);
        super.onDestroy();
    }

    /**
     * Receives the result of an activity started with startActivityForResult(Intent, callback).
     */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
