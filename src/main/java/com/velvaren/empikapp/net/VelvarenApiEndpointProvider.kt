package com.velvaren.empikapp.net

import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase

/**
 * The developer options use case is kept but not read: the base URL is fixed.
 */
class VelvarenApiEndpointProvider(
	private val developerOptionsUseCase: DeveloperOptionsUseCase
) {

	/**
	 * Always returns the configured URL (production unless the setting says otherwise), whatever
	 * the developer options hold.
	 */
	fun getBaseUrl(): String {
		return VelvarenApiEndpoints.baseUrl() //DEV or UAT not used.
	}
}
