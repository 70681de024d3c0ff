package com.pspdfkit.internal.views.contentediting

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.annotation.ColorInt
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.core.view.ViewCompat
import com.pspdfkit.R
import com.pspdfkit.internal.ContentEditingSpannable
import com.pspdfkit.internal.ContentEditor
import com.pspdfkit.internal.DisplayUtils
import com.pspdfkit.internal.EditResult
import com.pspdfkit.internal.FontStyleController
import com.pspdfkit.internal.StyleInfo
import com.pspdfkit.internal.StyleSettings
import com.pspdfkit.internal.TextBlock
import com.pspdfkit.internal.TextBlockEdit
import com.pspdfkit.internal.TextBlockEditCallback
import com.pspdfkit.internal.TextBlockSnapshot
import com.pspdfkit.internal.TextBlockSnapshots
import com.pspdfkit.internal.TextBlockState
import com.pspdfkit.internal.specialMode.handler.ContentEditingSpecialModeHandler
import com.pspdfkit.internal.views.annotations.AnnotationEditText
import com.pspdfkit.utils.PdfLog
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * An edit text that can be used to edit text blocks.
 *
 * Its content is built from [EditTextSpan]s inside a [ContentEditingSpannable].
 */
internal class ContentEditText(
    context: Context,

    editor: ContentEditingSpecialModeHandler,

    /** Index of the page. */
    val pageIndex: Int,

    /** The text block to edit. */
    val textBlock: TextBlock,

    /** The listener to report text updates and style changes. */
    val listener: ContentEditListener,

    /** The callback to receive final [TextBlockEdit]s. */
    private val updateCallback: TextBlockEditCallback?,

    /** The current scale. */
    private var scale: Float
) : AnnotationEditText(context), FontStyleController, OnReceiveContentListener {

    /** The content editor state. */
    val editor: ContentEditor = editor

    /** The unique id of the [TextBlock]. */
    val textblockId: UUID = textBlock.id

    /**
     * Line heights inside this pixel range leave the view unrotated; heights outside it give a
     * tiny non-zero rotation.
     */
    private val minRotationThreshold = DisplayUtils.dpToPx(context, 12)
    private val maxRotationThreshold = DisplayUtils.dpToPx(context, 32)

    /** Our local text metrics. */
    val textMetrics = TextMetrics(textBlock, scale)

    /** The current bounding box of this view. */
    private var boundingBox: RectF = RectF()

    /** The last [TextBlockEdit] that was not yet passed to the update callback. */
    private var pendingEdit: TextBlockEdit? = null

    /** The captured [TextBlockSnapshot] prior to an edit operation. */
    private var pendingStyle: TextBlockSnapshot? = null

    /**
     * The last reported [StyleInfo].
     *
     * Used to detect whether the active style changed since the last call to [ContentEditListener.onStyleChanged].
     */
    private var activeStyle: StyleInfo? = null

    /**
     * Sorted ascending, so firstOrNull is the smallest standard size and lastOrNull the largest;
     * the resource array is read on first use only.
     */
    private val availableFontSizes by lazy {
        context.resources.getIntArray(R.array.content_editing_standard_font_sizes).toList().sorted()
    }

    init {
        // Image content is claimed here so that onReceiveContent sees it before the default
        // handling.
        ViewCompat.setOnReceiveContentListener(this, arrayOf("image/*", "image/png", "image/gif", "image/jpeg"), this)
        updateText(false)
        // The filter is installed after updateText, so the initial spanned content is set without
        // passing through it.
        filters = arrayOf(ContentEditInputFilter())
    }

    /**
     * This is an input filter that post processes any input to fit the changed text block.
     *
     * If the user inserts invalid characters, they get removed and the input will have a zero
     * width.
     */
    inner class ContentEditInputFilter : InputFilter {
        /**
         * Every edit is translated into an editor call on the text block, and the text handed back
         * is a fresh span per accepted character, sized from the text metrics.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Any edit left from an earlier pass is dropped, so afterTextChanged reports only the
            // edit recorded by this call.
            pendingEdit = null

            // If this is our own content, simply return the range immediately.
            if (source is ContentEditingSpannable) {
                // Text that already comes as a ContentEditingSpannable, such as the content set by
                // updateText, passes through without going to the editor.
                return source
            }

            // Otherwise sanitize the input by removing surrogate and other symbol characters.
            val contentBuffer = buildString(source.length) {
                for (i in source.indices) {
                    val character = source[i]
                    // getType works on single UTF-16 units, so each half of a surrogate pair is
                    // dropped; for example, an emoji made of two units leaves nothing behind.
                    val characterType = Character.getType(character)
                    if (characterType != Character.SURROGATE.toInt() &&
                        characterType != Character.OTHER_SYMBOL.toInt()
                    ) {
                        append(character)
                    }
                }
            }

            val inputTextLength = contentBuffer.length
            // With dstart 3 and dend 7, four characters of the destination are replaced or
            // removed.
            val destTextLength = abs(dend - dstart)

            val hasInputText = inputTextLength > 0
            val hasDestText = destTextLength > 0

            return try {
                val isReplaceRange = hasInputText && hasDestText

                val inputText = ContentEditingSpannable(contentBuffer, inputTextLength)
                val startTime = System.currentTimeMillis()

                // If there is no cached snapshot from the last key event, capture the current state
                // here.
                val preEditStyle = pendingStyle ?: TextBlockSnapshots.create(textBlock)
                val textBlockStyle = textBlock.styleInfo

                val newContent: EditResult<TextBlockState>
                // If both input and destination text is not empty, this is a replacement range.
                if (isReplaceRange) {
                    // Replace the edit range by the current input text.
                    newContent = editor.replaceText(textBlock, inputText.toString(), dstart, dend)
                } else if (hasInputText) {
                    // Insertion at range. This is actually not a range in dstart, just a position where the
                    // insertion happened.
                    newContent = editor.insertText(textBlock, inputText.toString(), dstart)
                } else if (hasDestText) {
                    // This has text in the destination range. Remove these characters.
                    newContent = editor.removeText(textBlock, dstart, dend)
                } else {
                    // With empty input and an empty destination, any non-zero offset means there
                    // is nothing to change.
                    if (listOf(start, end, dstart, dend).any { it != 0 }) {
                        // Nothing was inserted or removed; ignore this edit.
                        return ""
                    }
                    // When the block has no characters, the call is ignored so that no empty edit
                    // is recorded.
                    if (textBlock.characterCount == 0) {
                        // Ignore empty blocks.
                        return ""
                    }

                    // An all-zero, empty call on a non-empty block is passed to the editor as
                    // removeText from 0 to -1.
                    newContent = editor.removeText(textBlock, 0, -1)
                }

                val newState = newContent.value

                // Record the edit with the snapshots taken before and after it.
                val newStyle = TextBlockSnapshots.create(newState)
                // The snapshot taken before the edit comes from onKeyDown or onTextContextMenuItem
                // when one is cached, or else from the state just before the editor call.
                pendingEdit = TextBlockEdit(pageIndex, textblockId, preEditStyle, newStyle, textBlock.editInfo)
                // The cached snapshot is used once, so the next edit captures a new one.
                pendingStyle = null

                listener.onTextUpdated(textBlock, newState)
                val endTime = System.currentTimeMillis()
                PdfLog.d("PSPDFKit.ContentEditing", "time to process input = ${endTime - startTime} ms")

                // The block is empty now: restore the style it had before this edit.
                if (textBlock.characterCount == 0) {
                    // textBlockStyle was read before the edit, so an emptied block keeps the style
                    // it had rather than falling back to a default.
                    val textStyle = TextBlock.createTextStyle(textBlock, textBlockStyle)
                    textBlock.state.applyStyleSettings(StyleSettings(textStyle))

                    // Match the view's text size to the restored style.
                    textBlock.state.styleSettings.textStyle?.font?.let { font ->
                        textSize = font.size * scale
                    }
                }

                // There is one span per character because EditTextSpan uses its start offset as
                // the index into the metrics.
                for (i in 0 until inputTextLength) {
                    inputText.setSpan(EditTextSpan(this@ContentEditText), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // The content changed, so cached widths and line metrics no longer match the new
                // character and line counts.
                textMetrics.invalidateCaches()
                inputText
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * This listener defines the callbacks to update the modeled text state and keep the UI updated.
     */
    interface ContentEditListener {
        /**
         * Called when the content of this text block was modified.
         *
         * @param textBlock The text block to update.
         * @param newState The [TextBlockState] representing the new state.
         * @param isInternal `true` for updates from text input, `false` for updates from applying a style.
         */
        fun onTextUpdated(textBlock: TextBlock, newState: TextBlockState, isInternal: Boolean = true)

        /**
         * Called when the current style changes.
         *
         * @param textBlock The text block to address.
         * @param newStyleInfo The new style for this text selection.
         * @param start The start of this selection.
         * @param end The end of this selection.
         * @param isPropagated Whether the style differs from the previously reported one.
         */
        fun onStyleChanged(textBlock: TextBlock, newStyleInfo: StyleInfo, start: Int, end: Int, isPropagated: Boolean)
    }

    /**
     * The filter runs before the text changes, so its recorded edit is passed to the callback only
     * here, after the change.
     */
    override fun afterTextChanged(editable: Editable?) {
        // Pass the edit recorded by the input filter on once the text has changed.
        pendingEdit?.let { edit ->
            updateCallback?.onEdit(edit)
            pendingEdit = null
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        val startTime = System.currentTimeMillis()
        notifyActiveStyleChanged(textBlock, selStart, selEnd)

        val endTime = System.currentTimeMillis()
        PdfLog.d("PSPDFKit.ContentEditing", "new cursor position = $selStart - $selEnd (${endTime - startTime}ms)")
    }

    override fun updateScale(f: Float, pdfToViewMatrix: Matrix) {
        super.updateScale(f, pdfToViewMatrix)

        val matrixValues = FloatArray(9)
        pdfToViewMatrix.getValues(matrixValues)
        // Only the x scale of the page-to-view matrix is used, and it is used for both axes of the
        // text metrics.
        scale = matrixValues[Matrix.MSCALE_X]
        textMetrics.setScale(scale)

        PdfLog.d("PSPDFKit.ContentEditing", "EditText MatrixScale = $scale, PageScale = $f")
        // In a multi-line block, the line holding the selection start decides the rotation.
        val textHeight = if (textBlock.lineCount > 1) {
            // Search the line index of the current selection start.
            val index = textBlock.lineIndexOf(selectionStart)
            // and fetch the corresponding line metrics.
            textMetrics.getLineMetrics(index).height
        } else {
            textMetrics.getLineMetrics(0).height
        }

        // Lines whose height lies within the threshold range stay unrotated.
        val isRotated = textHeight !in minRotationThreshold..maxRotationThreshold
        // Float.MIN_VALUE is the smallest positive float, not a negative value.
        val newRotation = if (isRotated) Float.MIN_VALUE else 0f
        rotation = newRotation
    }

    override fun getBoundingBox(): RectF {
        // A copy is returned so that callers cannot change the internal bounding box.
        return RectF(boundingBox)
    }

    override fun setFontSize(fontSize: Float) {
        applyStyle(StyleInfo(textSize = fontSize))
    }

    override fun setFaceName(faceName: String) {
        applyStyle(StyleInfo(textFaceName = faceName))
    }

    override fun setBold(isBold: Boolean) {
        applyStyle(StyleInfo(isBold = isBold))
    }

    override fun setItalic(isItalic: Boolean) {
        applyStyle(StyleInfo(isItalic = isItalic))
    }

    override fun setFontColor(@ColorInt color: Int) {
        applyStyle(StyleInfo(color = color))
    }

    override fun canIncreaseFontSize(currentStyleInfo: StyleInfo?): Boolean {
        val textSize = currentStyleInfo?.textSize ?: return false
        // If there are no standard sizes, the size can never be increased.
        return textSize < getAvailableFontSizes().lastOrNull() ?: return false
    }

    override fun decreaseFontSize(currentStyleInfo: StyleInfo) {
        val textSize = currentStyleInfo.textSize ?: return
        // A whole size steps down by one, while a fractional size floors to the next whole one.
        // For example, 12 becomes 11 and 11.5 becomes 11.
        val newTextSize = floor(if (textSize % 1 == 0f) textSize - 1 else textSize).toInt()
        val minimumTextSize = getAvailableFontSizes().firstOrNull() ?: return
        if (minimumTextSize <= newTextSize) {
            applyStyle(StyleInfo(textSize = newTextSize.toFloat()))
        }
    }

    override fun canDecreaseFontSize(currentStyleInfo: StyleInfo?): Boolean {
        val textSize = currentStyleInfo?.textSize ?: return false
        return textSize > getAvailableFontSizes().firstOrNull() ?: return false
    }

    override fun increaseFontSize(currentStyleInfo: StyleInfo) {
        val textSize = currentStyleInfo.textSize ?: return
        // A whole size steps up by one, while a fractional size rounds up. For example, 12 becomes
        // 13 and 11.5 becomes 12.
        val newTextSize = ceil(if (textSize % 1 == 0f) textSize + 1 else textSize).toInt()
        val maximumTextSize = getAvailableFontSizes().lastOrNull() ?: return
        if (maximumTextSize >= newTextSize) {
            applyStyle(StyleInfo(textSize = newTextSize.toFloat()))
        }
    }

    override fun getAvailableFontSizes(): List<Int> {
        return availableFontSizes
    }

    /**
     * Applies [styleInfo] to the current selection or, if there is none, to the style settings
     * of the text block.
     */
    fun applyStyle(styleInfo: StyleInfo) {
        PdfLog.d("PSPDFKit.ContentEditing", "Applying new style $styleInfo")

        val style = textBlock.state.selection
        // With a selection, the style goes through the editor as a recorded edit; without one,
        // only the block's style settings change and no edit is reported.
        if (style != null) {
            // Capture the state before the change.
            val preEditStyle = TextBlockSnapshots.create(textBlock)

            // Apply the style through the editor.
            val result = editor.applyStyle(textBlock, styleInfo)
            val newEditorState = result.value

            // Report the new state.
            listener.onTextUpdated(textBlock, newEditorState, false)

            // and report the new edit.
            val newStyle = TextBlockSnapshots.create(newEditorState)
            val edit = TextBlockEdit(
                pageIndex,
                textblockId,
                preEditStyle,
                newStyle,
                textBlock.editInfo
            )

            updateCallback?.onEdit(edit)
            // The edit was already reported directly, so any edit left from the filter is dropped
            // and afterTextChanged does not report it a second time.
            pendingEdit = null
            return
        }

        // Otherwise, we'll just update the text block style.
        val previousState = this.textBlock.state
        val newContentStyle = TextBlock.createTextStyle(textBlock, styleInfo)

        val paraStyleCurrent = textBlock.state.styleSettings.paragraphStyle
        // Some style changes clear the paragraph style; all others keep the current one.
        var paraStyleForNew = if (!styleInfo.resetsParagraphStyle) {
            paraStyleCurrent
        } else {
            null
        }
        val existingHeadline = textBlock.state.styleSettings.styleInfo
        val headline = existingHeadline

        val newState = StyleSettings(newContentStyle, paraStyleForNew, headline)
        previousState.applyStyleSettings(newState)
        listener.onStyleChanged(textBlock, textBlock.styleInfo, selectionStart, selectionEnd, true)
    }

    /**
     * Rebuilds the spanned content of this view from the current state of the text block.
     */
    fun updateText(isInternal: Boolean) {
        val styledText = textBlock.state

        // Clear all caches as the content may have changed.
        textMetrics.invalidateCaches()

        // Get the new content rect to update the bounding box
        val styledTextBounds = styledText.pageRect
        val newContentRect = styledTextBounds.pageRect
        boundingBox = newContentRect

        val text = styledText.text
        val spannableContent = ContentEditingSpannable(text, text.length)
        var spanOffset = 0
        // Each layout element gets a single span covering its text length, and the offsets advance
        // through the whole text in order.
        for (line in styledText.layoutInfo.lines) {
            for (char in line.elements) {
                val spans = char.text.length
                val span = EditTextSpan(this)
                spannableContent.setSpan(span, spanOffset, spanOffset + spans, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanOffset += spans
            }
        }
        if (isInternal) {
            // setTextKeepState keeps the selection and scroll state; setText resets them.
            setTextKeepState(spannableContent)
        } else {
            setText(spannableContent)
        }

        // This uses the same line-height rule for rotation as updateScale.
        val current = if (textBlock.lineCount > 1) {
            // Search the line index of the current selection start.
            val index = textBlock.lineIndexOf(selectionStart)
            // and fetch the corresponding line metrics.
            textMetrics.getLineMetrics(index).height
        } else {
            textMetrics.getLineMetrics(0).height
        }

        // Lines whose height lies within the threshold range stay unrotated.
        val isRotated = current !in minRotationThreshold..maxRotationThreshold
        val newRotation = if (isRotated) Float.MIN_VALUE else 0f
        rotation = newRotation
    }

    /**
     * Scrolling is pinned to the origin, because the spans already place the text at its page
     * position.
     */
    override fun scrollTo(x: Int, y: Int) {
        // Lock scroll position to 0.
        super.scrollTo(0, 0)
    }

    /**
     * Notify external callbacks that the active style has changed. In this case, this is just the
     * wrapper around [ContentEditor.updateSelection] and forwarding to the [ContentEditListener].
     */
    private fun notifyActiveStyleChanged(textBlock: TextBlock?, selectionStart: Int, selectionEnd: Int) {
        textBlock ?: return
        val newState = editor.updateSelection(
            textBlock,
            selectionStart,
            selectionEnd
        ).value

        val activeStyle = textBlock.styleInfoOf(newState)
        PdfLog.d("PSPDFKit.ContentEditing", "active = $activeStyle")

        // A style is marked as propagated only when it differs from the last style that was
        // reported.
        val isPropagated = activeStyle != this.activeStyle
        listener.onStyleChanged(textBlock, activeStyle, selectionStart, selectionEnd, isPropagated)

        // The temporary state is recycled only after its style has been read and reported.
        TextBlock.recycle(newState)
        this.activeStyle = activeStyle
    }

    /**
     * Captures the state of the text block before a possible edit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A snapshot is taken before the key reaches the editable, so the input filter can record
        // the state from before the edit.
        pendingStyle = TextBlockSnapshots.create(textBlock)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Captures the state of the text block before a possible edit from the context menu.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        pendingStyle = TextBlockSnapshots.create(textBlock)
        return super.onTextContextMenuItem(id)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        outAttrs.apply {
            // Keep the input method out of fullscreen and extract UI modes.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        }
        return super.onCreateInputConnection(outAttrs)
    }

    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // Split the ContentInfo object into items that we are requesting to handle and items
        // that we are going to let the app handle as usual.
        val split = payload.partition { item -> item.uri != null }
        val requestedContent = split.first
        val remaining = split.second
        requestedContent?.let { contentInfo ->
            val clip = contentInfo.clip
            for (i in 0 until clip.itemCount) {
                val uri = clip.getItemAt(i).uri

                val insertedType = view.context.contentResolver.getType(uri)
                PdfLog.d("PSPDFKit.ContentEditing", "Inserting $insertedType not supported")
            }
        }

        // Return the items that you don't process so the system can handle them.
        return remaining
    }
}
