/*
 * Maps each Error variant to its matching CommonEffectData and wraps it in a CommonEffect; the
 * JvmName annotation keeps the Java-visible class name DefaultErrorHandlerKt.
 */
@file:JvmName("DefaultErrorHandlerKt")

package com.velvaren.empikapp.mvi.errorHandlers

import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData

/**
 * T is chosen by the caller, since the effect carries only shared error data; a LocalError keeps
 * just the throwable's nullable message.
 */
fun <T> Error.toCommonEffect(): CommonEffect<T> {
    val data = when (this) {
        Error.NoInternetError ->
            CommonEffectData.NoInternetError

        Error.NoServerConnectionError ->
            CommonEffectData.NoServerConnectionError

        is Error.ServerError ->
            CommonEffectData.ServerError(message)

        is Error.LocalError ->
            CommonEffectData.LocalError(throwable.message)

        Error.GenericError ->
            CommonEffectData.GenericError
    }

    return CommonEffect(data)
}
