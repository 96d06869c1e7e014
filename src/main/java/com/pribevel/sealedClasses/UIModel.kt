/*
 * Wraps each row's item in its own subclass, so code can branch on the subclass with a when, which
 * the compiler checks for every case because UIModel is sealed. Data-class rows compare equal when
 * their wrapped items do; object rows are single shared instances with no data.
 */
package com.pribevel.sealedClasses

import com.pribevel.dataClasses.AboutHeaderItem
import com.pribevel.dataClasses.AboutRowItem
import com.pribevel.dataClasses.DbTypeItem
import com.pribevel.dataClasses.HintRowItem
import com.pribevel.dataClasses.LevelLockItem
import com.pribevel.dataClasses.LevelMcLockItem
import com.pribevel.dataClasses.LevelMcOpenItem
import com.pribevel.dataClasses.LevelOpenItem
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.dataClasses.MarketHeaderItem
import com.pribevel.dataClasses.MarketIabItem
import com.pribevel.dataClasses.MarketNormalRowItem
import com.pribevel.dataClasses.MarketOurGameItem
import com.pribevel.dataClasses.MarketPremiumItem
import com.pribevel.dataClasses.McAnswerItem
import com.pribevel.dataClasses.QuestionItem
import com.pribevel.dataClasses.SettingsRowItem
import com.pribevel.dataClasses.StatisticsGameProgressItem
import com.pribevel.dataClasses.StatisticsHeaderItem
import com.pribevel.dataClasses.StatisticsRowItem
import com.pribevel.dataClasses.StatisticsTopicHeaderItem
import com.pribevel.dataClasses.TopicLockItem
import com.pribevel.dataClasses.TopicOpenItem

/**
 * One row of any of the app's lists; the view models build them and the adapters show them.
 */
sealed class UIModel {
    data class LoadingModel(val item: LoadingStateItem) : UIModel()

    data class AboutHeaderModel(val item: AboutHeaderItem) : UIModel()
    data class AboutRowModel(val item: AboutRowItem) : UIModel()

    data class DbTypeModel(val item: DbTypeItem) : UIModel()

    data class HintRowModel(val item: HintRowItem) : UIModel()

    /**
     * Level rows come in four wrapped forms, open or locked, each with an Mc variant, while
     * LevelSoonModel below carries no item.
     */
    data class LevelOpenModel(val item: LevelOpenItem) : UIModel()
    data class LevelLockModel(val item: LevelLockItem) : UIModel()
    data class LevelMcOpenModel(val item: LevelMcOpenItem) : UIModel()
    data class LevelMcLockModel(val item: LevelMcLockItem) : UIModel()
    /**
     * Being an object, every LevelSoonModel row is the same instance and equal to every other.
     */
    object LevelSoonModel : UIModel()

    /**
     * Market rows: header, our-game, normal, premium and Iab rows each wrap their own item type,
     * while RateUsModel carries none.
     */
    data class MarketHeaderModel(val item: MarketHeaderItem) : UIModel()
    data class MarketOurGameRowModel(val item: MarketOurGameItem) : UIModel()
    data class MarketNormalRowModel(val item: MarketNormalRowItem) : UIModel()
    data class MarketPremiumRowModel(val item: MarketPremiumItem) : UIModel()
    data class MarketIabRowModel(val item: MarketIabItem) : UIModel()
    object RateUsModel : UIModel()

    data class McAnswer(val item: McAnswerItem) : UIModel()

    data class QuestionModel(val item: QuestionItem) : UIModel()

    data class SettingsRowModel(val item: SettingsRowItem) : UIModel()

    /**
     * Statistics rows split into a topic header, a header, plain rows and a game-progress row,
     * each with its own item type.
     */
    data class StatisticsTopicHeaderModel(val item: StatisticsTopicHeaderItem) : UIModel()
    data class StatisticsHeaderModel(val item: StatisticsHeaderItem) : UIModel()
    data class StatisticsRowModel(val item: StatisticsRowItem) : UIModel()
    data class StatisticsGameProgressModel(val item: StatisticsGameProgressItem) : UIModel()

    /**
     * Topic rows mirror the level rows without Mc variants: open, locked, and the data-less
     * TopicSoonModel.
     */
    data class TopicOpenModel(val item: TopicOpenItem) : UIModel()
    data class TopicLockModel(val item: TopicLockItem) : UIModel()
    object TopicSoonModel : UIModel()
}
