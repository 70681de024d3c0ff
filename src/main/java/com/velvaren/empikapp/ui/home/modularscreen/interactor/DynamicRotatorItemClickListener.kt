/*
 * Callback for a tapped dynamic rotator book, with its image view, optional position and region.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import android.widget.ImageView

import com.velvaren.empikapp.model.common.BookModel

interface DynamicRotatorItemClickListener {
    fun onDynamicRotatorItemClicked(item: BookModel, imageView: ImageView, position: String?, region: String? = null)
}
