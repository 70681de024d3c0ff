/*
 * Contract for persisting a single global reading style, which may be null.
 */
package com.melsavia.empikebookreader.data

import com.melsavia.empikebookreader.model.StyleModel

interface EBookGlobalStyleStoreManager {
    fun saveStyle(model: StyleModel?)

    fun loadStyle(): StyleModel?
}
