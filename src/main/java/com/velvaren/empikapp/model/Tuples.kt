package com.velvaren.empikapp.model

/**
 * Converts a Quadruple of the same types to a List containing these 4 elements.
 */
fun <T> Quadruple<out T, out T, out T, out T>.toList(): List<T> =
	listOf(first, second, third, fourth)
