/*
 * A closed set of shared effect payloads: a plain message, local and server errors with optional
 * text, and three fixed error cases.
 */
package com.velvaren.empikapp.mvi

sealed class CommonEffectData {
    data class Message(
        val message: String,
    ) : CommonEffectData()

    data class LocalError(
        val message: String?,
    ) : CommonEffectData()

    data class ServerError(
        val message: String?,
    ) : CommonEffectData()

    object GenericError: CommonEffectData()

    object NoInternetError: CommonEffectData()

    object NoServerConnectionError: CommonEffectData()
}
