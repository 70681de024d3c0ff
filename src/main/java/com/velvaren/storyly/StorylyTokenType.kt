package com.velvaren.storyly

/**
 * Which Storyly token a story bar uses; B2B carries the token of its subscription, set before use.
 */
enum class StorylyTokenType {
    KIDS,
    B2B,
    TEST,
    PROD;

    /**
     * One value per enum constant for the whole process; null until setToken is called.
     */
    var customToken: String? = null
        private set

    fun setToken(token: String?) {
        customToken = token
    }
}
