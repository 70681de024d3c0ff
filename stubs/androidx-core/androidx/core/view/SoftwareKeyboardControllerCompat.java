// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat (core 1.12), which core 1.6 lacks and Compose needs.
package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in (not the AndroidX library):  Compose UI >= 1.6 needs this core-1.12 class; core is capped at 1.6.0 by aapt v1. Same public API. */
public final class SoftwareKeyboardControllerCompat {
    private final View view;
    public SoftwareKeyboardControllerCompat(View view) { this.view = view; }
    public void show() {
        view.requestFocus();
        imm().showSoftInput(view, 0);
    }
    public void hide() { imm().hideSoftInputFromWindow(view.getWindowToken(), 0); }
    private InputMethodManager imm() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
