/*
 * Combiner functions for zip that pack two or three results into a Pair or a Triple.
 */
package com.velvaren.empikapp.rx

fun zipResultToPair(): (Any, Any) -> Pair<Any, Any> = { first, second ->
    first to second
}

fun zipResultToTriple(): (Any, Any, Any) -> Triple<Any, Any, Any> = { first, second, third ->
    Triple(first, second, third)
}
