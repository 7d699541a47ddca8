/*
 * Declares a response class that has no fields or methods and carries no data.
 */
package com.selnoto.entry.response;

public class ChildPreliminaryResp {
}
