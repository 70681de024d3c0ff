package com.velvaren.empikapp.mvp

/**
 * Action taking no argument.
 */
fun interface Action {
    /**
     * A fun interface, so Kotlin callers can pass a lambda for it.
     */
    fun run()
}
