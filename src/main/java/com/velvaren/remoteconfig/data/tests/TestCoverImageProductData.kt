/*
 * Every field defaults to null, so an entry may omit any of them.
 */
package com.velvaren.remoteconfig.data.tests

data class TestCoverImageProductData(
    val productId: String? = null,
    val coverUrl: String? = null,
    val analyticsParamName: String? = null,
    val analyticsParamValue: String? = null
)
