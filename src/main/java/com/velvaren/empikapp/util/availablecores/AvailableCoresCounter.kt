/*
 * Exposes how many processor cores are available, behind an interface.
 */
package com.velvaren.empikapp.util.availablecores

interface AvailableCoresCounter {

    val availableCores: Int
}
