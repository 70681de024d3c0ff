/*
 * Makes Pair in this package name the standard kotlin.Pair.
 */
package com.velvaren.empikapp.util

typealias Pair<A, B> = kotlin.Pair<A, B>
