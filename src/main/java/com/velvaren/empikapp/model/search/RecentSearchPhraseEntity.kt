/*
 * One phrase a user searched for and its timestamp; phrase and user form the key, so there is at
 * most one row per phrase and user.
 */
package com.velvaren.empikapp.model.search

import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = "recent_phrase_search", primaryKeys = ["phrase", "userId"])
data class RecentSearchPhraseEntity(
    val phrase: String,
    val timestamp: Long,
    override var userId: String,
) : BaseUserEntity()
