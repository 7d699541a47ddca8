package com.selnoto.entry.response;

/**
 * One record of the cooperation list inside InCooperationDetailsResp. No caller reads any of its
 * fields yet, so it has no members.
 */
public class CooperativeHeadhuntingEntry {
}
