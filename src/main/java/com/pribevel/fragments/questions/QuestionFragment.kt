/*
 * Runs a question answered on the letter board. Set-up wires the hints bar and the back button. It
 * also watches two results that other screens leave in this entry's saved state: a chosen hint and
 * a bonus video's coins. Then, while STARTED, it collects base events, the activity's coins and
 * the view model's UI events, and it calls initialize last. InitComplete stores the question and
 * topic type that the board, picture and sharing use later. Other events drive the board, picture,
 * solved buttons and navigation, and the board and tap callbacks go straight back to the view
 * model.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ui.extensions.applyImageRatio
import app.ui.extensions.navigateSafe
import app.ui.extensions.navigateSafeWithDirections
import app.util.AppUtils
import com.pribevel.celebquiz.R
import com.pribevel.customViews.QuestionImageLayout
import com.pribevel.customViews.SolvedBtnsLayout
import com.pribevel.customViews.TapsView
import com.pribevel.customViews.blocksKeyboard.BlocksKeyboardLayout
import com.pribevel.databinding.FragmentQuestionBinding
import com.pribevel.dialogs.eventDialog.EventDialogFragment
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EHint
import com.pribevel.enums.ESharePlatform
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.fragments.questions.BaseQuestionViewModel.BaseEvent
import com.pribevel.fragments.questions.QuestionViewModel.QuestionUiEvent
import kotlinx.coroutines.launch

/**
 * A picture question answered on the letter keyboard: the picture in its image mode, the answer
 * board and keyboard, the hints bar with the coins and, once solved, share, bonus video and next.
 */
