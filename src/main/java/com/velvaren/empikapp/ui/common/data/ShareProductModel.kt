/*
 * Immutable value holding the authors, title, link and audiobook flag used to share a product,
 * comparable by all four fields.
 */
package com.velvaren.empikapp.ui.common.data

import com.velvaren.empikapp.model.product.BranchIOShareData

class ShareProductModel(
    private val authors: String,
    private val title: String,
    private val url: String,
    private val isAudioBook: Boolean
) {
    /**
     * Takes authors, title and the audiobook flag from the share data, but the url comes from the
     * separate argument.
     */
    constructor(branchIOShareData: BranchIOShareData, url: String) : this(
        authors = branchIOShareData.authors,
        title = branchIOShareData.title,
        url = url,
        isAudioBook = branchIOShareData.isAudiobook
    )

    fun getAuthors() = authors

    fun getTitle() = title

    fun getUrl() = url

    fun isAudiobook() = isAudioBook

    /**
     * Two models are equal only when all four fields match, which keeps this consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareProductModel) return false

        if (authors != other.authors) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (isAudioBook != other.isAudioBook) return false

        return true
    }

    /**
     * Folds the four field hashes left to right with the multiplier 31, so swapping title and
     * authors gives a different hash.
     */
    override fun hashCode(): Int {
        var result = authors.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isAudioBook.hashCode()
        return result
    }

    override fun toString() = "ShareProductModel(authors=$authors, title=$title, url=$url, isAudioBook=$isAudioBook)"
}
