/*
 * Saves, compares and clears a kids-mode PIN kept as a string; a PIN exists whenever the stored
 * value is non-null.
 */
package com.velvaren.norlenex.kidsmode.usecase

import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager

class ManagePinUseCase(
    private val kidsModePinStoreManager: IKidsModePinStoreManager
) {
    fun clearPin() = kidsModePinStoreManager.clearData()

    fun isPinCorrect(pin: String): Boolean {
        // With nothing stored this is false for any input.
        return kidsModePinStoreManager.data == pin
    }

    fun hasPin(): Boolean {
        return kidsModePinStoreManager.data != null
    }

    fun setPin(pin: String) {
        kidsModePinStoreManager.saveData(pin)
    }

    fun isValidPinFormat(pin: String): Boolean {
        return pin.matches(PIN_REGEX)
    }

    companion object {
        /**
         * Matches exactly four digits: "1234" passes, while "123" and "12a4" fail.
         */
        private val PIN_REGEX = "(^\\d{4}$)".toRegex()
    }
}
