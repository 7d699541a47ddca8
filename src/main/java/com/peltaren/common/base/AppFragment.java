/*
 * Base fragment that routes its own HTTP callbacks to the hosting AppActivity's loading dialog and
 * to toasts. onStart shows the dialog and onEnd hides it. onSucceed toasts the message of an
 * HttpData result, and onFail toasts the exception message. The dialog helpers do nothing, or
 * report false, when no activity is attached.
 */
package com.peltaren.common.base;

import com.peltaren.base.BaseFragment;
import com.peltaren.common.action.ToastAction;
import com.peltaren.common.http.model.HttpData;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener<Object> {

    /**
     * These are protected paging defaults: the first page is 1 and each page holds 10 items.
     */
    protected int page = 1;
    protected int size = 10;

    /**
     * [loading加载框]
     *
     * @return boolean 是否加载框是否在显示
     */
    public boolean isShowDialog() {
        AppActivity activity = getAttachActivity();
        if (activity != null) {
            return activity.isShowDialog();
        }
        return false;
    }

    /**
     * [显示loading加载框]
     */
    public void showDialog() {
        AppActivity activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    /**
     * [隐藏loading加载框]
     */
    public void hideDialog() {
        AppActivity activity = getAttachActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }


    @Override
    public void onStart(Call call) {
        showDialog();
    }

    /**
     * 成功回调
     *
     * @param result 结果
     */
    @Override
    public void onSucceed(Object result) {
        // A result that is not an HttpData produces no toast at all.
        if (result instanceof HttpData) {
            toast(((HttpData) result).getMessage());
        }
    }

    /**
     * 失败回调
     *
     * @param e 错误
     */
    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }
}
