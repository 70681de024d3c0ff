/*
 * Reports whether the app is a debug build; FirebaseMessagingUseCase logs topic changes only when
 * it does.
 */
package com.velvaren.firebasemessaging

interface IBuildConfigProvider {
    fun isDebug(): Boolean
}
