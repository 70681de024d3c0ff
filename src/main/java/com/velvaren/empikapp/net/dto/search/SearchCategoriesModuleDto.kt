/*
 * Groups one module's recommended search categories in a required, non-null list.
 */
package com.velvaren.empikapp.net.dto.search

class SearchCategoriesModuleDto(
        val recommendations: List<SearchCategoryDto>
)
