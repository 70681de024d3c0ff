/*
 * Carries an email address and an optional product id.
 */
package com.velvaren.empikapp.net.dto.home

data class SendMailDto(val email: String, val productId: String? = null)
