package org.angmarch.views;

import android.view.View;

/** Stand-in for NiceSpinner's selection listener (see NiceSpinner). */
public interface OnSpinnerItemSelectedListener {
    void onSpinnerItemSelected(NiceSpinner parent, View view, int position, long id);
}
