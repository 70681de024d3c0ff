/*
 * Extension properties that give the sleep timer sheet's names to the views of two layouts,
 * VSnoozeBinding and ASnoozeBinding. Some names are defined on both, so the view a name gives
 * depends on the binding type it is called on. For example, startSnoozeScreenChapterEndButton is a
 * TextView on the first and a plain View on the second. On VSnoozeBinding several names share one
 * view.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start

import android.view.View
import android.widget.TextView
import com.velvaren.empikapp.databinding.ASnoozeBinding
import com.velvaren.empikapp.databinding.VSnoozeBinding
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCarousel
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val VSnoozeBinding.startSnoozeScreenHoursNumberPicker: SnoozeTimeCarousel
    get() = carousel

/**
 * The minutes picker is the second carousel; its header is the second carousel label.
 */
internal val VSnoozeBinding.startSnoozeScreenMinutesNumberPicker: SnoozeTimeCarousel
    get() = secondCarousel

internal val VSnoozeBinding.startSnoozeScreenHoursNumberPickerHeaderTextView: TextView
    get() = carouselLabel

internal val VSnoozeBinding.startSnoozeScreenMinutesNumberPickerHeaderTextView: TextView
    get() = secondCarouselLabel

internal val VSnoozeBinding.startSnoozeScreenCustomSnoozeButton: VelvarenPrimaryButton
    get() = primaryButton

internal val VSnoozeBinding.startSnoozeScreenGoToSettingsButton: VelvarenTertiaryButton
    get() = tertiaryButton

/**
 * The toolbar name gives a TextView, the layout's title.
 */
internal val VSnoozeBinding.startSnoozeScreenToolbar: TextView
    get() = titleText

internal val VSnoozeBinding.startSnoozeScreenSetCustomSnoozeHeaderTextView: TextView
    get() = subtitleText

internal val VSnoozeBinding.startSnoozeScreenChapterEndValueTextView: TextView
    get() = firstValueText

internal val VSnoozeBinding.startSnoozeScreenNextChapterEndValueTextView: TextView
    get() = secondValueText

internal val VSnoozeBinding.startSnoozeScreenBookEndValueTextView: TextView
    get() = thirdValueText

/**
 * Same view as startSnoozeScreenChapterEndValueTextView, so a listener or text set through either
 * name reaches one view. The next two pairs work the same way.
 */
internal val VSnoozeBinding.startSnoozeScreenChapterEndButton: TextView
    get() = firstValueText

internal val VSnoozeBinding.startSnoozeScreenNextChapterEndButton: TextView
    get() = secondValueText

internal val VSnoozeBinding.startSnoozeScreenBookEndButton: TextView
    get() = thirdValueText

/**
 * The three end headers are the minutes label, the seconds label and the fourth value text.
 */
internal val VSnoozeBinding.startSnoozeScreenChapterEndHeaderTextView: TextView
    get() = minutesLabel

internal val VSnoozeBinding.startSnoozeScreenNextChapterEndHeaderTextView: TextView
    get() = secondsLabel

internal val VSnoozeBinding.startSnoozeScreenBookEndHeaderTextView: TextView
    get() = fourthValueText

internal val VSnoozeBinding.startSnoozeScreenChapterEndDivider: View
    get() = firstSectionDivider

internal val VSnoozeBinding.startSnoozeScreenNextChapterEndDivider: View
    get() = secondSectionDivider

/**
 * The custom picker is framed by the header divider and the bottom spacer.
 */
internal val VSnoozeBinding.startSnoozeScreenCustomPickerTopDivider: View
    get() = headerDividerView

internal val VSnoozeBinding.startSnoozeScreenCustomPickerBottomDivider: View
    get() = bottomSpacerView

/**
 * On ASnoozeBinding these names point to distinct views with their own ids.
 */
internal val ASnoozeBinding.startSnoozeScreenChapterEndButton: View
    get() = chapterEndButton

internal val ASnoozeBinding.startSnoozeScreenNextChapterEndButton: View
    get() = nextChapterEndButton

internal val ASnoozeBinding.startSnoozeScreenNextChapterEndHeaderTextView: TextView
    get() = nextChapterEndHeaderText

internal val ASnoozeBinding.startSnoozeScreenNextChapterEndValueTextView: TextView
    get() = nextChapterEndValueText

internal val ASnoozeBinding.startSnoozeScreenCustomSnoozeButton: VelvarenPrimaryButton
    get() = customSnoozeButton
