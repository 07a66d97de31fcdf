package com.misara.widget;

import android.app.Dialog;
import android.content.Context;

import com.misara.sdzj.R;

/**
 * Short notice that registration (setting the first password) succeeded; the caller dismisses it.
 */
public class RegistrationDialog extends Dialog {

    public RegistrationDialog(Context context) {
        super(context, R.style.confirm_dialog);
        setContentView(R.layout.widget_registration_dialog);
    }
}
