package com.velvaren.empikapp.data

import android.content.Context
import com.velvaren.empikapp.model.common.UserSession

/**
 * Each key is stored under the current user's id, so every user keeps their own values.
 */
open class UserSpecificSharedPreferences(
    context: Context,
    name: String,
    private val userSession: UserSession,
) : MultiValueSharedPreferences(context, name) {

    /**
     * userId is read on every call, so a user switch switches keys. For example, user 42 and key
     * "x" give "42_x".
     */
    override fun keyOf(key: String): String = "${userSession.userId}_$key"
}
