/*
 * Holds one int type; getInstance is a static factory that returns a fresh object on every call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class ConversationWrap {

    public int type;

    public ConversationWrap(int type) {
        this.type = type;
    }

    public static ConversationWrap getInstance(int type) {
        return new ConversationWrap(type);
    }

}
