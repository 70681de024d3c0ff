/*
 * Query and path parameter names shared by the Retrofit interfaces; productId, listId and
 * subscriptionSubVariant also fill {} placeholders in paths.
 */
package com.velvaren.empikapp.net

object VelvarenApiQueries {
	const val KIDS_MODE = "kidsMode"
	const val PREMIUM_TYPE = "premiumType"
	const val CONTENT = "content"
	const val SUB_VARIANT = "subVariant"
	const val SUBSCRIPTION_SUB_VARIANT = "subscriptionSubVariant"
	const val FIRST_RUN = "firstRun"
	const val LINE_ID = "lineId"
	const val FULL_OFFER_EMAIL = "fullOfferEmail"
	const val LIST_ID = "listId"
	const val PRODUCT_ID = "productId"
	const val START = "start"
	const val LIMIT = "limit"
}
