/*
 * Plays view animations from animation resources and attaches end callbacks to animators. Enter
 * and exit both go through playAnimation. Enter makes the view visible before the animation
 * starts. Exit plays first and sets the view to GONE only in the end callback, so the view stays
 * visible while it animates out. fadeIn and fadeOut are the same calls with the duration taken
 * from the resource.
 */
package com.velvaren.norlenex.design.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import com.airbnb.lottie.LottieAnimationView

object AnimationUtil {

    fun fadeIn(view: View, @AnimRes animRes: Int) = animateEnter(view, animRes)

    fun fadeOut(view: View, @AnimRes animRes: Int) = animateExit(view, animRes)

    /** Shows the view and plays the animation on it. */
    fun animateEnter(view: View, @AnimRes animRes: Int, duration: Long? = null) {
        view.visibility = View.VISIBLE
        playAnimation(view, animRes, duration)
    }

    /** Plays the animation and hides the view when it ends. */
    fun animateExit(view: View, @AnimRes animRes: Int, duration: Long? = null) {
        playAnimation(view, animRes, duration) { view.visibility = View.GONE }
    }

    fun playAnimation(view: View, @AnimRes animRes: Int, animationDuration: Long? = null, onEnd: (() -> Unit)? = null) {
        val animation = AnimationUtils.loadAnimation(view.context, animRes)
        // A null duration keeps the one set in the animation resource. Any other value replaces
        // it, in milliseconds.
        animationDuration?.let { animation.duration = it }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) { onEnd?.invoke() }
        })
        view.startAnimation(animation)
    }
}

fun Animator.onAnimationEnd(action: () -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = action()
    })
}

/**
 * Each call adds another listener to the Lottie view instead of replacing earlier ones, so two
 * calls run both sets of callbacks.
 */
fun LottieAnimationView.setAnimationListeners(onAnimationStart: () -> Unit = {}, onAnimationEnd: () -> Unit = {}) {
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = onAnimationStart()
        override fun onAnimationEnd(animation: Animator) = onAnimationEnd()
    })
}
