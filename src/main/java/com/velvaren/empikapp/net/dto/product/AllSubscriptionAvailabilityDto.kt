/*
 * Wraps one subscription availability record in a single field.
 */
package com.velvaren.empikapp.net.dto.product

data class AllSubscriptionAvailabilityDto(val subscription: AllSubscriptionAvailability)
