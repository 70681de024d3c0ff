/*
 * Wraps one effect's data as a BaseEffect for posting.
 */
package com.velvaren.empikapp.mvi

data class Effect<T>(val data: T) : BaseEffect<T>()
