/*
 * Holds extra review entries; the list stays null until assigned.
 */
package com.velvaren.empikapp.net.dto.product

import com.velvaren.empikapp.net.dto.common.DefaultDto

class MoreReviewsDto : DefaultDto() {
    var reviews: List<RateDto>? = null
}
