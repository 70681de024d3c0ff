package com.velvaren.empikapp.model.highlights

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model representing saved anchors for quote reconstruction (highlight recovery mapping)
 *
 * @param quoteTagId of [UserQuoteTagModel]
 * @param startXPath XPath of a node where selection starts
 * @param startOffset Character index of quote's edge within [startXPath] node
 * @param endXPath XPath of a node where selection ends
 * @param endOffset Character index of quote's edge within [endXPath] node
 */
@Parcelize
data class UserQuoteReconstructModel(
    var quoteTagId: String = "",
    var startXPath: String = "",
    var startOffset: Int = -1,
    var endXPath: String = "",
    var endOffset: Int = -1
) : Parcelable
