package com.velvaren.empikapp.mvi

/**
 * Base class for one time events.
 */
sealed class BaseEffect<T>
