/*
 * Fragment that shows the static disclaimer_layout. The view is inflated without attaching it to
 * the container, because the fragment manager adds the returned view itself.
 */
package statussaver.deleted.messages.savevidieos.ui.disclaimerfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;

public final class DisclaimerFragment extends Fragment {
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.disclaimer_layout, viewGroup, false);
    }
}
