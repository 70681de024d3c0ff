/*
 * Builds a module from a nullable ModuleDto, using an empty header or a null destination and book
 * list when the DTO is absent.
 */
package com.velvaren.empikapp.model.common

import com.velvaren.destination.Destination
import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.net.dto.home.ModuleDto

class SingleModuleModel(dto: ModuleDto?) : DefaultModel() {
    val header: String = dto?.header ?: ""
    val destination: Destination? = dto?.destination
    /**
     * Drops the DTOs that fail isValid before it maps the rest to BookModel.
     */
    val books: List<BookModel>? = dto
        ?.books
        ?.filter { it.isValid() }
        ?.map { it.toBookModelFromDto() }

    /**
     * Only the first DTO is used. A null or empty list behaves like a null DTO.
     */
    constructor(list: List<ModuleDto>?) : this(list?.firstOrNull())
}
