/*
 * A skip direction is saved by name, and FORWARD is the fallback.
 */
package com.velvaren.empikapp.ui.account.settings.data

enum class SkipDirection {
    FORWARD, BACKWARD
}
