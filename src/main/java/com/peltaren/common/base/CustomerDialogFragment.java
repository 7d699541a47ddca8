/*
 * Bottom sheet base. onCreateView inflates the subclass layout into the view field, then
 * onViewCreated calls initView and initData in that order. onStart applies the close rules to the
 * dialog each time it starts. page and size hold paging state for subclasses that load lists.
 */
package com.peltaren.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bottom sheet built from getLayoutId(): initView() and initData() run once the view exists.
 * Subclasses decide through isDisappear() and isCancelable() whether a touch outside or back
 * closes it.
 */
public abstract class CustomerDialogFragment extends BaseBottomSheetDialog {

    /** The inflated layout; look views up in it. */
    protected View view;

    /**
     * Paging state shared by subclasses: page starts at 1, with 10 items per page.
     */
    protected int page = 1;
    /**
     * Items per page for subclass requests.
     */
    protected int size = 10;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so the data step can fill views that are already found.
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // In this order, since allowing touches outside also makes a dialog cancelable.
            dialog.setCanceledOnTouchOutside(isDisappear());
            // isCancelable() is the fragment's own flag, so back handling follows setCancelable
            // calls made on the fragment.
            dialog.setCancelable(isCancelable());
        }
    }

    /**
     * Whether a touch outside the sheet closes it; true by default.
     */
    public boolean isDisappear() {
        return true;
    }
}
