package com.velvaren.empikapp.model.highlights

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model representing highlight, contains minimal data to allow XPath getter to find tagged content
 *
 * @param quoteTagId id of the quote tag
 * @param selectedText text contained in highlight
 * @param startXPath path to node where selection starts
 * @param startOffset offset of node within XPath
 * @param endXPath path to node where selection ends
 * @param endOffset offset of node within XPath
 */
@Parcelize
data class UserQuoteTagModel(
    var quoteTagId: String = "",
    var selectedText: String = "",
    var startXPath: String = "",
    var startOffset: Int = -1,
    var endXPath: String = "",
    var endOffset: Int = -1
) : Parcelable
