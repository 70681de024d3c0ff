/*
 * Converts a Quadruple whose values share one type into a list, first to fourth.
 */
@file:JvmName("QuadrupleKt")

package com.velvaren.empikapp.model

fun <T> Quadruple<out T, out T, out T, out T>.toList(): List<T> = listOf(first, second, third, fourth)
