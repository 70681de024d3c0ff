/*
 * Holds one subcategory, with its name and ids taken from the DTO and an icon URL passed in.
 */
package com.velvaren.empikapp.model.categories

import com.velvaren.empikapp.net.dto.categories.SubcategoryDto

class SubcategoryModel(
    subcategoryDto: SubcategoryDto,
    val iconUrl: String,
) {

    val name = subcategoryDto.name

    val categoryIds = subcategoryDto.categoryIds
}
