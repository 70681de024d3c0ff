package com.velvaren.notifications

object NotificationIdsContainer {

    // Dynamic ids start above the highest fixed notification id
    private val minId = maxOf(123, 3339, 3139) + 1
    private val maxId = minId + 10000

    /**
     * Random within minId..maxId, so two calls can return the same id.
     */
    fun nextNotificationId() : Int {
        return (minId..maxId).random()
    }


}
