package com.pribevel.enums

/**
 * In-app products; defaultPrice is shown until the store has given a price. coins is what a paid
 * purchase adds (premium's bonus coins).
 */
enum class EIabProduct(private val productId: String, val defaultPrice: Float, val coins: Int = 0) {
    PREMIUM("premium", 4.99f, 1000),
    PURCHASE1("coins_pack_1", 0.99f, 500),
    PURCHASE2("coins_pack_2", 1.99f, 1200),
    PURCHASE3("coins_pack_3", 4.99f, 3500),
    PURCHASE4("coins_pack_4", 9.99f, 8000),
    OPEN_LOCKED_LEVEL("open_locked_level", 0.99f);

    fun getProductId(): String = productId
}

/**
 * The default price of the product with this id, or 0 for an unknown id.
 */
fun String.getDefaultPriceForProduct(): Float {
    return EIabProduct.values().firstOrNull { it.getProductId() == this }?.defaultPrice ?: 0f
}
