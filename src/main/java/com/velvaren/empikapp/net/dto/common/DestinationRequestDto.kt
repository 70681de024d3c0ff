/*
 * Request DTO that wraps a single Destination and extends DefaultDto.
 */
package com.velvaren.empikapp.net.dto.common

data class DestinationRequestDto(val destination: Destination) : DefaultDto()
