/*
 * Compound view that inflates the invite-friends item into itself and restyles it once at
 * construction: the name text turns bold, and the name text and avatar are tinted with the same
 * color resource.
 */
package com.velvaren.empikapp.ui.account.membergetmember.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VInviteFriendsItemBinding

class VelvarenInviteFriendsButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Declared before the init block, so it is already set when applyStyle runs; attaching to this
    // adds the inflated views as children.
    private val binding = VInviteFriendsItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyStyle()
    }

    private fun applyStyle() {
        binding.nameText.apply {
            setTypeface(Typeface.create(typeface, Typeface.BOLD))
        }
        // One color is read and used twice, so the text and the avatar tint always match.
        val color = ContextCompat.getColor(context, R.color.v)
        binding.nameText.setTextColor(color)
        binding.avatar.setColorFilter(color)
    }
}
