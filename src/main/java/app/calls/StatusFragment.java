/*
 * Static screen that inflates the status layout unattached, leaving it to the fragment manager to
 * add it to the container.
 */
package app.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class StatusFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_w_a_status, container, false);
    }
}
