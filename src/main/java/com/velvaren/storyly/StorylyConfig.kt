package com.velvaren.storyly

/**
 * What a story bar needs: its token, where story actions go, and a story to open once loaded.
 * The callback is transient, so a config never takes part in JSON parsing.
 */
class StorylyConfig(
    val token: String,
    @Transient val onDeeplink: ((String) -> Unit)? = null,
) {
    /**
     * Group and story ids; a null group means nothing is opened, and a null story with a group
     * opens that group.
     */
    var initialStory: Pair<Int?, Int?>? = null
        private set

    fun setInitialStory(pendingPair: Pair<Int?, Int?>?) {
        initialStory = pendingPair
    }
}
