package app.util

import com.pribevel.dataClasses.Credit
import com.pribevel.enums.EDbType
import com.pribevel.enums.EDbTypeCategory
import com.pribevel.enums.EGameType
import com.pribevel.enums.EIabProduct
import com.pribevel.enums.EPremiumItem

object QuizConfig {

    val GAME_TYPE = EGameType.CELEB_QUIZ

    val DB_TYPE = EDbType.WORLDWIDE
    /**
     * DB_TYPE is always the first entry.
     */
    val DB_TYPES = listOf(DB_TYPE, EDbType.USA, EDbType.ISRAEL, EDbType.FRANCE)
    val DB_TYPE_CATEGORY = EDbTypeCategory.COUNTRY

    /**
     * Purchasable products; PREMIUM_ITEMS lists what premium grants.
     */
    val IAP_PRODUCTS =
            listOf(
                    EIabProduct.PREMIUM,
                    EIabProduct.PURCHASE1,
                    EIabProduct.PURCHASE2,
                    EIabProduct.PURCHASE3,
                    EIabProduct.PURCHASE4
            )

    val CREDITS: List<Credit> = listOf()
    val PREMIUM_ITEMS = listOf(EPremiumItem.COINS, EPremiumItem.NO_ADS)
}
