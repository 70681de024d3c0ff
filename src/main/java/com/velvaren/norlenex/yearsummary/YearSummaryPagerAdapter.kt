/*
 * Renders the pages of a year-summary pager. Each entry of a fixed list is one of six page kinds:
 * the adapter maps the page's class to a view type, inflates the matching binding and fills it
 * through one bind method per kind. A single isShared flag, set from outside, makes every bind
 * pick alternate texts, drawables and animation states, and decides how the share logo is shown.
 * Tap counters held on the adapter drive easter-egg animations: taps on some decorations swap a
 * Lottie view to a puff and, after a delay, to another animation, while the wand tap calls the
 * supplied listener. Book tiles on the recommendations page report product ids through the click
 * listener passed to the constructor.
 */
package com.velvaren.norlenex.yearsummary

import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.extension.makeInvisible
import com.velvaren.empikapp.extension.makeVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setTextResource
import com.velvaren.empikapp.extension.setViewHeight
import com.velvaren.empikapp.extension.setViewWidth
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.design.views.VelvarenDraweeView
import com.velvaren.norlenex.design.views.ScaleXorY
import com.velvaren.norlenex.design.views.displayText
import com.velvaren.norlenex.design.views.textAppearanceSpan
import com.velvaren.norlenex.yearsummary.SummaryViewHolder.AuthorViewHolder
import com.velvaren.norlenex.yearsummary.SummaryViewHolder.AwardViewHolder
import com.velvaren.norlenex.yearsummary.SummaryViewHolder.CategoryViewHolder
import com.velvaren.norlenex.yearsummary.SummaryViewHolder.ConsumptionViewHolder
import com.velvaren.norlenex.yearsummary.SummaryViewHolder.FavouriteTypeViewHolder
import com.velvaren.norlenex.yearsummary.SummaryViewHolder.RecommendationsViewHolder
import com.velvaren.norlenex.yearsummary.data.SummaryBookModel
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryAuthorBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryAwardBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryCategoryBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryConsumptionBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryFavouriteTypeBinding
import com.velvaren.norlenex.yearsummary.databinding.ItYearSummaryRecommendationsBinding
import com.velvaren.norlenex.yearsummary.model.YearSummaryPageData

/**
 * Holds itemList as given and never changes it, so the item count and view types follow whatever
 * the list holds at each call.
 */
