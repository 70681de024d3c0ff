package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.net.dto.account.UserListDto

/**
 * One of the user's lists as the lists screen shows it.
 */
data class UserListModel(
    val listId: String,
    val listName: String,
    val elementsCount: Int,
) {
    /**
     * copy and toString also skip coverUrl, so a copy starts with no cover.
     */
    constructor(dto: UserListDto) : this(dto.listId, dto.listName, dto.elementsCount)

    /** The list's cover, from the local cover store (not part of equality). */
    var coverUrl: String? = null
}

/**
 * Every list of the user, in the order the server sent them.
 */
data class AllUsersListsModel(val userLists: List<UserListModel>)
