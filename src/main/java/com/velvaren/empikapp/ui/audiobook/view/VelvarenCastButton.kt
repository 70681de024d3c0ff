/*
 * Provides a cast button that stores the remote indicator drawable it last received and can swap
 * it for a tinted copy of ic_cast_indicator. Both setIndicatorColor and the applyColor alias go
 * through the overridden setter, so the stored drawable always matches the one shown.
 */
package com.velvaren.empikapp.ui.audiobook.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.app.MediaRouteButton
import com.velvaren.empikapp.R

/**
 * Cast button whose remote indicator can be tinted with a given color.
 */
class VelvarenCastButton(context: Context, attrs: AttributeSet?) :
    MediaRouteButton(context, attrs) {

    /**
     * The last drawable passed to setRemoteIndicatorDrawable, or null before the first call.
     */
    private var remoteIndicatorDrawable: Drawable? = null

    override fun setRemoteIndicatorDrawable(drawable: Drawable?) {
        // Stored before the superclass call, so the field is updated even when the drawable is set
        // from setIndicatorColor.
        remoteIndicatorDrawable = drawable
        super.setRemoteIndicatorDrawable(drawable)
    }

    fun setIndicatorColor(color: Int) {
        val unwrapped =
            resources.getDrawable(R.drawable.ic_cast_indicator, context.theme)
        val wrapped = DrawableCompat.wrap(unwrapped)
        // Mutating the wrapped drawable keeps the tint on this copy instead of the state shared
        // with other uses of the resource.
        DrawableCompat.setTint(wrapped.mutate(), color)
        setRemoteIndicatorDrawable(wrapped)
    }

    fun applyColor(color: Int) = setIndicatorColor(color)
}
