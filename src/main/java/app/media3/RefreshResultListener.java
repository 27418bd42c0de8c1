/*
 * Routes two events back into the owning MediaFragment. A swipe-to-refresh reloads its media. A
 * successful activity result clears the selection, reloads the media and leaves selection mode.
 */
package app.media3;

import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshResultListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    public final MediaFragment host;

    public RefreshResultListener(MediaFragment host2, int id) {
        this.host = host2;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        MediaFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.loadMedia();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult result) {
        MediaFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // -1 is Activity.RESULT_OK. Any other result code, or an API level below 30, changes
        // nothing, so the selection and selection mode stay as they were.
        if (result.getResultCode() == -1 && Build.VERSION.SDK_INT >= 30) {
            host.mediaAdapter.clearSelection();
            host.loadMedia();
            // The flag is reset only after the reload call returns.
            host.selectionMode = false;
        }
    }
}
