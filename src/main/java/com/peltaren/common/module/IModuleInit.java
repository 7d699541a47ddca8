package com.peltaren.common.module;

import android.app.Application;

import com.peltaren.common.base.CommonApplication;

/**
 * @Description: 初始化类IModuleInit
 */
public interface IModuleInit {
    /**
     * 优先加载组件
     */
    boolean onInitAhead(Application application);

    /**
     * 不是很重要的
     */
    boolean onInitAfter(CommonApplication commonApplication);
}
