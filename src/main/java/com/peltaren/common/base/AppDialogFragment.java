/*
 * Base class for dialog fragments. It builds a BaseDialog from a subclass layout and applies the
 * cancel, dim, gravity and animation settings that subclasses supply through abstract hooks.
 * onCreateDialog inflates the layout into mRootView and configures the window. Later,
 * onActivityCreated calls initView and then initData, so by then findViewById can search the
 * inflated mRootView. The dialog fills the screen width and wraps its content height.
 */
package com.peltaren.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;

import java.lang.ref.WeakReference;

public abstract class AppDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract boolean canCancel();

    protected abstract boolean setBackgroundDimEnabled();

    protected abstract int gravity();

    protected abstract int animations();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public BaseDialog onCreateDialog(Bundle savedInstanceState) {
        mContext = new WeakReference<Context>(getActivity()).get();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        BaseDialog dialog=new BaseDialog(mContext,R.style.BaseDialogTheme);
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setBackgroundDimEnabled(setBackgroundDimEnabled());
        // The same canCancel value controls both cancelling with the back key and cancelling by a
        // touch outside, so the two cannot differ.
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    /**
     * This is called before the dialog is returned, so a subclass can override it to change the
     * width, height, gravity or animations of the window.
     */
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(animations());
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowAttributes.gravity = gravity();
        window.setAttributes(windowAttributes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs before initData, so data loading can rely on views already found through
        // findViewById.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * This returns null until onCreateDialog has inflated mRootView. The generic return type lets
     * callers assign the result to a specific view type without a cast.
     */
    protected <V extends View> V findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

}
