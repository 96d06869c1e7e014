package com.pribevel.enums

/**
 * In-app products; defaultPrice is shown until the store has given a price.
 */
enum class EIabProduct(private val productId: String, val defaultPrice: Float) {
    PREMIUM("premium", 4.99f),
    PURCHASE1("coins_pack_1", 0.99f),
    PURCHASE2("coins_pack_2", 1.99f),
    PURCHASE3("coins_pack_3", 4.99f),
    PURCHASE4("coins_pack_4", 9.99f),
    OPEN_LOCKED_LEVEL("open_locked_level", 0.99f);

    fun getProductId(): String = productId
}

/**
 * The default price of the product with this id, or 0 for an unknown id.
 */
fun String.getDefaultPriceForProduct(): Float {
    return EIabProduct.values().firstOrNull { it.getProductId() == this }?.defaultPrice ?: 0f
}
