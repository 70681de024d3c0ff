/*
 * Looks up per-product cover URL and analytics parameter values by product ID. Each getter finds
 * the matching entry and passes the chosen field through validOrNull.
 */
package com.velvaren.remoteconfig.data.tests

import com.velvaren.empikapp.extension.validOrNull

data class TestCoverImage(
    val testProductsCoverInfo: List<TestCoverImageProductData>? = null
) {

    /**
     * A null list or no match yields null. With duplicate IDs, the first entry wins.
     */
    private fun getTestItem(productId: String): TestCoverImageProductData? =
        testProductsCoverInfo?.firstOrNull { item -> item.productId == productId }

    fun getAnalyticsParamName(productId: String): String? {
        val testItem = getTestItem(productId)
        return testItem?.analyticsParamName.validOrNull()
    }

    fun getAnalyticsParamValue(productId: String): String? {
        val testItem = getTestItem(productId)
        return testItem?.analyticsParamValue.validOrNull()
    }

    fun getTestCover(productId: String): String? {
        val testItem = getTestItem(productId)
        return testItem?.coverUrl.validOrNull()
    }
}
