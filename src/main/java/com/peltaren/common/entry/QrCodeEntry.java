/*
 * Keeps the id, code and type of a QR code payload. Only id has a setter here, and code and type
 * have no accessor.
 */
package com.peltaren.common.entry;

/**
 * Content of a job's interview or entry QR code, decoded from the job's JSON; the company id is
 * set on it before it is encoded again. ScanCodeActivity reads the id, code and type back.
 */
public class QrCodeEntry {
    private String id;
    private String code;
    private String type;

    public void setId(String id) {
        this.id = id;
    }
}
