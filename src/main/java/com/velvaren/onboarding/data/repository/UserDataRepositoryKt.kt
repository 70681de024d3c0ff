/*
 * Flattens OnboardingUserData into one user record, which stores the content type by its enum
 * name, plus a flat list of key/value list items.
 */
package com.velvaren.onboarding.data.repository

import com.velvaren.onboarding.data.database.UserDataEntity
import com.velvaren.onboarding.data.entity.OnboardingListItemEntity
import com.velvaren.onboarding.data.model.OnboardingUserData

fun OnboardingUserData.toDatabaseEntities(): Pair<UserDataEntity, List<OnboardingListItemEntity>> {
    val userDataEntity =
        UserDataEntity(this.contentType.name, this.importDataAgreement)

    val entityList = mutableListOf<OnboardingListItemEntity>()
    // Items are ordered as categories, then favorites in map key order, then special categories.
    // For example, categories [c1] and favorites {a: [x, y]} give (categories, c1), (a, x), (a,
    // y).
    entityList.addAll(this.selectedCategories.map { OnboardingListItemEntity(
        "categories", it
    ) })
    entityList.addAll(
        this.selectedFavorites
            .flatMap { map -> map.value.map { OnboardingListItemEntity(map.key, it) } }
    )
    entityList.addAll(this.selectedSpecialCategories.map {
        OnboardingListItemEntity(
            "special_categories",
            it
        )
    })

    return Pair(userDataEntity, entityList)
}
