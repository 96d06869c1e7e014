/*
 * Holds fixed quiz settings: game type, default and offered database types, purchasable products,
 * credits and the items premium grants.
 */
package app.util

import com.pribevel.dataClasses.Credit
import com.pribevel.enums.EDbType
import com.pribevel.enums.EDbTypeCategory
import com.pribevel.enums.EGameType
import com.pribevel.enums.EIabProduct
import com.pribevel.enums.EPremiumItem

object QuizConfig {

    val gameType = EGameType.CELEB_QUIZ

    val DB_TYPE = EDbType.WORLDWIDE
    /**
     * DB_TYPE comes first, so the default also leads the offered list.
     */
    val dbTypes = listOf(DB_TYPE, EDbType.USA, EDbType.ISRAEL, EDbType.FRANCE)
    val dbTypeCategory = EDbTypeCategory.COUNTRY

    /**
     * Purchasable products; premiumItems lists what premium grants.
     */
    val IAP_PRODUCTS =
            listOf(
                    EIabProduct.PREMIUM,
                    EIabProduct.PURCHASE1,
                    EIabProduct.PURCHASE2,
                    EIabProduct.PURCHASE3,
                    EIabProduct.PURCHASE4
            )

    /**
     * Empty, so no credits are configured.
     */
    val CREDITS: List<Credit> = listOf()
    val premiumItems = listOf(EPremiumItem.COINS, EPremiumItem.NO_ADS)
}
