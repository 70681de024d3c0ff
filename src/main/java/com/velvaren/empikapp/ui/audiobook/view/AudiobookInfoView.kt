/*
 * Shows the audiobook's details and listening progress inside a fixed-aspect-ratio frame. The
 * layout binding is inflated and attached to this view, and viewBinding exposes it so the pager
 * can rotate the arrow. setup fills in the book details, and updateProgress refreshes the times,
 * the progress bar and the percentage. prepareKidsMode restyles the texts, divider, background and
 * arrow icon.
 */
package com.velvaren.empikapp.ui.audiobook.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.children
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VAudiobookInfoBinding
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.view.common.FixedAspectRatioFrameLayout
import com.velvaren.norlenex.design.views.utils.applyKidsModeAccentTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconTint
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

class AudiobookInfoView(context: Context) :
    FixedAspectRatioFrameLayout(context) {

    private val binding = VAudiobookInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Backing value for ratioHeightToWidth, which the setter can replace.
     */
    private var ratio = 0.90416664f

    override var ratioHeightToWidth: Float
        get() = ratio
        set(value) {
            ratio = value
        }

    val viewBinding: VAudiobookInfoBinding
        get() = binding

    fun updateProgress(
        playedTime: Long,
        remainingTime: Long,
        playedDuration: Long,
        remainingDuration: Long
    ) {
        // The time labels use the duration arguments, while the percentage below uses the time
        // arguments.
        binding.audiobookInfoListenedTime.text = Formatter.formatInterval(playedDuration)
        binding.audiobookInfoRemainingTime.text = Formatter.formatInterval(remainingDuration)
        // Example: 300 played and 900 remaining gives 300/1200*100 = 25. A zero total gives 0
        // instead of dividing by zero.
        val total = playedTime + remainingTime
        val percent = if (total == 0L) {
            0
        } else {
            (playedTime.toFloat() / total * 100).toInt()
        }
        binding.audiobookInfoReadingProgress.progress = percent
        // If formatting the percentage string throws, the label is set to emptyString().
        binding.audiobookInfoReadingPercentTextView.text = try {
            context.getString(R.string.audiobook_info_reading_percent, percent)
        } catch (e: Exception) {
            emptyString()
        }
        // Total time is the sum of both durations and is recalculated on every progress update.
        binding.audiobookInfoTotalTime.text = Formatter.formatInterval(playedDuration + remainingDuration)
    }

    fun setup(data: AudiobookInfoData) {
        binding.audiobookInfoTitle.text = data.title
        binding.audiobookInfoAuthor.text = data.author
        // The chapter count selects the plural form and is also the value formatted into it.
        binding.audiobookInfoChapters.text = resources.getQuantityString(
            R.plurals.audiobook_info_chapters,
            data.chaptersCount,
            data.chaptersCount
        )
    }

    fun prepareKidsMode() {
        with(binding.root) {
            // Only direct TextView children of the root get this style, so nested text views are
            // left unchanged.
            children.forEach {
                if (it is TextView) {
                    it.applyKidsModeTextStyle()
                }
            }
        }
        with(binding.audiobookInfoChaptersDivider) {
            applyKidsModeDividerStyle()
        }
        with(binding.root) {
            applyKidsModeBackground()
        }
        // The accent style is applied after the general text style, so it is the last style set on
        // the title and the percent label.
        with(binding.audiobookInfoTitle) {
            applyKidsModeAccentTextStyle()
        }
        with(binding.audiobookInfoReadingPercentTextView) {
            applyKidsModeAccentTextStyle()
        }
        with(binding.audiobookInfoArrow) {
            applyKidsModeIconTint()
        }
    }
}
