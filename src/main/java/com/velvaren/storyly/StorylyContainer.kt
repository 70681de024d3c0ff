package com.velvaren.storyly

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.StorylyListener
import com.fentavio.storyly.StorylyView

/**
 * The story bar: wraps the SDK's story view, starts it with a config's token, sends story actions
 * to the config's callback and opens the config's initial story once stories are loaded.
 */
class StorylyContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Added as the only child at construction, so the container is shown even before a config
     * arrives.
     */
    private val storylyView = StorylyView(context).also { addView(it) }
    private var config: StorylyConfig? = null

    fun setConfig(storylyConfig: StorylyConfig) {
        config = storylyConfig
        // The callbacks read the field, not the argument, so they follow whichever config was set
        // last.
        storylyView.storylyListener = object : StorylyListener {
            override fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) {
                // Runs on every load the SDK reports, so the initial story is opened again each
                // time until it is reset.
                config?.initialStory?.let { (group, story) -> group?.let { openStory(it, story) } }
            }

            override fun storylyActionClicked(storylyView: StorylyView, story: Story) {
                // Stories with no action URL are ignored; the URL is handed on as is.
                story.actionUrl?.let { config?.onDeeplink?.invoke(it) }
            }
        }
        // The listener is attached before the token is given to the view.
        storylyView.storylyInit = StorylyInit(storylyConfig.token)
    }

    /**
     * The SDK takes string ids; the result says whether it could open the story.
     */
    fun openStory(groupId: Int, storyId: Int?): Boolean =
        storylyView.openStory(groupId.toString(), storyId?.toString())
}
