/*
 * Button heights as dimension resources; the XML buttonSize attribute picks an entry by its
 * position.
 */
package com.velvaren.norlenex.design.views.buttons

import com.velvaren.norlenex.design.R

enum class VelvarenButtonSize(
    val buttonHeightResId: Int,
) {
    SMALL(R.dimen.velvaren_button_height_small),
    NORMAL(R.dimen.velvaren_button_height_normal),
}
