/*
 * Maps a category brief DTO to a CategoriesBriefModel and gives every subcategory the parent's
 * icon URL.
 */
@file:JvmName("CategoriesBriefModelKt")

package com.velvaren.empikapp.model.categories

import com.velvaren.empikapp.net.dto.categories.CategoryBriefDto

fun CategoryBriefDto.toModel() = CategoriesBriefModel(
    name = name,
    categoryIds = categoryIds,
    iconUrl = icon,
    subcategories = subcategories
        ?.map {
            SubcategoryModel(
                subcategoryDto = it,
                iconUrl = icon,
            )
        }
        .orEmpty(),
)
