/*
 * No-op () -> Unit object, usable wherever a callback is required.
 */
package com.velvaren.norlenex.kindle.utils

internal object NotConnectedOrImproperPathAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {}
}
