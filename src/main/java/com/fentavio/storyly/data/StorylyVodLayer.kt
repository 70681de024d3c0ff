/*
 * Serializable video-on-demand layer holding position, size, rotation and optional URL or path
 * sources for the video and its thumbnail. The two source types are computed once when the object
 * is built, so later assignments to the var source fields do not change them. The layer turns into
 * a Vod story component.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.StoryComponent
import com.fentavio.storyly.StoryComponentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StorylyVodLayer(
    @SerialName(value = "x") val x: Float,
    @SerialName(value = "y") val y: Float,
    @SerialName(value = "w") val w: Float,
    @SerialName(value = "h") val h: Float,
    @SerialName(value = "video_url") var videoUrl: String? = null,
    @SerialName(value = "video_path") var videoPath: String? = null,
    @SerialName(value = "thumbnail_url") var thumbnailUrl: String? = null,
    @SerialName(value = "thumbnail_path") var thumbnailPath: String? = null,
    @SerialName(value = "rotation") val rotation: Float = 0f,
) : ElementContent() {

    // Falls back to the URL source when neither source is set.
    val videoSource: VideoSourceType =
        if (videoUrl != null) VideoSourceType.VideoUrl else if (videoPath != null) VideoSourceType.VideoPath else VideoSourceType.VideoUrl

    /**
     * The URL is chosen when both are set, and ThumbnailUrl is also the result when neither is
     * set.
     */
    val thumbnailSource: ThumbnailSourceType =
        if (thumbnailUrl != null) ThumbnailSourceType.ThumbnailUrl else if (thumbnailPath != null) ThumbnailSourceType.ThumbnailPath else ThumbnailSourceType.ThumbnailUrl

    enum class VideoSourceType {
        VideoUrl,
        VideoPath
    }

    enum class ThumbnailSourceType {
        ThumbnailUrl,
        ThumbnailPath
    }

    /**
     * Only the binding's id is used, so geometry and sources do not reach the component.
     */
    override fun toStoryComponent(storylyLayerItem: ElementBinding): StoryComponent {
        return StoryComponent(storylyLayerItem.id, StoryComponentType.Vod)
    }
}
