/*
 * Returns the shared Cast context, or null if obtaining it throws anything.
 */
package com.velvaren.empikapp.player.manager

import com.google.android.gms.cast.framework.CastContext

class CastContextProvider {
    fun getCastContext(): CastContext? = try {
        CastContext.getSharedInstance()
    } catch (e: Throwable) {
        null
    }
}
