/*
 * Displays an icon beside a message on a background that together mark an INFO or WARNING tile.
 * Construction inflates the layout, then reads the tileType and tileMessage XML attributes and
 * passes them to applyStyle. applyStyle picks a background, text colour and icon for the type and
 * records the type in tileType. hideInfoDetails reads that field later to give only INFO tiles the
 * kids look. A later applyStyle call sets the normal styling again.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VMessageTileBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeVisibility
import com.velvaren.norlenex.design.views.utils.resolveKidsModeColor

class MessageTile(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var tileType = MessageTileType.INFO

    private val binding: VMessageTileBinding =
        VMessageTileBinding.inflate(LayoutInflater.from(this@MessageTile.context), this, true)

    /**
     * The binding initializer sits above this block, so the child views already exist when
     * applyAttributes writes into them.
     */
    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.MessageTile)
            // The XML value is an int used as an index into MessageTileType, so its order must
            // match the enum: 0 is INFO and 1 is WARNING. A missing attribute falls back to INFO.
            val type = styledAttributes.getInt(R.styleable.MessageTile_tileType, MessageTileType.INFO.ordinal)
            val message = styledAttributes.getString(R.styleable.MessageTile_tileMessage)
            // Both values are copied out before recycle because the TypedArray must not be read
            // after it is returned.
            styledAttributes.recycle()
            applyStyle(type, message)
        }
    }

    fun applyStyle(type: Int, message: String?) {
        // A type outside 0..1 makes values()[type] throw ArrayIndexOutOfBoundsException before any
        // view changes.
        tileType = MessageTileType.values()[type]
        binding.messageTileText.text = message
        val styleTuple = when (MessageTileType.values()[type]) {
            MessageTileType.INFO -> StyleTuple(
                backgroundRes = R.drawable.bg_message_tile_info,
                textColorRes = R.color.text_primary,
                iconRes = R.drawable.ic_message_tile_info
            )

            MessageTileType.WARNING -> StyleTuple(
                backgroundRes = R.drawable.bg_message_tile_warning,
                textColorRes = R.color.text_warning,
                iconRes = R.drawable.ic_message_tile_warning
            )
        }

        binding.messageTileText.setTextColor(resolveKidsModeColor(styleTuple.textColorRes))
        binding.container.setBackgroundResource(styleTuple.backgroundRes)
        binding.messageTileIcon.setImageResource(styleTuple.iconRes)
    }

    /**
     * Does nothing for WARNING tiles, so warnings keep their icon, colour and background.
     */
    fun hideInfoDetails() {
        if (tileType == MessageTileType.INFO) {
            binding.messageTileIcon.applyKidsModeVisibility()
            binding.messageTileText.applyKidsModeStyle()
            binding.container.setBackgroundResource(R.drawable.bg_message_tile_kids)
        }
    }

    /**
     * Replaces only the text; the type, colours and icon stay as the last applyStyle left them.
     */
    fun setMessage(message: String?) {
        binding.messageTileText.text = message
    }

    fun setMessage(messageTileModel: MessageTileModel) {
        tileType = messageTileModel.type
        applyStyle(messageTileModel.type.ordinal, messageTileModel.message)
    }

    private class StyleTuple(
        val textColorRes: Int,
        val backgroundRes: Int,
        val iconRes: Int
    )
}
