/*
 * Callback that the idle manager calls once its countdown runs out.
 */
package com.velvaren.idleuserprompts

interface OnIdleUserCountdownListener {
    fun onCountdownFinished()
}
