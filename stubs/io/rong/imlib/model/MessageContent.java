// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Body of a message. Each subclass carries a {@link io.rong.imlib.MessageTag}, encodes itself to
 * bytes with {@link #encode()} and has a public constructor taking those bytes, through which the
 * stored form is decoded again.
 */
public abstract class MessageContent implements Parcelable {

    /**
     * Only encode is declared here; RongCloud's base class also carries user and mention info.
     */
    public abstract byte[] encode();
}
