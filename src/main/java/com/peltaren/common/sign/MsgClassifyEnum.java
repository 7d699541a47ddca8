/*
 * Declares no constants, so values() returns an empty array.
 */
package com.peltaren.common.sign;

/**
 * 消息分类
 */
public enum MsgClassifyEnum {
    ;
}
