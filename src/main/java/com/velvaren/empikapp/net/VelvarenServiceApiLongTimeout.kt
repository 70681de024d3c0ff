package com.velvaren.empikapp.net

import com.velvaren.empikapp.net.dto.payments.PurchaseDto
import com.velvaren.empikapp.net.dto.payments.PurchaseRequestDto

import io.reactivex.rxjava3.core.Maybe

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Kept apart from VelvarenServiceApi so it can be built on a client with a longer timeout.
 */
interface VelvarenServiceApiLongTimeout {

	/**
	 * Shares the request and response types of subscription/purchase, but on its own path.
	 */
	@POST("cart/purchase")
	fun purchase(@Body request: PurchaseRequestDto): Maybe<PurchaseDto?>

}
