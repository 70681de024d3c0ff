// Stand-in for the Storyly SDK's StorylyListener, not the SDK.
package com.fentavio.storyly

interface StorylyListener {
    fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) {}

    fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {}

    fun storylyActionClicked(storylyView: StorylyView, story: Story) {}
}
