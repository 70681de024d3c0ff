package com.velvaren.empikapp.model.common

import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * Sets the owning user of an entity; the entities of this package call it while building a row.
 */
fun BaseUserEntity.setUserId(userId: String) {
    // Overwrites any user id already set; the entity is changed in place.
    this.userId = userId
}
