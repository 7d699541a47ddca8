// Plain stand-in for the QQ open SDK, a sign-in service that can't be had here.
package com.tencent.tauth;

/**
 * Error of a QQ SDK call. No values are kept.
 */
public class UiError {
}
