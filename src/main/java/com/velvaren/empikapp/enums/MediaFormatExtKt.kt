/*
 * Maps each MediaFormat to a string resource id and a drawable resource id. UNKNOWN maps to 0 in
 * both, which Android treats as no resource, so check for 0 before loading.
 */
@file:JvmName("MediaFormatExtKt")

package com.velvaren.empikapp.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.velvaren.empikapp.R

@StringRes
fun MediaFormat.getStringResId() = when (this) {
    MediaFormat.AUDIOBOOK -> R.string.l3
    MediaFormat.EBOOK -> R.string.m3
    MediaFormat.UNKNOWN -> 0
}

@DrawableRes
fun MediaFormat.getIconResId() = when (this) {
    MediaFormat.AUDIOBOOK -> R.drawable.Q0
    MediaFormat.EBOOK -> R.drawable.R0
    MediaFormat.UNKNOWN -> 0
}
