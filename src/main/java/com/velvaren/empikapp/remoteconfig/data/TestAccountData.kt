/*
 * Wraps a list of TestAccount records, which may be empty.
 */
package com.velvaren.empikapp.remoteconfig.data

data class TestAccountData(
    val accounts: List<TestAccount>,
)
