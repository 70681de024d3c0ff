package com.velvaren.empikapp.view.common

/**
 * A model a short list shows, told apart from the others by its id.
 */
interface ShortListModel {
    /**
     * Must be unique within one list. Rows are found by id, and getModelMap keeps only the last
     * model for each id.
     */
    val id: String
}
