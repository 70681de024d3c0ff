/*
 * Stores one user's quote from a book as a Room row in the product_quotes table. The no-argument
 * constructor lets Room create the object and then fill each property from a row. The second
 * constructor builds a row from app models: it takes productId from the BookModel, copies every
 * quote field from the UsersQuoteModel, and sets userId, which is inherited from BaseUserEntity.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Embedded
import androidx.room.Entity
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = UsersQuoteEntity.TABLE_NAME)
class UsersQuoteEntity : BaseUserEntity {

  lateinit var productId: String
  lateinit var quoteId: String
  lateinit var href: String
  lateinit var quoteContent: String
  lateinit var noteContent: String
  /**
   * A value of -1 means not yet set, until the constructor or Room assigns a real page or time.
   */
  var actualPageInChapter: Int = -1
  var actualPageInBook: Int = -1
  var creationDateTime: Long = -1L
  lateinit var chapterTitle: String
  lateinit var stateInfoText: String
  /**
   * The tag model's fields become columns in this same row, not a separate table.
   */
  @Embedded
  var quoteTagModel = UserQuoteTagModel()

  /**
   * The lateinit strings stay unassigned here, and reading one before Room fills it throws.
   */
  @Suppress("unused")
  constructor() : super()

  constructor(
      bookModel: BookModel,
      usersQuoteModel: UsersQuoteModel,
      userId: String
  ) : this() {
    productId = bookModel.productId
    quoteId = usersQuoteModel.quoteId
    href = usersQuoteModel.href
    quoteContent = usersQuoteModel.quoteContent
    noteContent = usersQuoteModel.noteContent
    actualPageInChapter = usersQuoteModel.actualPageInChapter
    actualPageInBook = usersQuoteModel.actualPageInBook
    creationDateTime = usersQuoteModel.creationDateTime
    chapterTitle = usersQuoteModel.chapterTitle
    stateInfoText = usersQuoteModel.stateInfoText
    quoteTagModel = usersQuoteModel.quoteTagModel
    this.userId = userId
  }

  companion object {

    const val TABLE_NAME = "product_quotes"
  }
}
