package com.velvaren.empikapp.util

/**
 * Web pages of the service: the site and its regulations.
 */
class VelvarenLinks(val baseUrl: String = BASE_URL) {
    /**
     * baseUrl must not end with a slash, or the link gets a double one.
     */
    fun getVelvarenLink(): String = "$baseUrl/regulations"

    companion object {
        const val BASE_URL = "https://www.velvaren.example"
    }
}
