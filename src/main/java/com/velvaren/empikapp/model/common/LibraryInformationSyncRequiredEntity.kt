/*
 * Room table keyed by productId alone, holding one userId for each product, so a product can
 * appear in it at most once.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = LibraryInformationSyncRequiredEntity.TABLE_NAME)
data class LibraryInformationSyncRequiredEntity(
    @PrimaryKey val productId: String,
    override var userId: String
) : BaseUserEntity() {

    companion object {
        const val TABLE_NAME = "library_information_sync_required"
    }
}
