/*
 * Converts a stored user row with its items into the transfer object sent to the service.
 */
@file:JvmName("UserDataWithListItemsKt")

package com.velvaren.onboarding.data.database

import com.velvaren.onboarding.data.dto.OnboardingUserDataDto

internal fun UserDataWithListItems.toDto(): OnboardingUserDataDto {
    // Items are split by listType into four lists in stored order; any other listType is dropped.
    return OnboardingUserDataDto(
        userData.contentType,
        items.filter { it.listType == "categories" }.map { it.value },
        items.filter { it.listType == "lectors" }.map { it.value },
        items.filter { it.listType == "authors" }.map { it.value },
        items.filter { it.listType == "special_categories" }.map { it.value },
        userData.allowPurchaseHistoryImport
    )
}
