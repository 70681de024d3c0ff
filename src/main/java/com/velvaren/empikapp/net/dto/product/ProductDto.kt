package com.velvaren.empikapp.net.dto.product

import com.velvaren.empikapp.net.dto.common.DefaultDto

/**
 * Container for all product information.
 */
class ProductDto : DefaultDto() {

    /**
     * The setter is private, so the list can be filled only by deserialization or by this class
     * itself.
     */
    var modules: List<ProductModuleDto>? = null
        private set

}
