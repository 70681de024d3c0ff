/*
 * Reports a ForegroundServiceStartNotAllowedException by printing its stack trace to the standard
 * error stream.
 */
package com.velvaren.empikapp.player.service;

import android.app.ForegroundServiceStartNotAllowedException;

public abstract class ForegroundServiceErrors {

    public static void logStartError(ForegroundServiceStartNotAllowedException exception) {
        exception.printStackTrace();
    }

}
