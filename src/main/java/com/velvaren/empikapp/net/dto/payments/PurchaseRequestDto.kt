package com.velvaren.empikapp.net.dto.payments

/**
 * The validated cart with the chosen payment and the finalization inputs.
 */
data class PurchaseRequestDto(
    val productsInCart: List<ProductInCartDto>,
    val couponCode: String? = null,
    val chosenPaymentMethods: List<ChosenPaymentMethodDto>? = null,
    val invoiceAddressId: String? = null,
    val finalizationSettings: FinalizationSettingsDto? = null,
)
