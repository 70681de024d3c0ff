/*
 * The Retrofit endpoints of the payment backend, all under bff/ and resolved against the Retrofit
 * base URL. Each call returns a Maybe of the parsed body, and a non-2xx status fails it with an
 * HttpException, which routeError sorts as a server error.
 */
package com.velvaren.empikapp.net

import com.velvaren.empikapp.net.dto.account.CardsDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.payments.AddCreditCardBodyDto
import com.velvaren.empikapp.net.dto.payments.AddCreditCardResponseDto
import com.velvaren.empikapp.net.dto.payments.CartDto
import com.velvaren.empikapp.net.dto.payments.CartRequestDto
import com.velvaren.empikapp.net.dto.payments.CreditCardStatusDto
import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The payment side of the backend: the cart, payment validation, saved credit cards and invoice
 * addresses.
 */
interface VelvarenBffServiceApi {

	/**
	 * Uses POST rather than GET, so the CartRequestDto can travel in the body.
	 */
	@POST("bff/cart")
	fun getCart(@Body request: CartRequestDto): Maybe<CartDto>

	@POST("bff/cart/validate")
	fun validatePayment(@Body request: ValidatePaymentRequestDto): Maybe<ValidatePaymentDto>

	@GET("bff/cards")
	fun getCreditCards(): Maybe<CardsDto>

	/**
	 * The card id fills the path: 42 gives bff/cards/42.
	 */
	@DELETE("bff/cards/{cardId}")
	fun removeCreditCard(@Path("cardId") cardId: Int): Maybe<DefaultDto>

	@POST("bff/cards/form")
	fun getCreditCardFormUrl(@Body request: AddCreditCardBodyDto): Maybe<AddCreditCardResponseDto>

	@GET("bff/cards/status")
	fun getCreditCardStatus(): Maybe<CreditCardStatusDto>

	@GET("bff/invoice-addresses")
	fun getInvoiceAddresses(): Maybe<List<InvoiceAddressDto>>

	/**
	 * Same path as the GET above; the address goes in the body, and a new address has no id yet.
	 */
	@POST("bff/invoice-addresses")
	fun saveInvoiceAddress(@Body request: InvoiceAddressDto): Maybe<DefaultDto>

	/**
	 * Unlike card ids, which are Int, invoice address ids are strings.
	 */
	@DELETE("bff/invoice-addresses/{invoiceAddressId}")
	fun removeInvoiceAddress(@Path("invoiceAddressId") invoiceAddressId: String): Maybe<DefaultDto>
}
