/*
 * Builds product-detail buttons by inflating a layout resource and configuring it for the view
 * class that comes back, and fills one LinearLayout with them. Each public create method chooses
 * the texts, caption, colour and enabled state, then calls createButton. createButton inflates
 * without attaching, sets the fields that view type supports, and applies a start margin based on
 * the container's current child count. setButtons, showLoadingButton and showPlaceholderButton
 * clear the container before adding views. Because of this, the margin on each button depends on
 * what the container held when that button was created.
 */
package com.velvaren.empikapp.ui.product.buttons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.dimenPixels
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.unknownText
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo

class ProductDetailsButtonsFactory(
    private val context: Context,
    private val buttonsContainer: LinearLayout,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val primaryStyled: Boolean
) {

    private val inflater = LayoutInflater.from(context)
    private val spacing = dimenPixels(context, R.dimen.x)

    /**
     * The view is not yet in the container when this runs, so the count is of existing children.
     * With two or more already present, the margin is applied; with zero or one, it is not.
     */
    private fun applySpacing(view: View) {
        if (buttonsContainer.childCount > 1) {
            ViewUtils.applyStartMargin(view, spacing)
        }
    }

    private fun clearButtons() {
        buttonsContainer.removeAllViews()
    }

    private fun createButton(
        layoutRes: Int,
        text: String,
        caption: String? = null,
        listener: View.OnClickListener? = null,
        enabled: Boolean = true,
        activeBackgroundColor: Int? = null,
        loading: Boolean = false,
        allCaps: Boolean = false,
        captionColor: Int? = null
    ): View {
        // Passing the container supplies layout params, and attachToRoot false leaves adding the
        // view to the caller.
        val view = inflater.inflate(layoutRes, buttonsContainer, false)
        // Branches are tried in order and the first matching type wins. Only the primary branch
        // applies caption colour, loading state and the primaryStyled kids colour. A view that
        // matches no branch gets only enabled, listener and spacing.
        when (view) {
            is VelvarenPrimaryButton -> {
                caption?.let(view::setCaption)
                captionColor?.let(view::setCaptionColor)
                view.setText(text)
                activeBackgroundColor?.let(view::setButtonActiveBackgroundColor)
                view.setLoading(loading)
                view.setTextAllCaps(allCaps)
                if (primaryStyled) {
                    view.useKidsModeColor()
                }
            }
            is VelvarenSecondaryButton -> {
                caption?.let(view::setCaption)
                view.setText(text)
                activeBackgroundColor?.let(view::setButtonActiveBackgroundColor)
                view.setTextAllCaps(allCaps)
            }
            is Button -> {
                view.text = text
                view.isAllCaps = allCaps
            }
        }
        view.isEnabled = enabled
        listener?.let(view::setOnClickListener)
        applySpacing(view)
        return view
    }

    /**
     * A subscription always gives the same string, whatever the format. Otherwise AUDIOBOOK gets
     * its own string and every other format falls back to the EBOOK string.
     */
    private fun getFormatCaption(format: MediaFormat, isSubscription: Boolean): String {
        val resId = if (isSubscription) R.string.D1 else {
            when (format) {
                MediaFormat.EBOOK -> R.string.M7
                MediaFormat.AUDIOBOOK -> R.string.W4
                else -> R.string.M7
            }
        }
        return context.getString(resId)
    }

    fun createCreditsButton(
        limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo,
        onClickListener: View.OnClickListener
    ): View {
        val title = context.getString(R.string.k)
        // The caption fills the two placeholders with creditsUsed and then totalLimit, for example
        // 3 and 10.
        val caption = context.getString(
            R.string.k4,
            limitedSubscriptionCreditsInfo.creditsUsed,
            limitedSubscriptionCreditsInfo.totalLimit
        )
        return createButton(
            R.layout.C2,
            title,
            caption,
            onClickListener,
            true
        )
    }

    /**
     * A disabled, non-clickable label. UNKNOWN reuses the EBOOK text.
     */
    fun createFormatButton(format: MediaFormat): View {
        return createButton(
            R.layout.C2,
            context.getString(
                when (format) {
                    MediaFormat.EBOOK -> R.string.M7
                    MediaFormat.AUDIOBOOK -> R.string.W4
                    MediaFormat.UNKNOWN -> R.string.M7
                }
            ),
            caption = context.getString(R.string.g7),
            enabled = false,
            captionColor = R.color.p
        )
    }

    fun createMediaButton(
        mediaFormat: MediaFormat,
        isSubscription: Boolean,
        onClickListener: View.OnClickListener
    ): View {
        // isSubscription only affects the AUDIOBOOK text. EBOOK always uses the same string and
        // UNKNOWN uses unknownText.
        val text = when (mediaFormat) {
            MediaFormat.EBOOK -> context.getString(R.string.Y6)
            MediaFormat.AUDIOBOOK -> context.getString(
                if (isSubscription) R.string.W4 else R.string.V6
            )
            MediaFormat.UNKNOWN -> unknownText()
        }
        return createButton(
            R.layout.C2,
            text,
            listener = onClickListener,
            enabled = true
        )
    }

    fun createPurchaseButton(
        onClickListener: View.OnClickListener,
        format: MediaFormat,
        isSubscription: Boolean,
        isBook: Boolean
    ): View {
        // Title and background colour come from remote config, per format.
        val title = when (format) {
            MediaFormat.EBOOK -> remoteConfigProvider.getSubscriptionBuyEbook()
            MediaFormat.AUDIOBOOK -> remoteConfigProvider.getSubscriptionBuyAudiobook()
            MediaFormat.UNKNOWN -> unknownText()
        }
        // The caption appears only when isSubscription is false and isBook is true. For example, a
        // non-subscription book gets it, while a subscription book or a non-book does not.
        val caption = when {
            isSubscription || !isBook -> null
            else -> context.getString(R.string.G5)
        }
        val backgroundColor = when (format) {
            MediaFormat.EBOOK -> remoteConfigProvider.getSubscriptionButtonColorEbook()
            MediaFormat.AUDIOBOOK -> remoteConfigProvider.getSubscriptionButtonColorAudiobook()
            // 0 is non-null, so createButton still passes it to setButtonActiveBackgroundColor.
            MediaFormat.UNKNOWN -> 0
        }
        return createButton(
            R.layout.C2,
            title,
            caption,
            onClickListener,
            true,
            backgroundColor
        )
    }

    /**
     * Shows the same credits count text as createCreditsButton, but as the main text on the other
     * layout, with no title or caption.
     */
    fun createCreditsInfoButton(
        limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo,
        onClickListener: View.OnClickListener
    ): View {
        return createButton(
            R.layout.D2,
            context.getString(
                R.string.k4,
                limitedSubscriptionCreditsInfo.creditsUsed,
                limitedSubscriptionCreditsInfo.totalLimit
            ),
            listener = onClickListener,
            enabled = true
        )
    }

    fun createTimeLeftButton(timeInSeconds: Long): View {
        // Positive seconds are formatted into the remaining-time text. Zero or negative seconds
        // show the alternative string instead. The button is disabled either way.
        val text = if (timeInSeconds > 0) {
            context.getString(
                R.string.C9,
                Formatter.formatTimeLeft(timeInSeconds)
            )
        } else {
            context.getString(R.string.B9)
        }
        return createButton(R.layout.C2, text, enabled = false)
    }

    fun createLabelButton(
        format: MediaFormat,
        isSubscription: Boolean,
        onClickListener: View.OnClickListener
    ): View {
        // The format caption from getFormatCaption becomes the button's main text, so a
        // subscription shows the same label for any format.
        return createButton(
            R.layout.C2,
            getFormatCaption(format, isSubscription),
            listener = onClickListener,
            enabled = true
        )
    }

    fun createSecondaryButton(
        format: MediaFormat,
        onClickListener: View.OnClickListener
    ): View {
        val title = context.getString(R.string.h7)
        val caption = when (format) {
            MediaFormat.EBOOK -> context.getString(R.string.z6)
            MediaFormat.AUDIOBOOK -> context.getString(R.string.y6)
            MediaFormat.UNKNOWN -> unknownText()
        }
        return createButton(R.layout.D2, title, caption, onClickListener, true)
    }

    /**
     * Enabled but with no click listener.
     */
    fun createInfoButton(): View {
        return createButton(
            R.layout.D2,
            context.getString(R.string.H9),
            enabled = true
        )
    }

    fun createLinkButton(onClickListener: View.OnClickListener): View {
        return createButton(
            R.layout.D2,
            context.getString(R.string.h7),
            context.getString(R.string.K6),
            onClickListener,
            true
        )
    }

    fun createActionButton(listener: View.OnClickListener? = null): View {
        return createButton(
            R.layout.D2,
            context.getString(R.string.G9),
            listener = listener,
            enabled = true
        )
    }

    /**
     * Identical to createSecondaryButton.
     */
    fun createFormatSecondaryButton(
        format: MediaFormat,
        onClickListener: View.OnClickListener
    ): View {
        return createSecondaryButton(format, onClickListener)
    }

    /**
     * Clearing first leaves the container empty, so the loading button gets no start margin.
     */
    fun showLoadingButton() {
        clearButtons()
        buttonsContainer.addView(
            createButton(
                R.layout.C2,
                context.getString(R.string.p),
                enabled = false,
                loading = true
            )
        )
    }

    /**
     * Views are added in list order. Their margins were fixed when they were created, not when
     * they are added here.
     */
    fun setButtons(buttons: List<View>) {
        clearButtons()
        buttons.forEach(buttonsContainer::addView)
    }

    /**
     * Same shape as showLoadingButton, shown with the loading state and a different text.
     */
    fun showPlaceholderButton() {
        clearButtons()
        buttonsContainer.addView(
            createButton(
                R.layout.C2,
                context.getString(R.string.W6),
                enabled = false,
                loading = true
            )
        )
    }
}
