package com.selnoto.entry.response;

/**
 * Description:面试通知书
 */
public class InvitationLetterResp {
}
