/*
 * Shows one question of the multiple-choice level held by the activity-scoped
 * McGameSessionViewModel and passes the player's taps to its own QuestionMcViewModel, whose events
 * drive the view. onViewCreated takes the question and its index from the session and fills the
 * progress bar. It wires the buttons, the back callback and the dialog results read from this back
 * stack entry's savedStateHandle, starts collecting events, and only then calls initBasicData. A
 * next question advances the session and replaces this screen with a new one of the same kind; the
 * last question or a next-level event runs finishLevel. A confirmed quit dialog ends in GoBack,
 * which pops to the levels screen.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.McAnswersAdapter
import app.ui.extensions.applyImageRatio
import app.ui.extensions.navigateSafe
import app.ui.extensions.navigateSafeWithDirections
import app.util.AppUtils
import com.pribevel.activities.MainActivity
import com.pribevel.celebquiz.R
import com.pribevel.customViews.QuestionImageLayout
import com.pribevel.customViews.TapsView
import com.pribevel.dataClasses.callbacks.AlertDialogCallback
import com.pribevel.databinding.FragmentQuestionMcBinding
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EAlertDialogType
import com.pribevel.enums.EHint
import com.pribevel.enums.ESharePlatform
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.fragments.levels.LevelsMcFragment
import com.pribevel.fragments.levels.McGameSessionViewModel
import com.pribevel.fragments.questions.BaseQuestionViewModel.BaseEvent
import com.pribevel.fragments.questions.QuestionMcViewModel.QuestionEvent
import kotlinx.coroutines.launch
import question.navigation.QuestionMcFragmentArgs
import question.navigation.QuestionMcFragmentDirections

/**
 * One question of a multiple-choice level: the picture, the answers, the level's progress, the hints bar
 * (zoom out, remove an answer), share and the tutorial. The level's session is the activity's
 * McGameSessionViewModel; each next question replaces this screen, the last one ends the level in the finish
 * dialog. Back asks before quitting.
 */
