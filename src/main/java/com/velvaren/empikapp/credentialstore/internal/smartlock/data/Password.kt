/*
 * Wraps the account password; at runtime it is a plain String.
 */
package com.velvaren.empikapp.credentialstore.internal.smartlock.data

@JvmInline
value class Password(val value: String)
