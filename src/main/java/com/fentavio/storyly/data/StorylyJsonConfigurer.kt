/*
 * Configures a kotlinx JsonBuilder by calling its c function with true.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.json.JsonBuilder

internal object StorylyJsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.c(true)
    }
}
