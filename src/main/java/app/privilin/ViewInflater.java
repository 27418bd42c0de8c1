package app.privilin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * The adapters' {@code LayoutInflater.from(parent.context).inflate(layout, root, attach)}, with the
 * null check Kotlin put on its result (message = the source expression).
 */
public final class ViewInflater {
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot, String expression) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return view;
    }
}
