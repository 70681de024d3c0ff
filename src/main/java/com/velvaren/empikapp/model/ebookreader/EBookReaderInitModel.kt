/*
 * Bundles a book model, an optional bookmark and quote, a sample flag, subscription availability,
 * three script strings and two path strings into one mutable value that can travel through an
 * Android Parcel. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in exactly that order, so adding or reordering a field means changing both
 * together. CREATOR hands the Parcel constructor to the platform for rebuilding instances.
 */
package com.velvaren.empikapp.model.ebookreader

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import kotlin.jvm.JvmField

data class EBookReaderInitModel(
    var bookModel: BookModel,
    var bookmarkModel: BookmarkModel?,
    var quoteModel: UsersQuoteModel?,
    var isSample: Boolean,
    var productSubscriptionAvailability: ProductSubscriptionAvailability,
    var scriptHead: String,
    var scriptBodyPrefix: String,
    var scriptBodySuffix: String,
    var folderPath: String,
    var cacheDir: String
) : Parcelable {

    /**
     * Reads must match the write order in writeToParcel. A null book falls back to a placeholder
     * BookModel, a null availability to NOT_AVAILABLE with false, and null strings to empty, so
     * only bookmarkModel and quoteModel can come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BookModel::class.java.classLoader) ?: BookModel(""),
        parcel.readParcelable(BookmarkModel::class.java.classLoader),
        parcel.readParcelable(UsersQuoteModel::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(ProductSubscriptionAvailability::class.java.classLoader)
            ?: ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    /**
     * Replaces the book in place, so every holder of this same instance sees the new model.
     */
    fun updateBookModel(bookModel: BookModel) {
        this.bookModel = bookModel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(bookModel, flags)
            writeParcelable(bookmarkModel, flags)
            writeParcelable(quoteModel, flags)
            // The flag is stored as one byte, 1 or 0, and the reading constructor treats any
            // nonzero byte as true.
            writeByte(if (isSample) 1 else 0)
            writeParcelable(productSubscriptionAvailability, flags)
            writeString(scriptHead)
            writeString(scriptBodyPrefix)
            writeString(scriptBodySuffix)
            writeString(folderPath)
            writeString(cacheDir)
        }
    }

    override fun describeContents() = 0

    companion object {
        @Ignore
        @JvmField
        val CREATOR: Parcelable.Creator<EBookReaderInitModel>
                = object : Parcelable.Creator<EBookReaderInitModel> {
            override fun createFromParcel(parcel: Parcel) = EBookReaderInitModel(parcel)

            override fun newArray(size: Int): Array<EBookReaderInitModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
