/*
 * Listener types shared by list and pager screens: item clicks and long presses that carry the
 * image view used in the screen transition, a snackbar callback base, a page-change alias and a
 * single-method form of the adapter view's selection listener.
 */
package com.velvaren.empikapp.util.listener

import android.widget.AdapterView
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.model.common.BookModel

/**
 * A click on an item whose image takes part in the screen transition.
 */
interface OnItemWithTransitionClickListener<T> {
    fun onItemClick(item: T, imageView: ImageView)
}

/**
 * Unlike the generic listener above, fixed to BookModel and also given the adapter position of the
 * item.
 */
interface OnItemWithTransitionAndPositionClickListener {
    fun onItemClicked(item: BookModel, imageView: ImageView, position: Int)
}

interface OnItemWithTransitionAndPositionLongPressListener {
    fun onItemLongPressed(item: BookModel, imageView: ImageView, position: Int)
}

/**
 * Snackbar callback with only the dismissal of interest.
 */
abstract class OnSnackbarDismissListener : Snackbar.Callback()

/**
 * Lets code in this package use the design library's page listener under the local name.
 */
typealias OnPageChangeListener = com.velvaren.norlenex.design.views.viewpager.OnPageChangeListener

/**
 * As a fun interface it can be created from a lambda, which receives onSelected; onNothingSelected
 * is given an empty body, so implementers handle selection only.
 */
fun interface OnItemSelectedListener : AdapterView.OnItemSelectedListener {
    fun onSelected(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long)

    override fun onItemSelected(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) =
        onSelected(parent, view, position, id)

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
