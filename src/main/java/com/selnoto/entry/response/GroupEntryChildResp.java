/*
 * Declares an empty class with no fields and no methods, only the implicit constructor.
 */
package com.selnoto.entry.response;

public class GroupEntryChildResp {
}
