/*
 * Wraps a list of TestAccount entries in a single holder object.
 */
package com.velvaren.remoteconfig.data.tests

data class TestAccountData(
    val accounts: List<TestAccount>
)
