// Stand-in for the Storyly SDK's story models, not the SDK.
package com.fentavio.storyly

class StoryGroup(val id: String, val title: String, val stories: List<Story>)

class Story(val id: String, val title: String, val actionUrl: String?)

enum class StorylyDataSource { MemoryCache, LocalCache, API }
