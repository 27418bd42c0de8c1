package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Stand-in for NiceSpinner (com.github.arcadefire:nice-spinner, served only by JitPack): a plain
 * drop-down spinner (the AppCompat Spinner) that reports each selection to an
 * {@link OnSpinnerItemSelectedListener}. Only the members the app calls.
 */
public class NiceSpinner extends AppCompatSpinner {
    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpinnerItemSelectedListener(final OnSpinnerItemSelectedListener listener) {
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onSpinnerItemSelected(NiceSpinner.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
