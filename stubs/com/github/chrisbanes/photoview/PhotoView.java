package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which the registry does not
 * serve: the served PhotoView 1.x (uk.co.senab.photoview) under the 2.x name that the app's
 * layouts and viewers use. Zoom and pan are the real 1.x ones.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
