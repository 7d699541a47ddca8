// The project's own replacement for PhotoView's class of this name (not served), written from
// how this app calls it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for full-screen photos. The app only loads images into it, so it is a plain image
 * view (fit-centre unless the layout says otherwise; no pinch zoom).
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        // No zoom handling is set up, so unlike PhotoView a double tap does not zoom.
        super(context, attrs, defStyleAttr);
    }
}
