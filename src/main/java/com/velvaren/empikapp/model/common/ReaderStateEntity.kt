/*
 * Stores one user's reading position and text style for one product as a row of the Room table
 * named by TABLE_NAME, and can also be passed around as a Parcelable. StyleModel is embedded, so
 * its columns sit in the same row. The two from factories build an entity either from a
 * ReaderStateModel or from another entity given a new userId. Both set globalStyleModel after
 * construction because it is not a constructor parameter.
 */
package com.velvaren.empikapp.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.velvaren.empikapp.model.ebookreader.ReaderStateModel
import com.velvaren.empikapp.ui.common.data.BaseUserEntity
import com.melsavia.empikebookreader.model.StyleModel
import kotlinx.parcelize.Parcelize

@Entity(tableName = ReaderStateEntity.TABLE_NAME)
@Parcelize
data class ReaderStateEntity(
    var productId: String = "",
    var actualPageInChapter: Int = -1,
    var totalPagesInChapter: Int = -1,
    var href: String = "",
    var defaultStyleOverridden: Boolean = false,
    @Embedded var styleModel: StyleModel = StyleModel(),
    override var userId: String
) : BaseUserEntity(), Parcelable {
    @Ignore
    var globalStyleModel: StyleModel? = null
    /**
     * This field is not persisted either, and neither factory sets it, so every built entity
     * starts with null here.
     */
    @Ignore
    var progressPercent: Float? = null

    companion object {
        const val TABLE_NAME = "reader_state"

        @JvmStatic
        fun from(productId: String, readerStateModel: ReaderStateModel, userId: String): ReaderStateEntity {
            return ReaderStateEntity(
                productId = productId,
                actualPageInChapter = readerStateModel.actualPage,
                totalPagesInChapter = readerStateModel.totalPagesInChapter,
                href = readerStateModel.href,
                defaultStyleOverridden = readerStateModel.defaultStyleOverridden,
                styleModel = readerStateModel.styleModel,
                userId = userId
            ).apply {
                globalStyleModel = readerStateModel.globalStyleModel
            }
        }

        /**
         * Copies every persisted field but swaps the userId. progressPercent is not carried over.
         */
        @JvmStatic
        fun from(readerStateEntity: ReaderStateEntity, userId: String): ReaderStateEntity {
            return ReaderStateEntity(
                productId = readerStateEntity.productId,
                actualPageInChapter = readerStateEntity.actualPageInChapter,
                totalPagesInChapter = readerStateEntity.totalPagesInChapter,
                href = readerStateEntity.href,
                defaultStyleOverridden = readerStateEntity.defaultStyleOverridden,
                styleModel = readerStateEntity.styleModel,
                userId = userId
            ).apply {
                globalStyleModel = readerStateEntity.globalStyleModel
            }
        }
    }
}
