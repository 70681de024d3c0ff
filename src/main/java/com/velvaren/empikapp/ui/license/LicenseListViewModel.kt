/*
 * Holds a fixed list of three licenses, the generated entry first and two custom ones after it, as
 * the screen's only state, and turns item clicks into navigation effects. The state never changes
 * after construction. reduce only posts effects, so each click yields exactly one effect and
 * oldState is never read.
 */
package com.velvaren.empikapp.ui.license

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.license.model.License
import com.velvaren.empikapp.ui.license.model.LicenseIntent
import com.velvaren.empikapp.ui.license.model.LicenseViewEffect
import com.velvaren.empikapp.ui.license.model.LicenseViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LicenseListViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable
) : BaseViewModel<LicenseViewState, LicenseViewEffect, LicenseIntent>(rxAndroidTransformer, compositeDisposable) {
    companion object {}

    private val licenses = listOf(
        License.Generated,
        License.Custom(
            title = "Inter",
            content = "https://github.com/rsms/inter/blob/master/LICENSE.txt"
        ),
        License.Custom(
            title = "Tinos",
            content = "https://github.com/googlefonts/tinos/blob/main/LICENSE"
        )
    )

    /**
     * init and createInitialState both use this value, so they hand out the same list instance.
     */
    private val initialState = LicenseViewState(licenses)

    // The fixed list is posted at once: no intent arrives before the list is shown.
    init {
        postState(initialState)
    }

    override fun createInitialState() : LicenseViewState = initialState

    override fun reduce(oldState: LicenseViewState, intent: LicenseIntent) {
        when (intent) {
            is LicenseIntent.OnItemClick -> {
                // For example, tapping the second row, the Inter entry, posts GoToCustomLicense
                // carrying that license. Tapping the first row posts GoToGeneratedLicenses, which
                // carries no data.
                when (val license = intent.license) {
                    is License.Custom -> { postEffectValue(LicenseViewEffect.GoToCustomLicense(license)) }
                    is License.Generated -> { postEffectValue(LicenseViewEffect.GoToGeneratedLicenses) }
                }
            }
        }
    }
}
