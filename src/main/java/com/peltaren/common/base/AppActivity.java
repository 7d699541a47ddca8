/*
 * Base activity that screens extend to get a title bar, status bar styling, a shared loading
 * dialog and default request handling. initLayout finds the first TitleBar in the content view,
 * makes this class its listener and, when status bar styling is on, pads it below the styled
 * status bar. The HTTP callbacks drive the loading dialog through a counter: onStart calls
 * showDialog and onEnd calls hideDialog, so overlapping requests keep one dialog open until the
 * last one ends. The picture helpers form a pair: pickPicture opens the picker under a request
 * code, and the subclass passes the returned Intent to uploadPicked.
 */
package com.peltaren.common.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.peltaren.base.BaseActivity;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.action.ToastAction;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;

import java.io.File;

import okhttp3.Call;

/**
 * Base screen: wires the layout's TitleBar (left button goes back), applies the status bar
 * style, shows a loading dialog while requests run and toasts their results.
 */
public abstract class AppActivity extends BaseActivity
        implements ToastAction, OnTitleBarListener, OnHttpListener<Object> {

    /**
     * Whether some screen of the app is in the foreground, i.e. resumed.
     */
    public static boolean isForeground;

    /**
     * Paging state shared by subclasses: the page to request next, starting at 1.
     */
    protected int current = 1;

    /**
     * Set on the first successful getTitleBar() lookup and reused after that.
     */
    private TitleBar mTitleBar;
    /**
     * Built on the first getStatusBarConfig() call, so later calls change this same config.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Created on the first showDialog() and reused until onDestroy clears it.
     */
    private BaseDialog mDialog;
    /** Requests now showing the loading dialog; it closes when the last one ends. */
    private int mDialogTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the screen's @Autowired fields from its route's extras before the base sets it up.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Whether the loading dialog is showing.
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Shows the loading dialog; every call needs a matching hideDialog().
     */
    public void showDialog() {
        // Showing a dialog on a window that is finishing or destroyed fails, so the call returns
        // here without counting the request.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The count rises even when the dialog is already up, because each request must later be
        // matched by its own hideDialog().
        mDialogTotal++;
        if (mDialog == null) {
            mDialog = new BaseDialog(this, R.style.BaseDialogTheme);
            mDialog.setContentView(R.layout.base_dialog_loading);
            // Back and outside touches cannot close it, so only hideDialog() or onDestroy closes
            // it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Closes the loading dialog once every showDialog() has been matched.
     */
    public void hideDialog() {
        // Guards against an extra hideDialog() driving the counter below zero, which would keep
        // the dialog from ever closing.
        if (mDialogTotal > 0) {
            mDialogTotal--;
        }
        // For two overlapping requests the count goes 1, 2, then 1 when the first ends (the dialog
        // stays), then 0 when the second ends, and only then is it dismissed.
        if (mDialogTotal == 0 && isShowDialog() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void initLayout() {
        // The base sets up the layout first, so the content view exists before the title bar
        // lookup below.
        super.initLayout();
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            // Pads the title bar by the status bar height so it is not drawn under it.
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    /**
     * Whether this screen styles the status bar (immersive, see getStatusBarConfig).
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Whether the status bar text and icons are dark, for light title bars.
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * The status bar style of this screen; call init() on it after changing it.
     */
    protected ImmersionBar getStatusBarConfig() {
        // isStatusBarDarkFont() is read only here, on the first call, so an override must not
        // depend on state that changes later.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont());
        }
        return mImmersionBar;
    }

    /**
     * Whether this screen may be closed by swiping it away. No swipe-back handling is wired into
     * this base, so the value is only a declaration screens override.
     */
    public boolean isSwipeEnable() {
        return true;
    }

    /**
     * The first TitleBar in the layout, or null if there is none.
     */
    public TitleBar getTitleBar() {
        // A null result is not cached, so a screen without a TitleBar searches the view tree again
        // on every call.
        if (mTitleBar == null) {
            // android.R.id.content is the container that holds the screen's own layout, so the
            // search covers only that layout.
            mTitleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        }
        return mTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window title is still set through super; the title bar copy is added on top of it.
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Does nothing when the layout has no TitleBar, like the other title setters here.
     */
    public void setRightTitle(CharSequence title) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setRightTitle(title);
        }
    }

    public void setRightIcon(int id) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setRightIcon(id);
        }
    }

    /**
     * Shows the drawable on the title bar's right button; null removes the icon.
     */
    public void setRightIcon(Drawable drawable) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setRightIcon(drawable);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // The left button goes through onBackPressed, so a screen that overrides back handling
        // gets the same behaviour from the title bar.
        onBackPressed();
    }

    /**
     * Asks the user to verify their real name, opening the verification screen on confirm.
     */
    protected void showRealNameDialog() {
        new MessageDialog.Builder(this)
                .setTitle("未实名")
                .setMessage("还没有实名认证，是否去认证")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm only opens the route; cancel is the only listener callback here
                        // that dismisses the dialog.
                        ARouter.getInstance().build("/module_my/RealName").navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Lists the interview reward and the hiring reward in a popup below the view; tapping a row
     * only closes it.
     */
    protected void showPopupWindow(View view, String interviewMoney, String recruitMoney) {
        new ListPopup.Builder(this)
                .setList("面试悬赏金:" + interviewMoney, "入职悬赏金:" + recruitMoney)
                .showAsDropDown(view);
    }

    @Override
    public void onStart(Call call) {
        // Pairs with onEnd so every request adds one to the loading dialog counter and later takes
        // it away.
        showDialog();
    }

    /**
     * Toasts the server's message of an HttpData result; other results are ignored.
     */
    @Override
    public void onSucceed(Object result) {
        if (result instanceof HttpData) {
            toast(((HttpData) result).getMessage());
        }
    }

    /**
     * Toasts the error's message.
     */
    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        // Runs for both success and failure, which keeps the dialog counter balanced.
        hideDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static and shared, so it tells whether any screen that extends this class is
        // resumed. When one screen opens another, the first one's onPause runs before the second
        // one's onResume, so the flag ends up true.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the flag already reads false while the pause runs.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away would leak its window, so it is
        // closed here whatever the counter says.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroy();
    }

    /**
     * Opens the gallery, with the camera, for one compressed picture; the pick comes back to
     * onActivityResult under the request code, for uploadPicked.
     */
    protected void pickPicture(int requestCode) {
        // Max and min of 1 force exactly one picture. The picker's answer arrives in
        // onActivityResult with the same request code, which the subclass must check before
        // calling uploadPicked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(2)
                .isCamera(true)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * Uploads the picture of the picker's answer; once the server has it, hands its full address
     * to the listener and shows it in the view. A failed upload is toasted.
     */
    protected void uploadPicked(Intent data, ImageView view, OnPictureListener listener) {
        // Balanced by hideDialog() in both onSuccess and onFailure; onProgress leaves the dialog
        // as it is.
        showDialog();
        // Only the first picked item is uploaded, which matches the single pick that pickPicture
        // allows. Its real file path is used, not a content URI.
        UploadHelp.getInstance(this).uploadFile(new File(PictureSelector.obtainMultipleResult(data).get(0).getRealPath()));
        UploadHelp.getInstance(this).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
            @Override
            public void onSuccess(String url) {
                hideDialog();
                // The server returns a path relative to the upload host, so a returned "a/b.png"
                // becomes OSS_HOST followed by "a/b.png".
                String link = KeyContact.OSS_HOST + url;
                // The listener gets the full address before the image starts loading into the
                // view.
                listener.onUploaded(link);
                GlideUtils.setImageUrl(getContext(), view, link);
            }

            @Override
            public void onFailure() {
                hideDialog();
                toast("图片上传失败");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    public interface OnPictureListener {

        void onUploaded(String link);
    }

    /**
     * Depth-first search for the first TitleBar under the group; null if there is none.
     */
    static TitleBar findTitleBar(ViewGroup group) {
        // Lets callers pass a lookup result straight in without checking it for null.
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            // Children are checked in order and each subtree is searched before the next sibling.
            // So a TitleBar nested under the first child wins over one that is a direct later
            // child.
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