class YearSummaryPagerAdapter(
    private val itemList: List<YearSummaryPageData>,
    private val bookClickedListener: (String) -> Unit,
    private val onWandEffectActivatedListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only at bind time. setShared assigns it without notifying the adapter, so a change
     * reaches a page only when that page is bound again.
     */
    private var isShared = false

    /**
     * Tap counters live on the adapter, not on holders, so they survive rebinding and recycling
     * for the adapter's lifetime, and nothing here resets them. Each one counts taps on one
     * decoration across every page of that kind.
     */
    private var clickCountAuthor: Int = 0
    private var clickCountRecommendations: Int = 0
    private var clickCountDomino: Int = 0
    private var clickCountDice: Int = 0

    fun setShared(shared: Boolean) {
        isShared = shared
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Maps each page subtype to its constant. The when has no else and must be exhaustive, so
     * adding a page subtype will not compile until it gets a type here and a holder in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]) {
            is YearSummaryPageData.AuthorPageData -> AUTHOR_ITEM_VIEW
            is YearSummaryPageData.AwardPageData -> AWARD_ITEM_VIEW
            is YearSummaryPageData.CategoryPageData -> CATEGORY_ITEM_VIEW
            is YearSummaryPageData.ConsumptionPageData -> CONSUMPTION_ITEM_VIEW
            is YearSummaryPageData.FavouriteTypePageData -> FAVOURITE_TYPE_ITEM_VIEW
            is YearSummaryPageData.RecommendationsPageData -> RECOMMENDATION_ITEM_VIEW
        }
    }

    /**
     * Dispatches on the holder class, and each cast assumes the item at position produced this
     * holder. For example, a ConsumptionPageData at position 2 gives type 2, which yields a
     * ConsumptionViewHolder, so the cast succeeds. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> bindCategory(holder, itemList[position] as YearSummaryPageData.CategoryPageData)
            is AwardViewHolder -> bindAward(holder, itemList[position] as YearSummaryPageData.AwardPageData)
            is ConsumptionViewHolder -> bindConsumption(holder, itemList[position] as YearSummaryPageData.ConsumptionPageData)
            is AuthorViewHolder -> bindAuthor(holder, itemList[position] as YearSummaryPageData.AuthorPageData)
            is FavouriteTypeViewHolder -> bindFavouriteType(holder, itemList[position] as YearSummaryPageData.FavouriteTypePageData)
            is RecommendationsViewHolder -> bindRecommendations(holder, itemList[position] as YearSummaryPageData.RecommendationsPageData)
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself. Any
     * view type outside the six constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CATEGORY_ITEM_VIEW -> CategoryViewHolder(ItYearSummaryCategoryBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            AWARD_ITEM_VIEW -> AwardViewHolder(ItYearSummaryAwardBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            CONSUMPTION_ITEM_VIEW -> ConsumptionViewHolder(ItYearSummaryConsumptionBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            AUTHOR_ITEM_VIEW -> AuthorViewHolder(ItYearSummaryAuthorBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            FAVOURITE_TYPE_ITEM_VIEW -> FavouriteTypeViewHolder(ItYearSummaryFavouriteTypeBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            RECOMMENDATION_ITEM_VIEW -> RecommendationsViewHolder(ItYearSummaryRecommendationsBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }
    }

    /**
     * Styles the subtitle with a text appearance span, picks the title for the shared or personal
     * variant, and shows the category drawable, which spins on each tap.
     */
    private fun bindCategory(holder: CategoryViewHolder, data: YearSummaryPageData.CategoryPageData) {
        val binding = holder.binding
        val subtitle = data.favCategorySubtitle.textAppearanceSpan(
            binding.root.context,
            R.style.YearSummaryCategorySubtitle
        )

        val titleTextRes = if (isShared) {
            R.string.year_summary_category_title_shared
        } else {
            R.string.year_summary_category_title
        }

        binding.yearSummaryCategoryTitle.setTextResource(titleTextRes)
        binding.yearSummaryCategorySubtitle.text = subtitle
        binding.yearSummaryCategoryImage.apply {
            setImageResource(data.favCategoryDrawRes)
            makeVisible()
            setOnClickAntiSpam {
                rotateView(it)
            }
        }
    }

    /**
     * Binds the title variant and the share logo, which is kept invisible rather than gone when
     * not shared. It also sets tap behaviour on three decoration views and fills up to three
     * optional statistics, each revealed only when its value is non-null.
     */
    private fun bindAward(holder: AwardViewHolder, data: YearSummaryPageData.AwardPageData) {
        val binding = holder.binding
        val awardTitleTextRes = if (isShared) {
            R.string.year_summary_award_title_shared
        } else {
            R.string.year_summary_award_title
        }
        binding.yearSummaryAwardTitle.setTextResource(awardTitleTextRes)

        binding.yearSummaryAwardShareLogo.setShareLogoVisibility(
            setGone = false
        )

        binding.yearSummaryAwardFigureLottieView.setOnClickAntiSpam {
            rotateView(it)
        }

        // In the shared variant the dice animation is paused on its last frame, maxFrame, so the
        // page shows its finished pose; otherwise it plays.
        binding.yearSummaryAwardDiceLottieView.apply {
            if (isShared) {
                pauseAnimation()
                setFrame(maxFrame.toInt())
            } else {
                playAnimation()
            }
        }

        // Uses clickCountDice, shared by every award page. The first tap only counts, the second
        // triggers the capybara swap, and every later tap triggers another with the growing count;
        // for example, tap 30 gives the space variant.
        binding.yearSummaryAwardDiceLottieView.setOnClickAntiSpam {
            clickCountDice++
            if (clickCountDice >= 2) {
                transformCapybara(binding.yearSummaryAwardDiceLottieView, clickCountDice)
            }
        }

        // Same scheme as the dice but with its own counter, so dice and domino taps never add to
        // each other.
        binding.yearSummaryAwardDominoLottieView.setOnClickAntiSpam {
            clickCountDomino++

            if (clickCountDomino >= 2) {
                transformCapybara(binding.yearSummaryAwardDominoLottieView, clickCountDomino)
            }
        }

        // Nothing here hides a statistic, so a null value leaves its three views as inflated or as
        // a previous bind left them. A present value reveals its number, caption and background
        // together.
        data.consumeTimeTotal?.let {
            val time = it.toInt()
            binding.yearSummaryAwardConsumeTimeText.displayText(time.toString())
            binding.yearSummaryAwardConsumeTimeInfo.apply {
                setTextResource(if (isShared) R.string.year_summary_award_consume_time_info_shared else R.string.year_summary_award_consume_time_info)
                makeVisible()
            }
            binding.yearSummaryAwardConsumeTimeBg.makeVisible()
        }

        data.amountConsumed?.let {
            val amount = it.toInt()
            binding.yearSummaryAwardAmountText.displayText(amount.toString())
            binding.yearSummaryAwardAmountInfo.apply {
                setTextResource(if (isShared) R.string.year_summary_award_amount_info_shared else R.string.year_summary_award_amount_info)
                // The amount background is revealed inside the caption's apply block through
                // binding, so it depends on the same null check.
                binding.yearSummaryAwardAmountBg.makeVisible()
                makeVisible()
            }
        }

        data.originalsConsumed?.let {
            val originals = it.toInt()
            binding.yearSummaryAwardOriginalsText.displayText(originals.toString())
            binding.yearSummaryAwardOriginalsInfo.apply {
                setTextResource(if (isShared) R.string.year_summary_award_originals_info_shared else R.string.year_summary_award_originals_info)
                makeVisible()
            }
            binding.yearSummaryAwardOriginalsBg.makeVisible()
        }
    }

    /**
     * Binds up to three optional statistics. Each present one shows its share text in the shared
     * variant and its personal text otherwise, and the separator views depend on which neighbours
     * exist.
     */
    private fun bindConsumption(holder: ConsumptionViewHolder, data: YearSummaryPageData.ConsumptionPageData) {
        val binding = holder.binding
        val logoTintDrawRes = if (isShared) {
            R.drawable.year_summary_consumption_logo_shared
        } else {
            R.drawable.year_summary_consumption_logo
        }
        binding.yearSummaryConsumptionLogoImage.setImageResource(logoTintDrawRes)

        binding.yearSummaryConsumptionShareLogo.setShareLogoVisibility(
            setGone = false
        )

        // Trace: with the user percent and year-to-year present but no streak, this block shows
        // the top barrier. The next block then calls makeInvisible on the second margin view, and
        // the streak block is skipped. With only the user percent present, the margin view gets
        // makeInvisible here.
        data.userToUserPercentText?.let { userToUserPercent ->
            binding.yearSummaryConsumptionUserPercentText.displayText(if (isShared) data.userToUserPercentShareText else userToUserPercent)
            if (data.yearToYearPercentText != null || data.streakLevelText != null) {
                binding.yearSummaryConsumptionTopBarrier.makeVisible()
            } else {
                binding.yearSummaryConsumptionSecondTopMarginView.makeInvisible()
            }
        }

        data.yearToYearPercentText?.let { yearToYearPercentText ->
            binding.yearSummaryConsumptionYearToYearPercentText.displayText(if (isShared) data.yearToYearPercentShareText else yearToYearPercentText)
            if (data.streakLevelText != null) {
                binding.yearSummaryConsumptionBottomBarrier.makeVisible()
            } else {
                binding.yearSummaryConsumptionSecondTopMarginView.makeInvisible()
            }
        }

        // The bottom barrier is made visible by both the year-to-year and streak blocks when both
        // values exist, so it receives makeVisible twice in that case.
        data.streakLevelText?.let { streakLevelText ->
            binding.yearSummaryConsumptionStreakPercentText.displayText(if (isShared) data.streakLevelShareText else streakLevelText)
            if (data.yearToYearPercentText != null) {
                binding.yearSummaryConsumptionBottomBarrier.makeVisible()
            } else {
                binding.yearSummaryConsumptionSecondTopMarginView.makeInvisible()
            }
        }
    }

    /**
     * Chooses a Lottie asset name and description for the variant and shows the favourite author's
     * name. Taps on the decoration are counted for the capybara swap, and the share logo stays
     * invisible rather than gone outside the shared variant.
     */
    private fun bindAuthor(holder: AuthorViewHolder, data: YearSummaryPageData.AuthorPageData) {
        val binding = holder.binding
        val animationName: String
        val animationTextRes: Int
        if (isShared) {
            animationName = "ys2024_magic_ball_shared.json"
            animationTextRes = R.string.year_summary_author_description_shared
        } else {
            animationName = "ys2024_magic_ball.json"
            animationTextRes = R.string.year_summary_author_description
        }

        binding.yearSummaryAuthorDescriptionText.setTextResource(animationTextRes)
        binding.yearSummaryAuthorMagicBallImage.setAnimation(animationName)
        binding.yearSummaryAuthorTitleText.displayText(data.favouriteAuthor)
        binding.yearSummaryAuthorShareLogo.setShareLogoVisibility(false)

        // clickCountAuthor is separate from the award counters, so the second tap here triggers
        // the first swap even if the dice was tapped before.
        binding.yearSummaryAuthorMothImage.setOnClickAntiSpam {
            clickCountAuthor++
            if (clickCountAuthor >= 2) {
                transformCapybara(binding.yearSummaryAuthorMothImage, clickCountAuthor)
            }
        }
    }

    /**
     * Title and description come from the page data in two variants. The main animation asset and
     * its size in dp are also taken from the data, and the size is converted to pixels with the
     * view's resources before playing.
     */
    private fun bindFavouriteType(holder: FavouriteTypeViewHolder, data: YearSummaryPageData.FavouriteTypePageData) {
        holder.binding.apply {
            val title = if (isShared) {
                data.shareTitle
            } else {
                data.title
            }

            val description = if (isShared) {
                data.shareDescription
            } else {
                data.description
            }

            yearSummaryTypeTitleText.setText(title)
            yearSummaryTypeDescriptionText.setText(description)
            // Passing setGone true removes the logo from the layout outside the shared variant,
            // unlike the award, consumption and author pages, which keep its space.
            yearSummaryTypeShareLogo.setShareLogoVisibility(
                setGone = true
            )

            yearSummaryTypeDecorationLottieView.apply {
                if (isShared) {
                    pauseAnimation()
                    // The shared variant freezes the decoration at a fifth of its frames instead
                    // of playing it; for example, maxFrame 250 gives frame 50.
                    setFrame((maxFrame / 5).toInt())
                } else {
                    playAnimation()
                }
            }

            yearSummaryTypeLottieView.apply {
                setAnimation(data.lottieAsset)
                setViewWidth(ViewUtils.dpToPx(data.lottieWidth, resources))
                setViewHeight(ViewUtils.dpToPx(data.lottieHeight, resources))
                playAnimation()
            }
        }
    }

    /**
     * Any tap reaches the wand listener, because after the increment the counter is at least 1.
     */
    private fun bindRecommendations(holder: RecommendationsViewHolder, data: YearSummaryPageData.RecommendationsPageData) {
        val binding = holder.binding
        binding.yearSummaryRecoWandImage.setOnClickAntiSpam {
            clickCountRecommendations++
            if (clickCountRecommendations >= 1) {
                onWandEffectActivatedListener.invoke()
            }
        }

        // Four fixed slots take the books at indexes 0 to 3. Books past the fourth are not shown,
        // a short list leaves the unmatched slots as they are, and a null list binds no slot.
        val books = data.recommendedBooks
        if (books != null) {
            bindRecommendationSlot(
                books,
                0,
                binding.summaryRecoTopLeftImage,
                binding.summaryRecoTopLeftFormatImage,
                binding.summaryRecoTopLeftTitle,
                binding.summaryRecoTopLeftAuthor
            )
            bindRecommendationSlot(
                books,
                1,
                binding.summaryRecoTopRightImage,
                binding.summaryRecoTopRightFormatImage,
                binding.summaryRecoTopRightTitle,
                binding.summaryRecoTopRightAuthor
            )
            bindRecommendationSlot(
                books,
                2,
                binding.summaryRecoBottomLeftImage,
                binding.summaryRecoBottomLeftFormatImage,
                binding.summaryRecoBottomLeftTitle,
                binding.summaryRecoBottomLeftAuthor
            )
            bindRecommendationSlot(
                books,
                3,
                binding.summaryRecoBottomRightImage,
                binding.summaryRecoBottomRightFormatImage,
                binding.summaryRecoBottomRightTitle,
                binding.summaryRecoBottomRightAuthor
            )
        }
    }

    /**
     * Spins the view from its current rotation property up to 360 degrees about its centre, over
     * 800 ms at constant speed, and fillAfter keeps the end pose drawn. A view animation does not
     * change the rotation property, so each tap starts from the same angle; with rotation 0, every
     * tap gives a full turn.
     */
    private fun rotateView(view: View) {
        RotateAnimation(
            view.rotation,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            fillAfter = true
            duration = 800
            interpolator = LinearInterpolator()
        }.also { view.startAnimation(it) }
    }

    /**
     * Guards the index so that a slot past the end of the list binds nothing; for example, with
     * two books, slots 2 and 3 get null and are skipped.
     */
    private fun bindRecommendationSlot(
        books: List<SummaryBookModel>,
        recommendationPosition: Int,
        photo: VelvarenDraweeView,
        bookFormat: ImageView,
        title: TextView,
        author: TextView,
    ) {
        val book = if (books.size > recommendationPosition) books[recommendationPosition] else null
        book?.let {
            bindBook(
                book = book,
                photo = photo,
                bookFormat = bookFormat,
                title = title,
                author = author
            )
        }
    }

    /**
     * Configures the placeholder and scale type on the view before loadImage requests the cover. A
     * tap reports productId only when it is non-null.
     */
    private fun bindBook(
        book: SummaryBookModel,
        photo: VelvarenDraweeView,
        bookFormat: ImageView,
        title: TextView,
        author: TextView,
    ) {
        photo.apply {
            val coverPlaceHolder = R.drawable.year_summary_cover_placeholder
            setPlaceholderResId(coverPlaceHolder)
            hierarchy.setActualImageScaleType(ScaleXorY())
            loadImage(book.cover)
            setOnClickAntiSpam {
                book.productId?.also { bookClickedListener.invoke(it) }
            }
        }

        // The format icon depends only on isAudiobook: the audiobook drawable when true, the book
        // drawable otherwise.
        val bookFormatIcon = if (book.isAudiobook()) {
            R.drawable.ic_year_summary_audiobook
        } else {
            R.drawable.ic_year_summary_book
        }
        bookFormat.setImageResource(bookFormatIcon)
        title.displayText(book.title)
        // joinToString uses its default separator, so authors A and B give "A, B". A null list
        // falls back to emptyString().
        val formattedAuthor = book.authors?.joinToString() ?: emptyString()
        author.displayText(formattedAuthor)
    }

    // Shared pages always show the logo; otherwise it is either gone or kept invisible.
    private fun View.setShareLogoVisibility(
        setGone: Boolean,
    ) {
        if (isShared) {
            visibility = View.VISIBLE
        } else if (setGone) {
            visibility = View.GONE
        } else {
            makeInvisible()
        }
    }

    // Plays a puff animation, then swaps the view to a capybara or a random animation.
    private fun transformCapybara(view: LottieAnimationView, clickCount: Int) {
        // Logs a synthetic exception carrying the tap count through logException each time a swap
        // starts.
        logException(Exception("CAPYBARA TRANSFORMED! CLICK COUNT: $clickCount"))

        val transformAnimation = "ys2024_puff.json"
        view.apply {
            setAnimation(transformAnimation)
            playAnimation()
        }

        // Order matters: count 2 always gives the plain capybara, and later multiples of 30 (30,
        // 60, ...) give the space one. All other counts get a random pick, which may itself be the
        // plain capybara.
        val capybara = if (clickCount == 2) {
            "ys_2024_capybara.json"
        } else if (clickCount % 30 == 0) {
            "ys2024spaceCapybara.json"
        } else {
            pickRandomAnimation()
        }

        val transformToCapybara = {
            view.setAnimationAndPlay(capybara)
        }
        // The swap is posted on the view after TRASFORMATION_ANIMATION_DURATION, so the puff plays
        // before the new asset replaces it. Repeated taps post more swaps, each with the animation
        // chosen at its own tap.
        view.postDelayed(transformToCapybara, TRASFORMATION_ANIMATION_DURATION)
    }

    private fun LottieAnimationView.setAnimationAndPlay(animationName: String) {
        setAnimation(animationName)
        playAnimation()
    }

    /**
     * Picks uniformly from eight asset names with Kotlin's random, so consecutive swaps can repeat
     * an asset.
     */
    private fun pickRandomAnimation(): String {
        return listOf(
            "ys2024_logo.json",
            "ys2024_frog.json",
            "ys_2024_capybara.json",
            "ys_2024_candle.json",
            "ys2024_eye_eg.json",
            "ys2024cat.json",
            "ys2024owl.json",
            "ys2024book.json",
        ).random()
    }

    /**
     * The six view types must stay distinct and must match in both getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val CATEGORY_ITEM_VIEW = 0
        private const val AWARD_ITEM_VIEW = 1
        private const val CONSUMPTION_ITEM_VIEW = 2
        private const val AUTHOR_ITEM_VIEW = 3
        private const val FAVOURITE_TYPE_ITEM_VIEW = 4
        private const val RECOMMENDATION_ITEM_VIEW = 5

        /**
         * Delay in milliseconds between starting the puff and swapping to the next animation.
         */
        private const val TRASFORMATION_ANIMATION_DURATION = 1300L
    }
}

