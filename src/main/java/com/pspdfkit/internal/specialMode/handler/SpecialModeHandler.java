package com.pspdfkit.internal.specialMode.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.at;
import com.pspdfkit.internal.nl;

/**
 * Base for handlers of a special mode. It holds the context, the object that ends the active mode,
 * and the host shared by subclasses.
 */
public abstract class SpecialModeHandler {
    /** The {@link Context} instance of the active activity or fragment. */
    @NonNull
    protected Context context;
    /**
     * Used to exit the currently active mode.
     */
    @NonNull
    protected at modeManager;
    /**
     * Host object exposed to subclasses and to callers through getHost.
     */
    @NonNull
    protected nl host;

    SpecialModeHandler(@NonNull Context context, @NonNull at modeManager, @NonNull nl host) {
        this.context = context;
        this.modeManager = modeManager;
        this.host = host;
    }

    @NonNull
    public final nl getHost() {
        return host;
    }

    //region Exit the currently active mode

    /**
     * Exits the currently active mode.
     */
    public final void exitActiveMode() {
        // Ending the mode is left to the mode manager; this handler keeps no state of its own
        // about it.
        modeManager.exitCurrentlyActiveMode();
    }
    //endregion
}
