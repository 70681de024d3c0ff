/*
 * Holds four values in an immutable, serializable container that is covariant in each type and
 * printed as a parenthesized tuple.
 */
package com.velvaren.empikapp.model

import java.io.Serializable

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth)"
}
