/*
 * Room entity row holding one bookmark search query, its timestamp and owning user id.
 */
package com.velvaren.empikapp.ui.common.data

import androidx.room.Entity

@Entity
class LastBookmarksSearchResultEntity(
    private val query: String,
    val timestamp: Long,
    override var userId: String
) : BaseUserEntity() {

    companion object

    fun getQuery() = query
}
