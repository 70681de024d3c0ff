/*
 * Callback shapes used by the rx helpers of both view model bases.
 */
@file:JvmName("BaseComposeViewModelKt")

package com.velvaren.empikapp.mvi

typealias ErrorCallback = (Throwable) -> Unit

typealias CompletableCallback = () -> Unit

typealias MaybeCallback = (Any) -> Unit
