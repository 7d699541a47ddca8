/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.selnoto.entry.request;

public class JobWantedUserInfoReq {
}
