package com.selnoto.entry.response;

/**
 * Withdrawal handling-fee rate. The withdrawal screen requests it but reads none of its fields.
 */
public class RateResp {
}
