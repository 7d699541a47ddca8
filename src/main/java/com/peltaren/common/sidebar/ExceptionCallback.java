/*
 * Abstract callback whose subclasses handle JSON parsing errors and I/O errors through separate
 * methods.
 */
package com.peltaren.common.sidebar;

import java.io.IOException;

import org.json.JSONException;

/**
 * exception callback
 *
 */
public abstract class ExceptionCallback {
    public abstract void onJSONException(JSONException e);

    public abstract void onIOException(IOException e);
}
