/*
 * Reads the fragment argument under key on every call, returning the default when it is absent and
 * otherwise throwing IllegalArgumentException with the key.
 */
package com.velvaren.empikapp.extension

import androidx.fragment.app.Fragment

class FragmentExtraNotNullProvider<T>(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: T? = null
) : () -> T {

    override fun invoke(): T {
        return fragment.arguments?.get(key) as? T ?: defaultValue ?: throw IllegalArgumentException(key)
    }
}
