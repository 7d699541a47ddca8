package com.peltaren.my.entry;

/**
 * One row of the insurance order list (InsuredListAdapter); the row reads none of its fields yet.
 */
public class OrderListEntry {
}
