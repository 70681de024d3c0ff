/*
 * Names of HTTP headers the Retrofit interfaces send, here only SERIAL-ID.
 */
package com.velvaren.empikapp.net

object VelvarenApiHeaders {
	const val SERIAL_ID = "SERIAL-ID"
}
