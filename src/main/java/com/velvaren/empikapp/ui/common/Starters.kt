/*
 * Top-level aliases over the fragment and activity starter factories, so callers can use either
 * the extension form or a function that takes the host as its first argument.
 */
package com.velvaren.empikapp.ui.common

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * The fragment starters under the names some fragments use; create them while the fragment is
 * built.
 */
fun Fragment.registerStarter(callback: (result: ActivityResult) -> Unit): FragmentStarter = createFragmentStarter(callback)

/**
 * Forwards the contract and callback unchanged to the fragment extension.
 */
fun <I, O> Fragment.registerCustomStarter(contract: ActivityResultContract<I, O>, callback: (result: O?) -> Unit) =
    createCustomFragmentStarter(contract, callback)

/**
 * Same starter as registerStarter, called with the fragment as an argument.
 */
fun createFragmentStarter(fragment: Fragment, callback: (result: ActivityResult) -> Unit): FragmentStarter =
    fragment.createFragmentStarter(callback)

/**
 * Forwards to the activity extension with the same contract and callback.
 */
fun <I, O> createCustomActivityStarter(activity: ComponentActivity, contract: ActivityResultContract<I, O>, callback: (result: O?) -> Unit) =
    activity.createCustomActivityStarter(contract, callback)
