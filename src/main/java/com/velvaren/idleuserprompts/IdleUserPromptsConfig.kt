/*
 * Holds the fallback idle delay: 3 * 60 = 180 minutes.
 */
package com.velvaren.idleuserprompts

object IdleUserPromptsConfig {
    const val defaultIdleTimeToDialogPopupMinutesConfig = 3 * 60
}
