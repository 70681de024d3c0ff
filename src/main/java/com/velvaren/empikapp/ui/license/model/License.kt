/*
 * License entries: the generated list, or a titled custom text.
 */
package com.velvaren.empikapp.ui.license.model

sealed class License {
    object Generated : License()
    data class Custom(val title: String, val content: String) : License()
}