// The names this screen uses for the views of its bindings.
private val ItYearSummaryCategoryBinding.yearSummaryCategoryTitle get() = categoryTextView
private val ItYearSummaryCategoryBinding.yearSummaryCategorySubtitle get() = descriptionTextView
private val ItYearSummaryCategoryBinding.yearSummaryCategoryImage get() = bookIconImageView
private val ItYearSummaryAwardBinding.yearSummaryAwardTitle get() = titleTextView
private val ItYearSummaryAwardBinding.yearSummaryAwardShareLogo get() = logoImageView
/**
 * The award page's three background Lottie views: the first spins on tap, while the second and
 * third feed separate tap counters into the capybara swap.
 */
private val ItYearSummaryAwardBinding.yearSummaryAwardFigureLottieView get() = bg1LottieAnimationView
private val ItYearSummaryAwardBinding.yearSummaryAwardDiceLottieView get() = bg2LottieAnimationView
private val ItYearSummaryAwardBinding.yearSummaryAwardDominoLottieView get() = bg3LottieAnimationView
/**
 * Each award statistic uses a number view, a caption view and a background image, which bindAward
 * reveals together.
 */
private val ItYearSummaryAwardBinding.yearSummaryAwardConsumeTimeText get() = caption2TextView
private val ItYearSummaryAwardBinding.yearSummaryAwardConsumeTimeInfo get() = caption3TextView
private val ItYearSummaryAwardBinding.yearSummaryAwardConsumeTimeBg get() = star1ImageView
private val ItYearSummaryAwardBinding.yearSummaryAwardAmountText get() = caption4TextView
private val ItYearSummaryAwardBinding.yearSummaryAwardAmountInfo get() = caption5TextView
private val ItYearSummaryAwardBinding.yearSummaryAwardAmountBg get() = star2ImageView
private val ItYearSummaryAwardBinding.yearSummaryAwardOriginalsText get() = caption6TextView
private val ItYearSummaryAwardBinding.yearSummaryAwardOriginalsInfo get() = badgeTextView
private val ItYearSummaryAwardBinding.yearSummaryAwardOriginalsBg get() = trophyImageView
/**
 * This view receives a logo drawable chosen by the shared flag, and the next one is the
 * consumption page's share logo.
 */
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionLogoImage get() = chartImageView
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionShareLogo get() = kalendarzImageView
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionUserPercentText get() = readQuestionTextView
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionYearToYearPercentText get() = daysTextView
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionStreakPercentText get() = chartDescriptionTextView
/**
 * Separator and margin views that bindConsumption toggles according to which of the three
 * statistics are present.
 */
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionTopBarrier get() = bookko1ImageView
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionSecondTopMarginView get() = bookko2ImageView
private val ItYearSummaryConsumptionBinding.yearSummaryConsumptionBottomBarrier get() = bookko3ImageView
private val ItYearSummaryAuthorBinding.yearSummaryAuthorDescriptionText get() = bioText
private val ItYearSummaryAuthorBinding.yearSummaryAuthorMagicBallImage get() = avatarAnimation
private val ItYearSummaryAuthorBinding.yearSummaryAuthorTitleText get() = nameText
private val ItYearSummaryAuthorBinding.yearSummaryAuthorShareLogo get() = badgeImage
/**
 * The author decoration must be a LottieAnimationView, since it is passed to transformCapybara.
 */
