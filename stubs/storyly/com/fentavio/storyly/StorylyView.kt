// Stand-in for the Storyly SDK's StorylyView, not the SDK: no story service is reached, so it shows nothing and reports no stories.
package com.fentavio.storyly

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class StorylyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var storylyListener: StorylyListener? = null

    /** Setting it starts a load that ends with no story groups (or fails for an empty token). */
    var storylyInit: StorylyInit? = null
        set(value) {
            field = value
            if (value != null) load(value)
        }

    private fun load(init: StorylyInit) {
        Handler(Looper.getMainLooper()).post {
            if (init.storylyId.isBlank()) storylyListener?.storylyLoadFailed(this, "Storyly token is empty")
            else storylyListener?.storylyLoaded(this, emptyList(), StorylyDataSource.API)
        }
    }

    /** False: there is no story group to open. */
    fun openStory(storyGroupId: String, storyId: String? = null): Boolean = false
}
