/*
 * Declares a class with no members and an empty companion object.
 */
package com.velvaren.empikapp.ui.common.usecase

class CrashlyticsLogger {

    companion object {

    }
}
