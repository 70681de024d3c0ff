/*
 * One user list: its id, its name and its element count, which defaults to zero.
 */
package com.velvaren.empikapp.net.dto.account

data class UserListDto(
    val listId: String,
    val listName: String,
    val elementsCount: Int = 0,
)
