package app.statussave;

import android.graphics.drawable.Drawable;

import z2.r_2;

/**
 * Returning false from both callbacks leaves the load result to Glide's normal handling.
 */
public final class ImageLoadListener implements p3.e_2 {
    @Override
    public boolean a(r_2 e, Object model, q3.g_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, q3.g_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
