package com.velvaren.empikapp.model.alluserslists

import com.velvaren.empikapp.model.account.UserListModel
import com.velvaren.empikapp.net.dto.alluserslists.AllUsersListsDto

/**
 * The user's lists from every module of the answer, in the server's order.
 */
class AllUsersListsModel(var userLists: MutableList<UserListModel>) {
    /**
     * Lists of all modules are joined in order; the list is mutable so callers can edit it.
     */
    constructor(dto: AllUsersListsDto) : this(dto.modules.flatMap { it.lists }.map(::UserListModel).toMutableList())
}
