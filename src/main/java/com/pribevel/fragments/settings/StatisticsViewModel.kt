/*
 * Builds the content of the statistics screen as one ordered list of header and row models and
 * publishes it once per load. loadStatistics reads topic, level, question and statistics counts
 * from the PribevelDatabase DAOs on a background coroutine. It adds a section for each topic the
 * player can open, with rows chosen by the topic's ETopicType, and then game-wide rows for play
 * time and overall progress. The finished list goes into a single UiState.AfterInit, which is sent
 * through a private channel that the screen reads only as stateFlow.
 */
package com.pribevel.fragments.settings

import androidx.lifecycle.viewModelScope
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.StatisticsFormatTime
import com.pribevel.dataClasses.StatisticsHeaderItem
import com.pribevel.dataClasses.StatisticsRowItem
import com.pribevel.dataClasses.StatisticsTopicHeaderItem
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import app.ui.extensions.getTopicTitle
import app.ui.extensions.sendChannelEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.pribevel.managers.DataSyncManager
import com.pribevel.sealedClasses.UIModel as UiModel
import kotlinx.coroutines.Dispatchers
import app.util.AppLogger

/**
 * ViewModel behind the statistics screen. dataSyncManager is passed on to BaseViewModel, and
 * pribevelDb is a plain constructor parameter used only to obtain the four DAOs below, so the
 * database object itself is not kept as a property.
 */
