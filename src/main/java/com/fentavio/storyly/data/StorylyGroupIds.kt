/*
 * Serializable holder for a group-id list read from the "story_group_ids" field.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StorylyGroupIds(
    @SerialName("story_group_ids") val storyGroupIdList: List<String>?
)
