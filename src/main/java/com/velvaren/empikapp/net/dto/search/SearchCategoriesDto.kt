/*
 * Wraps the search category modules; the list stays null until assigned.
 */
package com.velvaren.empikapp.net.dto.search

import com.velvaren.empikapp.net.dto.common.DefaultDto

class SearchCategoriesDto : DefaultDto()
{
    var modules: List<SearchCategoriesModuleDto>? = null
        private set
}
