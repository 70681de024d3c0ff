/*
 * Room table keyed by the Boolean syncOn itself, so it can hold at most two rows, one for true and
 * one for false, each with a userId.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = LibraryInformationSyncSetEntity.TABLE_NAME)
data class LibraryInformationSyncSetEntity(
    @PrimaryKey val syncOn: Boolean,
    override var userId: String
) : BaseUserEntity() {

    @Ignore
    fun isSyncOn() = syncOn

    companion object {
        const val TABLE_NAME = "library_information_sync_set"
    }
}
