/*
 * Represents the two file formats as parcelable singleton objects. toString gives each object's
 * upper-case code, getCodes lists the same codes, and fromCode turns a code back into its object.
 */
package com.velvaren.empikapp.enums

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class FileFormat : Parcelable {

    @Parcelize
    object Epub : FileFormat()

    @Parcelize
    object Pdf : FileFormat()

    override fun toString(): String {
        return when (this) {
            Epub -> "EPUB"
            Pdf -> "PDF"
        }
    }

    companion object {

        fun getCodes() = listOf("EPUB", "PDF")

        /**
         * Matching is exact and case-sensitive, so "epub", any other string, or null yields null.
         */
        fun fromCode(code: String?) = when (code) {
            "EPUB" -> Epub
            "PDF" -> Pdf
            else -> null
        }
    }
}
