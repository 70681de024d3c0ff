/*
 * Actions the landing page screen can send: ask for its data, or go back.
 */
package com.velvaren.empikapp.ui.landingpage.model

sealed class LandingPageIntent {
    object DataRequested : LandingPageIntent()
    object BackButtonClicked : LandingPageIntent()
}
