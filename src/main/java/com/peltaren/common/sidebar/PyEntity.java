package com.peltaren.common.sidebar;

/**
 * 实体类接口
 *
 */
public interface PyEntity {
    /**
     * 获取拼音
     */
    String getPinyin();
}
