/*
 * Holds two boolean flags as an immutable value with data-class equality and copy.
 */
package com.velvaren.empikapp.remoteconfig.data

data class StorylyConfig(
    val storylyEnabled: Boolean,
    val storyGroupTextIsVisible: Boolean,
)
