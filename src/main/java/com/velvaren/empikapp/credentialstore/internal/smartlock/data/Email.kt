/*
 * Wraps the account e-mail; at runtime it is a plain String.
 */
package com.velvaren.empikapp.credentialstore.internal.smartlock.data

@JvmInline
value class Email(val value: String)
