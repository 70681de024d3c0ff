/*
 * Returns the fragment argument under key on each call, or the default cast to T when the
 * arguments or the value are missing.
 */
package com.velvaren.empikapp.extension

import androidx.fragment.app.Fragment

class FragmentExtraProvider<T>(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: T? = null
) : () -> T {

    override fun invoke(): T {
        return fragment.arguments?.get(key) as? T ?: defaultValue as T
    }
}
