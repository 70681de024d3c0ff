package com.velvaren.norlenex.kidsmode.ui.utils

import android.view.View
import android.view.ViewGroup

/**
 * Every view inside this one, at any depth, for applying the kids-mode look to each.
 */
fun View.childViews(): List<View> =
    (this as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt).flatMap { listOf(it) + it.childViews() } }
        ?: emptyList()

/**
 * Same list as childViews: depth first, each child before its own children, without the view
 * itself.
 */
fun View.getChildViews(): List<View> = childViews()

fun View.kidsModeChildren(): List<View> = childViews()
