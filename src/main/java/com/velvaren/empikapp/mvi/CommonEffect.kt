package com.velvaren.empikapp.mvi

/**
 * A one-time effect that every screen shows the same way (snackbar), see CommonEffects.
 */
data class CommonEffect<T>(val data: CommonEffectData) : BaseEffect<T>()