class QuestionFragment : HiltBaseFragment<FragmentQuestionBinding>(), BlocksKeyboardLayout.BoardListener,
    SolvedBtnsLayout.SolvedBtnsListener, TapsView.TapsListener {

    private val viewModel: QuestionViewModel by viewModels()
    /**
     * Set by InitComplete; events that bind the picture or share must come after it, or this
     * lateinit read throws.
     */
    private lateinit var question: QuestionModel
    /**
     * Stays TYPE_NORMAL until InitComplete sets the real type.
     */
    private var topicType = ETopicType.TYPE_NORMAL

    /** A board the reveal-answer hint filled earns no solve reward. */
    private var answerRevealed = false

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as QuestionFragmentGeneratedInjector).injectQuestionFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionBinding =
        FragmentQuestionBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar only asks; the dialog opens on the view model's ShowHintsDialog event.
        binding.layoutHelps.setup { viewModel.onHintsDialogRequested() }
        binding.tvTutorial.setOnClickListener { it.visibility = View.GONE }
        // Back goes through the view model instead of popping here; the callback is bound to the
        // view's lifecycle and goes with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
        // The hint chosen in ChooseHintDialogFragment
        val results = findNavController().currentBackStackEntry!!.savedStateHandle
        results.getLiveData<EHint?>(ChooseHintDialogFragment.RESULT_HINT).observe(viewLifecycleOwner) { hint ->
            if (hint != null) {
                // Cleared before use: LiveData hands its last value to a new observer, so without
                // this a rebuilt view would apply the same hint again.
                results[ChooseHintDialogFragment.RESULT_HINT] = null
                viewModel.onHintClicked(hint)
            }
        }
        // The coins the bonus offer's video paid
        results.getLiveData<Int?>(EventDialogFragment.RESULT_REWARD).observe(viewLifecycleOwner) { reward ->
            if (reward != null) {
                // Cleared for the same reason, so one video pays once.
                results[EventDialogFragment.RESULT_REWARD] = null
                viewModel.onRewardedAdFinished(true, reward)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched apart, since the uiEvents collect below never returns and anything
                // after it would not run.
                launch { viewModel.baseEvents.collect { onBaseEvent(it) } }
                // The activity's count: an unlock's reward or the bonus video's coins
                launch { baseActivitySharedViewModel.coins.collect { binding.layoutHelps.refreshCoins() } }
                viewModel.uiEvents.collect { onEvent(it) }
            }
        }
        // Called after the collectors are launched, on each view creation.
        viewModel.initialize()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onFragmentPause()
    }

    private fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is BaseEvent.AnimateCount -> {
                binding.layoutHelps.animateCoins(event.amount, event.action)
                // The bar animates the change, then the activity's shared count is refreshed too.
                baseActivitySharedViewModel.refreshCoins()
            }
            BaseEvent.ExitScreen -> findNavController().popBackStack()
            // Handled the same as running out of coins for taps: the market.
            BaseEvent.NotEnoughCoins -> onRewardNeeded()
        }
    }

    private fun onEvent(event: QuestionUiEvent) {
        val board = binding.layoutBlocksKeyboard
        when (event) {
            is QuestionUiEvent.ShowLoader -> binding.pbLoader.visibility = if (event.shouldShow) View.VISIBLE else View.GONE
            is QuestionUiEvent.InitComplete -> {
                question = event.questionModel
                topicType = event.topicType
                // The card's ratio is set from the picture's image type before the picture is
                // bound.
                binding.cvQuestion.applyImageRatio(binding.layoutContent, question.questionImageType)
                bindImage()
                board.setQuestion(question, this)
                // A solved question shows its solved buttons at once; the tutorial appears only on
                // an unsolved tutorial question.
                if (question.isQuestionSolved) showSolved(event.shouldShowBonusAdButton)
                else if (event.isTutorialQuestion) showTutorial(R.string.question_tutorial)
            }
            is QuestionUiEvent.OnTapFree -> if (event.shouldStartTutorial) showTutorial(R.string.tap_tutorial)
            is QuestionUiEvent.OnQuestionSolved -> showSolved(event.shouldShowBonusAdButton)
            // The status is saved by now: the picture shows whole
            is QuestionUiEvent.UpdateMainSharedViewModel -> {
                mainSharedViewModel.onNormalQuestionSolved(event.topicId, event.levelNum)
                bindImage()
            }
            QuestionUiEvent.OnWrongAnswer -> board.blinkWrongLetters()
            QuestionUiEvent.OnRevealLetterHintDone -> board.revealLetter()
            QuestionUiEvent.OnRemoveUnnecessaryLettersHintDone -> board.removeUnnecessaryLetters()
            QuestionUiEvent.OnRevealAnswerHintDone -> {
                // Recorded so that a later correct board reports no reward.
                answerRevealed = true
                board.revealAnswer()
            }
            QuestionUiEvent.OnZoomOutHintDone -> bindImage()
            is QuestionUiEvent.ShowHintsDialog ->
                navigateSafe(R.id.action_questionFragment_to_chooseHintDialogFragment, R.id.questionFragment, event.args)
            is QuestionUiEvent.ShowRewardedAd -> navigateSafe(R.id.action_questionFragment_to_eventDialogFragment,
                R.id.questionFragment, bundleOf(EventDialogFragment.ARG_REWARD_VIDEO_DATA to event.rewardVideoData))
            is QuestionUiEvent.OnShareQuestion ->
                AppUtils.shareQuestionImage(requireContext(), question, event.eSharePlatform, binding.cvQuestion)
            // The next question replaces this one, so back leads to the level's questions
            is QuestionUiEvent.NavigateToNextQuestion -> navigateSafeWithDirections(event.action, R.id.questionFragment,
                navOptions { popUpTo(R.id.questionFragment) { inclusive = true } })
            // Nothing left in the level: back to the previous screen.
            QuestionUiEvent.OnAllQuestionsSolved -> findNavController().popBackStack()
            else -> {}
        }
    }

    /**
     * Redraws the picture from the question's current fields: at start, after the solve is saved
     * and after zoom-out; this fragment takes the taps.
     */
    private fun bindImage() = binding.layoutQuestionImage.bindQuestion(question, QuestionImageLayout.Mode.QUESTION,
        ContextCompat.getColor(requireContext(), R.color.colorPrimary), topicType, this)

    private fun showTutorial(text: Int) {
        binding.tvTutorial.setText(text)
        binding.tvTutorial.visibility = View.VISIBLE
    }

    private fun showSolved(showBonusVideo: Boolean) {
        // The tutorial and hints bar are hidden; the bonus video button appears only when
        // showBonusVideo is true.
        binding.tvTutorial.visibility = View.GONE
        binding.layoutBlocksKeyboard.setSolved()
        binding.layoutHelps.setHintsVisible(false)
        binding.layoutSolvedBtns.setup(showBonusVideo, this)
        binding.layoutSolvedBtns.visibility = View.VISIBLE
    }

    /**
     * True when the player typed the answer; after the reveal-answer hint, the same correct board
     * sends false.
     */
    override fun onAnswerCorrect() = viewModel.onQuestionSolved(!answerRevealed)

    override fun onAnswerWrong() = viewModel.onWrongAnswer()

    override fun onNextClicked() = viewModel.onNextClicked()

    override fun onShareClicked(platform: ESharePlatform) = viewModel.onShareClicked(platform)

    override fun onBonusVideoClicked() = viewModel.onBonusVideoClicked()

    /**
     * Each new dot on the picture is reported with its index.
     */
    override fun onDotAdded(index: Int) = viewModel.onTapFree(index)

    /**
     * The dots ran out: the view model takes it as a used tap hint.
     */
    override fun onMaxDotsReached() = viewModel.onTapHintUsed()

    /** Not enough coins for another tap: the market. */
    override fun onRewardNeeded() = navigateSafe(R.id.action_questionFragment_to_marketFragment, R.id.questionFragment)
}
