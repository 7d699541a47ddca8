// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.common;

import android.os.Parcel;

/**
 * Writes and reads the fields of a message content to and from a Parcel. Fields must be read in
 * the order they were written.
 */
public class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * Writes a string; null is kept as null.
     */
    public static void writeToParcel(Parcel dest, String value) {
        dest.writeString(value);
    }

    public static void writeToParcel(Parcel dest, int value) {
        dest.writeInt(value);
    }

    /**
     * Reads a string written by {@link #writeToParcel(Parcel, String)}.
     */
    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    /**
     * Reads an int written by {@link #writeToParcel(Parcel, int)}.
     */
    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }
}
