package com.peltaren.common.entry;

/**
 * The period in which IM notifications are silenced. No values are kept.
 */
public class QuietHours {
}
