/*
 * Reuses the base section builder for recently read books, unwrapping each entry to its book
 * model. Unlike the base builders, it attaches no header or attach action to the section.
 */
package com.velvaren.empikapp.view.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.model.home.RecentlyReadBookModel
import com.velvaren.empikapp.ui.home.modularscreen.interactor.DynamicRotatorItemClickListener

/**
 * A rotator of the books the user read last, newest first as given.
 */
class RecentReadFactory(inflater: LayoutInflater) : DynamicRotatorFactory(inflater) {

    fun createRotator(
        contentContainer: ViewGroup,
        title: String,
        items: List<RecentlyReadBookModel>,
        onItemClicked: DynamicRotatorItemClickListener,
        isKidsMode: Boolean
    ): View = createSection(contentContainer, title, items.map { it.bookModel }, onItemClicked, isKidsMode)
}
