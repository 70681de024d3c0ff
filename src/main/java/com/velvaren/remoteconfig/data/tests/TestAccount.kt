/*
 * Holds an email, password and description for one test account.
 */
package com.velvaren.remoteconfig.data.tests

data class TestAccount(
    val email: String,
    val password: String,
    val description: String,
)
