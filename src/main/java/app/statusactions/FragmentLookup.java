/*
 * Looks up a fragment by id in the activity's support fragment manager and throws rather than
 * returning null when no fragment is found.
 */
package app.statusactions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;

public final class FragmentLookup {

    public static Fragment getFragment(StatusActivity activity, int position, String errorMsg) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(position);
        // Throws a NullPointerException carrying errorMsg; for example, the two-argument form with
        // id 7 gives "no fragment with id 7".
        Objects.requireNonNull(fragment, errorMsg);

        return fragment;
    }

    /**
     * The two-argument form StatusActivity calls; a missing fragment throws with a message naming
     * the id.
     */
    public static Fragment getFragment(StatusActivity activity, int position) {
        return getFragment(activity, position, "no fragment with id " + position);
    }

}
