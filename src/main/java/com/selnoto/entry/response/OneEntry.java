package com.selnoto.entry.response;

/**
 * Part of a headhunting order response. Nothing in it is read.
 */
public class OneEntry {
}
