/*
 * Holds one email, password and description as three non-null strings.
 */
package com.velvaren.empikapp.remoteconfig.data

data class TestAccount(
    val email: String,
    val password: String,
    val description: String,
)
