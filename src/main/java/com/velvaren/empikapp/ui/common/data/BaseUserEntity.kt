package com.velvaren.empikapp.ui.common.data

/**
 * A stored row that belongs to one user; queries filter on [userId].
 */
abstract class BaseUserEntity {
    /**
     * Open, so an entity can redeclare it.
     */
    open var userId: String = ""
}