class QuestionMcFragment : HiltBaseFragment<FragmentQuestionMcBinding>(), McAnswersAdapter.McAnswerListener,
    TapsView.TapsListener {

    private val args: QuestionMcFragmentArgs by navArgs()
    private val viewModel: QuestionMcViewModel by viewModels()
    /**
     * Scoped to the activity, so the level's session outlives each replacement of this screen.
     */
    private val gameSession: McGameSessionViewModel by activityViewModels()
    private val answersAdapter = McAnswersAdapter(this)
    /**
     * Set from the session in onViewCreated, then replaced by InitComplete's model.
     */
    private lateinit var question: QuestionModel
    private var topicType = ETopicType.TYPE_MC
    private lateinit var backCallback: OnBackPressedCallback

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as QuestionMcFragmentGeneratedInjector).injectQuestionMcFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionMcBinding =
        FragmentQuestionMcBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any answer can be clicked, since onAnswerClicked reads the correct index from
        // it.
        question = gameSession.currentQuestion
        val index = gameSession.currentQuestionIndex
        binding.pbLevelProgress.max = gameSession.questionCount
        // The index is 0-based and the bar 1-based: index 2 in a level of 10 shows progress 3 and
        // the text 3/10.
        binding.pbLevelProgress.progress = index + 1
        binding.tvLevelProgress.text = "${index + 1}/${gameSession.questionCount}"
        binding.rvAnswers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAnswers.adapter = answersAdapter
        binding.layoutHelps.setup { viewModel.showHintsDialog() }
        binding.btnShareWhatsapp.setOnClickListener { viewModel.onShareClicked(ESharePlatform.WHATSAPP) }
        binding.btnShareInstagram.setOnClickListener { viewModel.onShareClicked(ESharePlatform.INSTAGRAM) }
        binding.btnShareLine.setOnClickListener { viewModel.onShareClicked(ESharePlatform.LINE) }
        binding.tvTutorial.setOnClickListener { viewModel.onTutorialDismissed() }
        // Tied to the view lifecycle, so the callback goes away with the view; SetHandleBackPress
        // switches it on or off, and while it is off back takes the usual route.
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
        // The hint and quit-dialog results are read from this entry's savedStateHandle; the !!
        // throws when no entry is current.
        val results = findNavController().currentBackStackEntry!!.savedStateHandle
        results.getLiveData<EHint?>(ChooseHintDialogFragment.RESULT_HINT).observe(viewLifecycleOwner) { hint ->
            if (hint != null) {
                // Cleared before handling, because LiveData hands its last value to every new
                // observer, and the hint would otherwise apply again after the view is recreated.
                results[ChooseHintDialogFragment.RESULT_HINT] = null
                viewModel.onHintClicked(hint)
            }
        }
        results.getLiveData<AlertDialogCallback?>(LevelsMcFragment.ALERT_POSITIVE_RESULT).observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Cleared for the same reason; the result's id tells the view model which dialog
                // was confirmed.
                results[LevelsMcFragment.ALERT_POSITIVE_RESULT] = null
                viewModel.onQuitDialogConfirmed(result.id)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Base events run in a child coroutine so both streams are collected side by side.
                launch { viewModel.baseEvents.collect { onBaseEvent(it) } }
                viewModel.events.collect { onEvent(it) }
            }
        }
        viewModel.initBasicData(args, question, index, false)
    }

    private fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is BaseEvent.AnimateCount -> {
                binding.layoutHelps.animateCoins(event.amount, event.action)
                baseActivitySharedViewModel.refreshCoins()
            }
            // Back, or a hint the coins can't pay: ask before quitting the level
            BaseEvent.ExitScreen -> {
                // The alert dialog gets its id, title, message and button texts under these keys;
                // a positive result observed in onViewCreated brings the id back to
                // onQuitDialogConfirmed.
                navigateSafe(R.id.alertDialogFragment, R.id.questionMcFragment, bundleOf(
                    "id" to EAlertDialogType.QUIT_LEVEL_MC,
                    "title" to getString(R.string.quit_level_dialog_title),
                    "message" to getString(R.string.quit_level_dialog_message),
                    "positiveText" to getString(R.string.quit_level_dialog_positive),
                    "negativeText" to getString(R.string.cancel)))
                // The view model learns which dialog is open only after the navigation is
                // requested.
                viewModel.onQuitDialogShown(EAlertDialogType.QUIT_LEVEL_MC)
            }
            BaseEvent.NotEnoughCoins -> {}
        }
    }

    private fun onEvent(event: QuestionEvent) {
        when (event) {
            is QuestionEvent.InitComplete -> {
                question = event.questionModel
                topicType = event.topicType
                // The card's ratio is set before the picture is bound.
                binding.cvQuestion.applyImageRatio(binding.root, question.questionImageType)
                bindImage()
                answersAdapter.setItems(event.mcAnswersData)
                // The tutorial is only shown here, never hidden; TutorialDismissed hides it.
                if (event.shouldShowTutorial) binding.tvTutorial.visibility = View.VISIBLE
            }
            QuestionEvent.ShowTutorial -> binding.tvTutorial.visibility = View.VISIBLE
            QuestionEvent.TutorialDismissed -> binding.tvTutorial.visibility = View.GONE
            // The first tap of a tutorial tap picture: the first four taps are free
            is QuestionEvent.OnTapFree -> if (event.tapNum == 1 && event.isTutorialQuestion) {
                binding.tvTutorial.setText(R.string.tap_tutorial)
                binding.tvTutorial.visibility = View.VISIBLE
            }
            is QuestionEvent.OnAnswerQuestion -> if (event.isAnswerCorrectly) gameSession.incrementLevelScore()
            // Rebinds the picture from the held question and topic type.
            QuestionEvent.ZoomOutHintApplied -> bindImage()
            is QuestionEvent.RemoveOneAnswerHint -> answersAdapter.removeAnswer(event.removeAnswerIndex)
            is QuestionEvent.ShowHintsDialog -> navigateSafe(R.id.action_questionMcFragment_to_chooseHintDialogFragment,
                R.id.questionMcFragment, bundleOf(ChooseHintDialogFragment.ARG_HINTS_DIALOG_DATA to event.hintsDialogData))
            is QuestionEvent.OnShareQuestion ->
                AppUtils.shareQuestionImage(requireContext(), question, event.eSharePlatform, binding.cvQuestion)
            is QuestionEvent.NavigateToNextQuestion -> if (gameSession.isLastQuestion) finishLevel() else {
                // The session advances before navigating, so the new screen's onViewCreated reads
                // the next question and index.
                gameSession.nextQuestion()
                // The next question replaces this one, so back leads to the levels
                navigateSafeWithDirections(QuestionMcFragmentDirections.actionQuestionMcFragmentSelf(event.questionArgs),
                    R.id.questionMcFragment, navOptions { popUpTo(R.id.questionMcFragment) { inclusive = true } })
            }
            // A next-level event ends the level the same way as the last question.
            QuestionEvent.NavigateToNextLevel -> finishLevel()
            is QuestionEvent.GoBack -> {
                // The cast throws if the activity isn't MainActivity; it is taken before the pop
                // so the ad callback still has it.
                val activity = requireActivity() as MainActivity
                // Not inclusive, so the levels screen stays on top.
                findNavController().popBackStack(R.id.levelsMcFragment, false)
                // When the interstitial's callback receives true, the premium offer is shown.
                if (!event.shouldAvoidInterstitial) adsManager.showInterstitial(activity) { if (it) activity.showBecomePremiumOffer() }
            }
            is QuestionEvent.SetHandleBackPress -> backCallback.isEnabled = event.shouldHandle
            else -> {}
        }
    }

    /**
     * Uses the held question and topic type, so InitComplete sets both before calling it; this
     * fragment serves as the taps listener.
     */
    private fun bindImage() = binding.layoutQuestionImage.bindQuestion(question, QuestionImageLayout.Mode.QUESTION,
        ContextCompat.getColor(requireContext(), R.color.colorPrimary), topicType, this)

    /** Scores the level against its stored score, runs the activity's unlock checks and shows the result. */
    private fun finishLevel() {
        // getBackStackEntry throws when the levels screen isn't on the back stack.
        val levels = findNavController().getBackStackEntry(R.id.levelsMcFragment).savedStateHandle
        // A missing stored score counts as 0.
        gameSession.onLevelFinished(levels.get<Int>(LevelsMcFragment.PREVIOUS_SCORE) ?: 0)
        // The finish dialog shows the interstitial as the player leaves it
        mainSharedViewModel.onLevelMcFinished(gameSession.topicId, gameSession.startScore, true)
        navigateSafeWithDirections(QuestionMcFragmentDirections.actionQuestionMcFragmentToLevelMcFinishDialogFragment(),
            R.id.questionMcFragment)
    }

    /**
     * Only whether the clicked row matches the correct index reaches the view model.
     */
    override fun onAnswerClicked(index: Int) = viewModel.onAnswerClicked(index == question.currentCorrectAnswerIndex)

    override fun onDotAdded(index: Int) = viewModel.onTapFree(index)

    /**
     * Reaching the dot limit is handled as a tap hint.
     */
    override fun onMaxDotsReached() = viewModel.onTapHint()

    /** Not enough coins for another tap: as for a hint, ask before quitting the level. */
    override fun onRewardNeeded() = viewModel.onBackPressed()
}
