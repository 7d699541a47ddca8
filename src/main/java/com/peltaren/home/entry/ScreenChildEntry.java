package com.peltaren.home.entry;

/**
 * A choice under a GroupScreenEntry header.
 */
public class ScreenChildEntry {
}
