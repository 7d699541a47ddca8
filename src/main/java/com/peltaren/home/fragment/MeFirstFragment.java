/*
 * Empty "me" tab fragment: it only inflates fragment_me_first, with no views bound and no data
 * loaded.
 */
package com.peltaren.home.fragment;

import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.home.R;

public class MeFirstFragment extends TitleBarFragment {

    public static MeFirstFragment getInstance() {
        return new MeFirstFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_first;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

}