private val ItYearSummaryAuthorBinding.yearSummaryAuthorMothImage get() = decorAnimation
private val ItYearSummaryFavouriteTypeBinding.yearSummaryTypeTitleText get() = favoriteBookFormatTextView
private val ItYearSummaryFavouriteTypeBinding.yearSummaryTypeDescriptionText get() = favoriteBookFormatCaptionTextView
private val ItYearSummaryFavouriteTypeBinding.yearSummaryTypeShareLogo get() = trophyImageView
private val ItYearSummaryFavouriteTypeBinding.yearSummaryTypeDecorationLottieView get() = bgLottieAnimationView
private val ItYearSummaryFavouriteTypeBinding.yearSummaryTypeLottieView get() = bg2LottieAnimationView
/**
 * Tapping this view triggers the wand listener.
 */
private val ItYearSummaryRecommendationsBinding.yearSummaryRecoWandImage get() = redBrainImageView
/**
 * Each slot takes four views in this order: cover, format icon, title, author. The slots run
 * top-left, top-right, bottom-left and bottom-right for indexes 0 to 3.
 */
private val ItYearSummaryRecommendationsBinding.summaryRecoTopLeftImage get() = book1ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopLeftFormatImage get() = redBrain2ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopLeftTitle get() = imageText1TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopLeftAuthor get() = authorName4TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopRightImage get() = book2ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopRightFormatImage get() = redBrain3ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopRightTitle get() = imageText2TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoTopRightAuthor get() = authorName5TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomLeftImage get() = book3ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomLeftFormatImage get() = redBrain4ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomLeftTitle get() = imageText3TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomLeftAuthor get() = authorName6TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomRightImage get() = book4ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomRightFormatImage get() = image8ImageView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomRightTitle get() = text8TextView
private val ItYearSummaryRecommendationsBinding.summaryRecoBottomRightAuthor get() = authorName7TextView
