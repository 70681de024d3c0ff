/*
 * Picks a random notification id from 3340 to 13340 inclusive, so repeated calls can return the
 * same id.
 */
package com.velvaren.empikapp.util

object NotificationIdsContainer {
    private val MIN_ID =
        java.lang.Math.max(123, java.lang.Math.max(3339, 3139)) + 1
    private val MAX_ID = MIN_ID + 10000

    fun generateId(): Int = (MIN_ID..MAX_ID).random()
}
