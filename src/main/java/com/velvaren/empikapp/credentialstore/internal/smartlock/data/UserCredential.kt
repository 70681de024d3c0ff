/*
 * Pairs the e-mail and password that Smart Lock saves together.
 */
package com.velvaren.empikapp.credentialstore.internal.smartlock.data

data class UserCredential(val email: Email, val password: Password)