class StatisticsViewModel(
    dataSyncManager: DataSyncManager,
    pribevelDb: PribevelDatabase
) : BaseViewModel(dataSyncManager) {

    /**
     * Channel() with no capacity argument is a rendezvous channel, so a state is handed over only
     * when a collector of stateFlow takes it.
     */
    private val stateChannel = Channel<UiState>()
    /**
     * Public read side of stateChannel, which the screen collects to receive each AfterInit.
     * Because it is built with receiveAsFlow, each state goes to only one collector, and
     * collecting again later does not replay a state that was already taken.
     */
    val stateFlow: Flow<UiState> = stateChannel.receiveAsFlow()

    /**
     * The DAOs are fetched once and reused by every loadStatistics call. All the queries below
     * except those on statisticsDao also take currentDbTypeCode from BaseViewModel to scope their
     * results.
     */
    private val topicDao = pribevelDb.topicDao()
    private val levelDao = pribevelDb.levelDao()
    private val questionDao = pribevelDb.questionDao()
    private val statisticsDao = pribevelDb.statisticsDao()
    /**
     * Builds the full statistics list and emits it once per call. Nothing is cached: each call
     * launches a new coroutine, runs every query again and fills a fresh list, so two calls
     * produce two independent AfterInit states whose order of arrival this code does not fix. The
     * list order is the display order: topic sections in the order getTopics returns them, then a
     * default header, game time and game progress.
     */
    fun loadStatistics() {
        // viewModelScope cancels this work when the ViewModel is cleared, and Dispatchers.IO keeps
        // the many database reads off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The list stays mutable while it is filled and is then handed to AfterInit as a
            // read-only List. Nothing writes to it after the send.
            val statisticsList = mutableListOf<UiModel>()

            // Topics for the current database type. Each one is checked against the unlock rule in
            // the loop below before any of its rows are added.
            val topics = topicDao.getTopics(currentDbTypeCode)

            // The elvis operator turns a nullable DAO result into 0, here and throughout. A
            // missing count therefore shows as 0, and the sums and the percentage still compute.
            val totalQuestionsInGame = questionDao.getQuestionCount(currentDbTypeCode) ?: 0
            // Each value is also written through AppLogger, tagged with the class's simple name,
            // so a log trace shows the number behind every row.
            AppLogger.log("${javaClass.simpleName}-> totalQuestionsInGame: $totalQuestionsInGame")
            //Game score
            val gameScore = levelDao.getTotalScore(currentDbTypeCode) ?: 0
            AppLogger.log("${javaClass.simpleName}-> gameScore: $gameScore")
            //solved question in the game
            val totalSolvedQuestionsInGame = questionDao.getTotalSolvedCount(currentDbTypeCode) ?: 0
            AppLogger.log("${javaClass.simpleName}-> totalSolvedQuestionsInGame: $totalSolvedQuestionsInGame")

            // This combined figure is used twice: as the progress compared with each topic's
            // minSolvedToOpen, and as the numerator of the overall completion percentage. For
            // example, 30 solved questions plus a score of 20 give 50.
            val totalSolvedQuestionsInGameAndScore = totalSolvedQuestionsInGame + gameScore
            AppLogger.log("${javaClass.simpleName}-> totalSolvedQuestionsInGameAndScore: $totalSolvedQuestionsInGameAndScore")

            topics.forEach { topic ->
                // Skip topics the player has not opened yet
                if (topic.isLocked && !topic.isPurchased || totalSolvedQuestionsInGameAndScore < topic.minSolvedToOpen && !topic.isPurchased) {
                    // Because && binds tighter than ||, a topic is skipped when it is locked and
                    // not purchased, or when the combined progress is below its minSolvedToOpen
                    // and it is not purchased. A purchased topic is never skipped. Example: with
                    // progress 50, an unpurchased, unlocked topic needing 60 is skipped, and one
                    // needing 50 is shown. return@forEach only moves on to the next topic.
                    return@forEach
                }

                val topicTitle = topic.getTopicTitle()
                // An empty title adds no topic header, but the topic's rows below are still added,
                // so they then follow straight after the previous section's rows.
                if (topicTitle.isNotEmpty()) {
                    statisticsList.add(
                        UiModel.StatisticsTopicHeaderModel(
                            StatisticsTopicHeaderItem(titleString = topicTitle)
                        )
                    )
                }

                // Each branch appends its own fixed sequence of headers and rows. ETopicType
                // values other than the three handled fall into else and add nothing beyond the
                // optional title header.
                when (topic.topicType) {

                    ETopicType.TYPE_FTD -> {
                        // The FTD block adds, in order: total questions, solved and unsolved rows,
                        // a medals header with gold, silver and bronze rows, wrong touches,
                        // average time, and a hints header with its optional per-hint rows.
                        val topicId = topic.topicId
                        val totalQuestions = questionDao.getTopicQuestionCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.total_questions,
                                    headerValue = totalQuestions.toString()
                                )
                            )
                        )
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_FTD: totalQuestions: $totalQuestions")

                        // Solved and unsolved come from separate queries rather than one being
                        // derived from the total, so each is shown exactly as the database counts
                        // it.
                        val totalSolvedQuestions = questionDao.getTopicSolvedCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.solved, value = totalSolvedQuestions.toString()
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: totalSolvedQuestions: $totalSolvedQuestions"
                        )

                        val totalUnsolvedQuestions =
                            questionDao.getTopicUnsolvedCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.unsolved, value = totalUnsolvedQuestions.toString()
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: totalUnsolvedQuestions: $totalUnsolvedQuestions"
                        )

                        // All three medal counts are read before any medal row is added, so that
                        // the medals header, which shows their sum, can come before the individual
                        // medal rows.
                        val goldMedalsCount = questionDao.getGoldMedalsCount(currentDbTypeCode, topicId) ?: 0
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_FTD: goldMedalsCount: $goldMedalsCount")
                        val silverMedalsCount = questionDao.getSilverMedalsCount(currentDbTypeCode, topicId) ?: 0
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_FTD: silverMedalsCount: $silverMedalsCount")
                        val bronzeMedalsCount = questionDao.getBronzeMedalsCount(currentDbTypeCode, topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: bronzeMedalsCount: $bronzeMedalsCount"
                        )
                        // Example: 3 gold, 2 silver and 1 bronze give a header of 6. The three
                        // medal rows follow and, unlike the hint rows, are added even when a count
                        // is 0.
                        val totalMedalsCount =
                            goldMedalsCount + silverMedalsCount + bronzeMedalsCount
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.medals, headerValue = totalMedalsCount.toString()
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: totalMedalsCount: $totalMedalsCount"
                        )
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(title = R.string.gold_medals, value = goldMedalsCount.toString())
                            )
                        )
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.silver_medals, value = silverMedalsCount.toString()
                                )
                            )
                        )
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.bronze_medals, value = bronzeMedalsCount.toString()
                                )
                            )
                        )

                        // The wrong-touch count is looked up by topicId alone, without
                        // currentDbTypeCode, like every statisticsDao read.
                        val strikes = statisticsDao.getFtdWrongClicks(topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.wrong_touches, headerValue = strikes.toString()
                                )
                            )
                        )
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_FTD: strikes: $strikes")

                        // toInt() drops the fraction, so an average of 12.9 seconds is shown as 12
                        // and anything under one second as 0. The value goes in averageTime rather
                        // than headerValue, so it is paired with the seconds string resource.
                        val avgSolvingTime =
                            questionDao.getAverageSolvingTime(currentDbTypeCode, topicId) ?: 0.0f
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.average_time_for_solve_question,
                                    averageTime = StatisticsFormatTime(
                                        R.string.seconds_non_format,
                                        avgSolvingTime.toInt().toString()
                                    )
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: avgSolvingTime: $avgSolvingTime"
                        )

                        // Both hint counts are needed before the total header can be added, so the
                        // rows for the individual hint kinds come only after that header.
                        val revealAnswerHintCount =
                            statisticsDao.getRevealAnswerHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: revealAnswerHintCount: $revealAnswerHintCount"
                        )
                        val revealOneDifferenceCount = statisticsDao.getRevealOneDifferenceHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_FTD: revealOneDifferenceCount: $revealOneDifferenceCount"
                        )
                        val totalHintsCount = revealAnswerHintCount + revealOneDifferenceCount
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_FTD: totalHintsCount: $totalHintsCount")
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.total_hints, headerValue = totalHintsCount.toString()
                                )
                            )
                        )
                        // The total header is always added, but each per-hint row appears only
                        // when its count is above 0. Example: 2 answer reveals and 0 difference
                        // reveals show a total of 2 and a single reveal answer row; if both are 0,
                        // only the total of 0 is shown.
                        if (revealAnswerHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.reveal_answer_hint,
                                        value = revealAnswerHintCount.toString()
                                    )
                                )
                            )
                        }
                        if (revealOneDifferenceCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.reveal_one_difference_hint,
                                        value = revealOneDifferenceCount.toString()
                                    )
                                )
                            )
                        }

                    }

                    // The MC block has no solved, unsolved or medal rows. It shows the topic
                    // score, a maximum score, the average time and two hint kinds.
                    ETopicType.TYPE_MC -> {
                        val topicId = topic.topicId
                        val topicScore = levelDao.getTopicScore(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.your_score, value = topicScore.toString()
                                )
                            )
                        )
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_MC: topicScore: $topicScore")

                        // The maximum score shown is the topic's question count, from the same
                        // query the other branches use for total questions.
                        val maxScore = questionDao.getTopicQuestionCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.maximum_score, value = maxScore.toString()
                                )
                            )
                        )
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_MC: maxScore: $maxScore")

                        // Unlike the other branches, this uses getAverageTriedSolvingTime. The
                        // result is truncated to whole seconds in the same way.
                        val avgSolvingTime =
                            questionDao.getAverageTriedSolvingTime(currentDbTypeCode, topicId) ?: 0.0f
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.average_time_for_solve_question,
                                    averageTime = StatisticsFormatTime(
                                        R.string.seconds_non_format,
                                        avgSolvingTime.toInt().toString()
                                    )
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_MC: avgSolvingTime: $avgSolvingTime"
                        )

                        val removeOneAnswerHintCount =
                            statisticsDao.getRemoveOneAnswerHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_MC: removeOneAnswerHintCount: $removeOneAnswerHintCount"
                        )
                        val zoomOutHintCount = statisticsDao.getZoomOutHintCount(topicId) ?: 0
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_MC: zoomOutHintCount: $zoomOutHintCount")
                        // The same pattern as above applies: the total header is always added,
                        // followed by rows only for the non-zero remove one answer and zoom out
                        // counts.
                        val totalHintsCount = removeOneAnswerHintCount + zoomOutHintCount
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_MC: totalHintsCount: $totalHintsCount")
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.total_hints, headerValue = totalHintsCount.toString()
                                )
                            )
                        )
                        if (removeOneAnswerHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.remove_one_answer_hint,
                                        value = removeOneAnswerHintCount.toString()
                                    )
                                )
                            )
                        }
                        if (zoomOutHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.image_zoom_out_hint, value = zoomOutHintCount.toString()
                                    )
                                )
                            )
                        }
                    }

                    // The NORMAL block matches FTD up to the average time, but it has no medals or
                    // wrong touches and tracks five hint kinds.
                    ETopicType.TYPE_NORMAL -> {
                        val topicId = topic.topicId
                        val totalQuestions = questionDao.getTopicQuestionCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.total_questions, headerValue = totalQuestions.toString()
                                )
                            )
                        )
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: totalQuestions: $totalQuestions")

                        val totalSolvedQuestions = questionDao.getTopicSolvedCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.solved, value = totalSolvedQuestions.toString()
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: totalSolvedQuestions: $totalSolvedQuestions"
                        )

                        val totalUnsolvedQuestions =
                            questionDao.getTopicUnsolvedCount(currentDbTypeCode, topicId) ?: 0
                        statisticsList.add(
                            UiModel.StatisticsRowModel(
                                StatisticsRowItem(
                                    title = R.string.unsolved, value = totalUnsolvedQuestions.toString()
                                )
                            )
                        )
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: totalUnsolvedQuestions: $totalUnsolvedQuestions")

                        val avgSolvingTime =
                            questionDao.getAverageSolvingTime(currentDbTypeCode, topicId) ?: 0.0f
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.average_time_for_solve_question,
                                    averageTime = StatisticsFormatTime(
                                        R.string.seconds_non_format,
                                        avgSolvingTime.toInt().toString()
                                    )
                                )
                            )
                        )
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: avgSolvingTime: $avgSolvingTime"
                        )

                        val revealAnswerHintCount =
                            statisticsDao.getRevealAnswerHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: revealAnswerHintCount: $revealAnswerHintCount"
                        )
                        val removeUnnecessaryLettersHintCount =
                            statisticsDao.getRemoveUnnecessaryLettersHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: removeUnnecessaryLettersHintCount: $removeUnnecessaryLettersHintCount"
                        )
                        // This is the same getZoomOutHintCount query that the MC branch uses,
                        // keyed by topicId only.
                        val zoomOutHintCount = statisticsDao.getZoomOutHintCount(topicId) ?: 0
                        AppLogger.log("${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: zoomOutHintCount: $zoomOutHintCount")
                        val revealLetterHintCount =
                            statisticsDao.getRevealLetterHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: revealLetterHintCount: $revealLetterHintCount"
                        )
                        val tapHintCount = statisticsDao.getTapHintCount(topicId) ?: 0
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: tapHintCount: $tapHintCount"
                        )
                        // Sum of all five hint counts. For example, 1 + 0 + 2 + 0 + 3 gives a
                        // header of 6, followed by three rows for the non-zero kinds.
                        val totalHintsCount = revealAnswerHintCount +
                            removeUnnecessaryLettersHintCount +
                            zoomOutHintCount +
                            revealLetterHintCount +
                            tapHintCount
                        AppLogger.log(
                            "${javaClass.simpleName}-> ETopicType.TYPE_NORMAL: totalHintsCount: $totalHintsCount"
                        )
                        statisticsList.add(
                            UiModel.StatisticsHeaderModel(
                                StatisticsHeaderItem(
                                    headerTitle = R.string.total_hints, headerValue = totalHintsCount.toString()
                                )
                            )
                        )
                        // The non-zero hint rows appear in this order: reveal answer, zoom out,
                        // remove letters, reveal letter, tap. This differs from the order in which
                        // the counts were read.
                        if (revealAnswerHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.reveal_answer_hint,
                                        value = revealAnswerHintCount.toString()
                                    )
                                )
                            )
                        }
                        if (zoomOutHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.image_zoom_out_hint, value = zoomOutHintCount.toString()
                                    )
                                )
                            )
                        }
                        if (removeUnnecessaryLettersHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.remove_unnecessary_letters_hint,
                                        value = removeUnnecessaryLettersHintCount.toString()
                                    )
                                )
                            )
                        }
                        if (revealLetterHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.reveal_one_letter_hint,
                                        value = revealLetterHintCount.toString()
                                    )
                                )
                            )
                        }
                        if (tapHintCount > 0) {
                            statisticsList.add(
                                UiModel.StatisticsRowModel(
                                    StatisticsRowItem(
                                        title = R.string.tap_hint, value = tapHintCount.toString()
                                    )
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }

            // This header is built only from StatisticsHeaderItem defaults. It sits after all
            // topic sections and before the game-wide rows, marking the boundary between the two
            // parts of the list.
            statisticsList.add(
                UiModel.StatisticsHeaderModel(
                    StatisticsHeaderItem()
                )
            )

            // The arithmetic below treats this value as whole seconds.
            val gameTimeSec = dataSyncManager.getGameTime()

            val oneHour = 3600
            val minute = 60
            // mins is the minutes left after whole hours are removed. Example: 3725 seconds give
            // hours 3725 / 3600 = 1 and mins 3725 % 3600 / 60 = 125 / 60 = 2; the leftover seconds
            // are dropped.
            val mins = gameTimeSec % oneHour / minute
            val hours = gameTimeSec / oneHour
            // Under an hour, only minutes are shown, so 59 seconds show as 0 minutes. An exact
            // number of hours, such as 7200 seconds, shows only 2 hours. Otherwise both parts are
            // shown, so 3725 seconds give 1 hour and 2 minutes.
            val gameTime = when {
                hours == 0L -> StatisticsFormatTime(R.string.minutes_non_format, mins.toString())
                mins == 0L -> StatisticsFormatTime(R.string.hours_non_format, hours.toString())
                else -> StatisticsFormatTime(
                    R.string.hours_non_format, hours.toString(), R.string.minutes_non_format, mins
                )
            }
            // gameTime goes in averageTime rather than headerValue, so it is carried through the
            // same time-format fields as the average solving times above.
            statisticsList.add(
                UiModel.StatisticsHeaderModel(
                    StatisticsHeaderItem(
                        headerTitle = R.string.game_time, averageTime = gameTime
                    )
                )
            )
            AppLogger.log("${javaClass.simpleName}-> gameTime: $gameTime")

            // The 0 case prevents a division by zero when the game has no questions, and shows 0%.
            // Integer arithmetic truncates: 50 out of 200 gives 25 and 1 out of 3 gives 33.
            // Multiplying by 100 before dividing keeps the precision that dividing first would
            // lose.
            val completePercent = when (totalQuestionsInGame) {
                0 -> 0
                else -> 100 * totalSolvedQuestionsInGameAndScore / totalQuestionsInGame
            }

            statisticsList.add(
                UiModel.StatisticsHeaderModel(
                    StatisticsHeaderItem(
                        headerTitle = R.string.game_progress, headerValue = "$completePercent%"
                    )
                )
            )
            AppLogger.log("${javaClass.simpleName}-> completePercent: $completePercent")

            // The list is sent last, after every query has run, so the screen receives the whole
            // list in one state rather than in partial updates.
            sendChannelEvent(
                stateChannel,
                UiState.AfterInit(
                    statistics = statisticsList
                )
            )
        }
    }
    /**
     * The only state this screen receives. AfterInit carries the complete ordered list of header
     * and row models, and while it is the sole subtype, a when over UiState needs no else branch.
     */
    sealed class UiState {
        data class AfterInit(
            val statistics: List<UiModel>
        ) : UiState()
    }
}
