/*
 * Open base type carrying an optional, mutable message string.
 */
package com.velvaren.empikapp.net.dto.common

open class DefaultDto(
    var message: String? = null
)
