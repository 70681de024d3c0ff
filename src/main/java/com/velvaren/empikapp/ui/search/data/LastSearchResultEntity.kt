package com.velvaren.empikapp.ui.search.data

import androidx.room.Entity
import com.velvaren.empikapp.enums.SearchContext
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * A product the user opened from a search, per search context.
 */
@Entity(tableName = "last_search_result", primaryKeys = ["productId", "searchContext", "userId"])
data class LastSearchResultEntity(
    val productId: String,
    val searchContext: SearchContext,
    val lastClickTime: Long,
    override var userId: String,
) : BaseUserEntity()
