/*
 * Runs one find-the-differences question: board and hints-bar callbacks go to
 * QuestionFtdViewModel, and its two event streams drive the view. onViewCreated starts collecting
 * both streams, then calls init, whose InitComplete binds the board, hearts, found counter and
 * clock. Running out of lives and a solve both lock the board and stop the clock; NavigateForward
 * then replaces this screen and reports any held solve to mainSharedViewModel. Every onStop calls
 * the view model's onTimeout.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.extensions.navigateSafeWithDirections
import app.util.TimeUtils
import com.pribevel.celebquiz.R
import com.pribevel.customViews.FtdLayout
import com.pribevel.customViews.HelpsFtdLayout
import com.pribevel.databinding.FragmentQuestionFtdBinding
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EHint
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.fragments.questions.BaseQuestionViewModel.BaseEvent
import com.pribevel.fragments.questions.QuestionFtdViewModel.UiEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A find-the-differences question: the board, the hearts, the hints and the clock. Finding every
 * difference leads to the finish screen, losing every life to the fail screen; either replaces
 * this one on the back stack.
 */
class QuestionFtdFragment : HiltBaseFragment<FragmentQuestionFtdBinding>(), FtdLayout.FtdListener,
    HelpsFtdLayout.HelpsFtdListener {

    private val viewModel: QuestionFtdViewModel by viewModels()
    /**
     * Null until InitComplete, so showFoundCount does nothing before then.
     */
    private var question: QuestionModel? = null
    /**
     * The running clock coroutine, cancelled by endQuestion or by a new startClock.
     */
    private var clock: Job? = null
    /** The solve, reported once the finish screen is in: its unlock messages then stand over that screen. */
    private var solved: UiEvent.OnQuestionSolved? = null

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as QuestionFtdFragmentGeneratedInjector).injectQuestionFtdFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdBinding =
        FragmentQuestionFtdBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Base events run in a child coroutine so both streams are collected at once; the
                // second collect occupies this block.
                launch { viewModel.baseEvents.collect(::onBaseEvent) }
                viewModel.eventFlow.collect(::onEvent)
            }
        }
        viewModel.init()
    }

    /** Leaving the screen saves the differences found so far. */
    override fun onStop() {
        super.onStop()
        // Called on every stop, including when the app is only backgrounded or the question is
        // already over.
        viewModel.onTimeout()
    }

    private fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.InitComplete -> {
                question = event.questionModel
                binding.ftdLayout.setQuestion(event.questionModel, this)
                binding.helpsFtdLayout.setup(event.livesAmount, this)
                showFoundCount()
                startClock(event.questionModel.solvingTime)
                if (event.isFirstQuestionInGame) toast(getString(R.string.ftd_first_question_tip))
            }
            is UiEvent.InitHeartIcon -> {
                binding.helpsFtdLayout.setLives(event.livesAmount)
                // Zero or fewer lives only locks the board and stops the clock; this handler does
                // not navigate.
                if (event.livesAmount <= 0) endQuestion()
            }
            is UiEvent.ShowHeartCountToast -> toast(getString(R.string.ftd_lives_toast, event.livesAmount, event.maxLives))
            UiEvent.CorrectAnswer -> showFoundCount()
            UiEvent.RevealOneDifference -> binding.ftdLayout.revealOneDifference()
            UiEvent.RevealAnswer -> {
                binding.ftdLayout.revealAnswer()
                showFoundCount()
            }
            is UiEvent.OnQuestionSolved -> {
                endQuestion()
                solved = event
            }
            is UiEvent.NavigateForward -> {
                // setPopUpTo this screen with inclusive true removes it, so back from the next
                // screen does not return to a finished question.
                navigateSafeWithDirections(event.action, R.id.questionFtdFragment,
                    NavOptions.Builder().setPopUpTo(R.id.questionFtdFragment, true).build())
                // solved stays null when the question was lost, so only a solve is reported.
                solved?.let { mainSharedViewModel.onNormalQuestionSolved(it.topicId, it.levelNum) }
            }
            // The view model of this screen sends none of these.
            is UiEvent.ShowRewardedAd, UiEvent.Retry, is UiEvent.OnShareQuestion -> {}
        }
    }

    private fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is BaseEvent.AnimateCount -> {
                binding.helpsFtdLayout.updateCoins()
                // Both the hints bar and the activity's coin display are refreshed after a coin
                // change.
                baseActivitySharedViewModel.refreshCoins()
            }
            BaseEvent.NotEnoughCoins -> toast(getString(R.string.ftd_not_enough_coins))
            BaseEvent.ExitScreen -> findNavController().popBackStack()
        }
    }

    private fun showFoundCount() {
        question?.let { binding.tvFound.text = getString(R.string.ftd_found_count, it.getSolvedFtdPointsCount(), it.ftdPoints.size) }
    }

    /** Counts on from the time spent on earlier tries (the question's solvingTime, in seconds). */
    private fun startClock(spentSeconds: Long) {
        clock?.cancel()
        // The start is moved back by the time already spent: with 90 seconds spent, the first tick
        // shows 90000 ms elapsed.
        val start = System.currentTimeMillis() - spentSeconds * 1000
        clock = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // Elapsed time is taken from the wall clock on each tick, so late delays add no
                // drift.
                binding.tvTimer.text = TimeUtils.formatMinutesSeconds(System.currentTimeMillis() - start)
                delay(1000)
            }
        }
    }

    private fun endQuestion() {
        binding.ftdLayout.isEnabled = false
        clock?.cancel()
    }

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    /**
     * Board and hints-bar callbacks go straight to the view model; their effects come back as
     * events.
     */
    override fun onCorrect() = viewModel.onCorrectClicked()

    /**
     * A tap on a difference found earlier goes to onCorrectFeedback rather than onCorrectClicked.
     */
    override fun onAlreadyFound() = viewModel.onCorrectFeedback()

    override fun onWrong() = viewModel.onWrongClicked()

    override fun onHintClicked(eHint: EHint) = viewModel.onHintClicked(eHint)

    override fun onHeartCountClicked() = viewModel.onHeartCountClicked()
}
