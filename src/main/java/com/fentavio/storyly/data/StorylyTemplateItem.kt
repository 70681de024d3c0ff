/*
 * Carries a template's maximum story count, decoded from the "max_story_count" key.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when "max_story_count" is missing, because the field has no default.
 */
@Serializable
data class StorylyTemplateItem(
    @SerialName("max_story_count")
    val maxStoryCount: Int,
)
