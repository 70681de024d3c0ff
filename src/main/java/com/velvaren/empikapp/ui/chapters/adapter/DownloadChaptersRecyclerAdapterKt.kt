/*
 * View-type ids returned by getItemViewType: header first, then items.
 */
package com.velvaren.empikapp.ui.chapters.adapter

internal const val TYPE_HEADER = 2
internal const val TYPE_ITEM = 1
