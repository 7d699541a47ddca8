/*
 * Response bean class that declares no fields or methods.
 */
package com.peltaren.common.http.response;

public final class RegisterBean {
}
