package com.peltaren.common.entry;

/**
 * Result of an IM call carrying a value of type T. No values are kept.
 */
public class Resource<T> {
}
