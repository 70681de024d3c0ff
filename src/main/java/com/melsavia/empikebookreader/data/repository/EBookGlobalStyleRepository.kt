/*
 * Passes style loading and saving straight to the injected store manager. It adds no caching or
 * transformation, so null models go through unchanged.
 */
package com.melsavia.empikebookreader.data.repository

import com.melsavia.empikebookreader.data.EBookGlobalStyleStoreManager
import com.melsavia.empikebookreader.model.StyleModel

class EBookGlobalStyleRepository(
    private val eBookGlobalStyleStoreManager: EBookGlobalStyleStoreManager
) {

    fun loadStyle() = eBookGlobalStyleStoreManager.loadStyle()

    fun saveStyle(model: StyleModel?) {
        eBookGlobalStyleStoreManager.saveStyle(model)
    }

}
