package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the CountryCodePicker view of com.rilixtech (served only from JitPack, not from the
 * registry): a plain text field where the user types the country calling code, with or without a
 * leading "+". Only the member the app calls is here.
 */
public class CountryCodePicker extends EditText {

    public CountryCodePicker(Context context) {
        super(context);
        setUp();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        if (getHint() == null) {
            setHint("+");
        }
    }

    /** The typed calling code, digits only ("+91" gives "91"); empty while nothing is typed. */
    public String getSelectedCountryCode() {
        return getText().toString().replaceAll("[^0-9]", "");
    }
}
