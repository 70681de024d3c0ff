/*
 * Asks the JVM runtime for the core count on every read and never caches the result.
 */
package com.velvaren.empikapp.util.availablecores

class AvailableCoresCounterImpl : AvailableCoresCounter {

    override val availableCores: Int
        get() = Runtime.getRuntime().availableProcessors()
}
