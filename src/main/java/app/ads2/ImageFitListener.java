/*
 * Listens for children added to a native ad's media view. It makes each image child keep its
 * aspect ratio and scale to fit inside the view.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFitListener implements ViewGroup.OnHierarchyChangeListener {
    public final NativeAdController holder;

    @Override
    public void onChildViewAdded(final View view, final View view2) {
        Intrinsics.checkNotNullParameter(view, "parent");
        Intrinsics.checkNotNullParameter(view2, "child");
        // Other child types, such as video surfaces, are left untouched.
        if (view2 instanceof ImageView) {
            final ImageView imageView = (ImageView) view2;
            // Adjusting the view bounds lets the ImageView resize to the image's aspect ratio, and
            // FIT_CENTER keeps the whole image visible and centred.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This throws a NullPointerException only when the listener was built with a null
            // controller.
            Objects.requireNonNull(this.holder);
            Objects.requireNonNull(this.holder);
        }
    }

    @Override
    public void onChildViewRemoved(final View view, final View view2) {
        Intrinsics.checkNotNullParameter(view, "parent");
        Intrinsics.checkNotNullParameter(view2, "child");
    }

    public ImageFitListener(final NativeAdController holder) {
        this.holder = holder;
    }
}
