/*
 * Non-null onboarding selections: content type as a plain string, four string lists, an import
 * flag.
 */
package com.velvaren.onboarding.data.dto

data class OnboardingUserDataDto(
    val contentType: String,
    val categories: List<String>,
    val lectors: List<String>,
    val authors: List<String>,
    val specialCategories: List<String>,
    val allowPurchaseHistoryImport: Boolean,
)
