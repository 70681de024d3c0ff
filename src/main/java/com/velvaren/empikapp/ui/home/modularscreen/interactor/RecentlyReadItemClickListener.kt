/*
 * Callback for a tapped recently read book, with its image view and integer position.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import android.widget.ImageView

import com.velvaren.empikapp.model.common.BookModel

interface RecentlyReadItemClickListener {
    fun onRecentlyReadItemClicked(item: BookModel, imageView: ImageView, position: Int)
}
