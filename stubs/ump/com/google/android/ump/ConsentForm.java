// Stand-in for Google's User Messaging Platform ConsentForm, not the SDK: no form is ever loaded here.
package com.google.android.ump;

import android.app.Activity;
import androidx.annotation.Nullable;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
