/*
 * Shows a book's reading or listening progress as a label, a progress bar and a completion icon.
 * It inflates either a horizontal or a vertical layout, chosen by a styled XML attribute, once
 * during construction and keeps it as a generic ViewBinding. bindProgress, or setup, which unpacks
 * a LibraryBookModel, builds the label text and completion flag from the book's first format and
 * progress. It then dispatches on the binding's concrete type to update the matching views. Both
 * layouts expose the label, bar and icon under the same private aliases, so one private
 * bindProgress serves both.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VBookProgressBinding
import com.velvaren.empikapp.databinding.VBookProgressVerticalBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.unknownText
import com.velvaren.norlenex.design.views.setTextOrHide

class BookProgressView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {
    /**
     * lateinit because it is assigned from init. It holds one of the two layout bindings.
     */
    private lateinit var viewBinding: ViewBinding

    init {
        bindAttributes(attrs)
    }

    private fun bindAttributes(attrs: AttributeSet) {
        viewBinding = inflateBinding(attrs)
    }

    /**
     * Any formatted text containing a hyphen is replaced by the formatted zero duration. This
     * guards the remaining-time label, which subtracts current progress from total length.
     */
    private fun formatOrDefault(text: String): String {
        return if (text.contains("-")) {
            Formatter.formatDuration(0L)
        } else {
            text
        }
    }

    private fun inflateBinding(attrs: AttributeSet): ViewBinding {
        val styledAttributes: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.g0,
            )

        // A value of 1 selects the vertical layout; any other value, or a missing attribute, gives
        // the default horizontal one.
        val layoutResId =
            styledAttributes.getInt(
                R.styleable.h0,
                LAYOUT_DEFAULT,
            )

        val binding =
            styledAttributes.run {
                // Recycling here is fine because layoutResId was already read and the inflate
                // calls use only the context and this view. The two-argument inflate adds the
                // views straight into this ConstraintLayout.
                recycle()

                when (layoutResId) {
                    LAYOUT_VERTICAL -> VBookProgressVerticalBinding.inflate(getLayoutInflater(context), this@BookProgressView)
                    else -> VBookProgressBinding.inflate(getLayoutInflater(context), this@BookProgressView)
                }
            }

        return binding
    }

    /**
     * Returns whether to show the completed state, paired with the label text. For audiobooks and
     * ebooks, a completed book gets the finished string and true, and no progress gives null text.
     * A -1 value gives empty text, and anything else gives a remaining-time or pages-left string.
     * UNKNOWN always yields unknownText() and false, whatever the completion flag says.
     */
    private fun buildProgressText(
        currentProgress: BookProgress?,
        isCompleted: Boolean,
        firstFormat: MediaFormat,
    ): Pair<Boolean, String?> {
        val progressText: String?
        val progressCompleted: Boolean
        progressCompleted =
            when (firstFormat) {
                MediaFormat.AUDIOBOOK -> {
                    when {
                        isCompleted -> {
                            progressText = context.getString(R.string.W3)
                            true
                        }

                        currentProgress == null -> {
                            progressText = null
                            false
                        }

                        // Only currentProgress is tested for -1 here; the ebook branch also tests
                        // totalLength.
                        currentProgress.currentProgress == -1L -> {
                            progressText = ""
                            false
                        }

                        else -> {
                            // Remaining time is totalLength minus currentProgress. For example,
                            // 3600000 minus 600000 passes 3000000 to formatDuration.
                            progressText = context.getString(
                                R.string.V3,
                                formatOrDefault(
                                    Formatter.formatDuration(
                                        currentProgress.totalLength - currentProgress.currentProgress,
                                    ),
                                ),
                            )
                            false
                        }
                    }
                }

                MediaFormat.EBOOK -> {
                    // Computed before the checks and narrowed to Int; it is 0 when there is no
                    // progress but is read only in the else branch. Example: total 320 and current
                    // 120 give 200, which picks the plural form and fills the count.
                    val pagesLeft =
                        currentProgress?.let {
                            (it.totalLength - it.currentProgress).toInt()
                        } ?: 0

                    when {
                        isCompleted -> {
                            progressText = context.getString(R.string.W3)
                            true
                        }

                        currentProgress == null -> {
                            progressText = null
                            false
                        }

                        currentProgress.currentProgress == -1L || currentProgress.totalLength == -1L -> {
                            progressText = ""
                            false
                        }

                        else -> {
                            progressText =
                                context.resources.getQuantityString(
                                    R.plurals.d,
                                    pagesLeft,
                                    pagesLeft,
                                )
                            false
                        }
                    }
                }

                MediaFormat.UNKNOWN -> {
                    progressText = unknownText()
                    false
                }
            }
        return progressCompleted to progressText
    }

    fun bindProgress(
        bookModel: BookModel,
        currentProgress: BookProgress?,
        currentProgressPercentage: Int,
    ) {
        val isCompleted = bookModel.completed ?: false
        val (progressCompleted, progressText) =
            buildProgressText(
                currentProgress = currentProgress,
                isCompleted = isCompleted,
                firstFormat = bookModel.firstFormat,
            )
        // viewBinding is only ever one of the two types created in inflateBinding, so exactly one
        // branch runs and returns through the private overload.
        when (viewBinding) {
            is VBookProgressBinding -> {
                (viewBinding as VBookProgressBinding).run {
                    return bindProgress(
                        progressText = progressText,
                        currentProgressPercentage = currentProgressPercentage,
                        progressBar = progressBar,
                        progressLabel = bookProgressInfoTextView,
                        iconView = bookProgressCompletedIcon,
                        isCompleted = progressCompleted,
                    )
                }
            }
            is VBookProgressVerticalBinding -> {
                (viewBinding as VBookProgressVerticalBinding).run {
                    return bindProgress(
                        progressText = progressText,
                        currentProgressPercentage = currentProgressPercentage,
                        progressBar = progressBar,
                        progressLabel = bookProgressInfoTextView,
                        iconView = bookProgressCompletedIcon,
                        isCompleted = progressCompleted,
                    )
                }
            }
        }
    }

    private fun bindProgress(
        progressText: String?,
        currentProgressPercentage: Int,
        progressBar: ProgressBar,
        progressLabel: TextView,
        iconView: ImageView,
        isCompleted: Boolean,
    ) {
        progressLabel.setTextOrHide(progressText)
        progressBar.progress = maxOf(0, currentProgressPercentage)
        // The bar shows only while the text is non-empty and the book is not completed. For
        // example, a -1 progress value gives empty text and hides the bar, even though its
        // percentage is still set.
        progressBar.setVisible(!progressText.isNullOrEmpty() && !isCompleted)
        iconView.setVisible(isCompleted)
    }

    /**
     * Takes the book, the progress and the percentage from a library item.
     */
    fun setup(
        libraryBookModel: LibraryBookModel,
    ) {
        bindProgress(
            bookModel = libraryBookModel.bookModel,
            currentProgress = libraryBookModel.currentProgress,
            currentProgressPercentage = libraryBookModel.percentageProgress,
        )
    }

    companion object {
        /**
         * Values of the layout attribute read in inflateBinding.
         */
        private const val LAYOUT_DEFAULT = 0
        private const val LAYOUT_VERTICAL = 1
    }
}

/**
 * Give both layouts' label and icon the same names so that the two branches in bindProgress read
 * alike.
 */
private val VBookProgressBinding.bookProgressInfoTextView get() = labelText
private val VBookProgressBinding.bookProgressCompletedIcon get() = iconImage
private val VBookProgressVerticalBinding.bookProgressInfoTextView get() = labelText
private val VBookProgressVerticalBinding.bookProgressCompletedIcon get() = iconImage
