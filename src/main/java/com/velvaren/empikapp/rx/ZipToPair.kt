package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.functions.BiFunction

fun <A : Any, B : Any> zipToPair(): BiFunction<A, B, Pair<A, B>> = BiFunction { first, second -> first to second }
