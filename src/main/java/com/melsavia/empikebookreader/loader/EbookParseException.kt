/*
 * An IllegalStateException subtype that adds only its distinct type.
 */
package com.melsavia.empikebookreader.loader

class EbookParseException(message: String) : IllegalStateException(message)
