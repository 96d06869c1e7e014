package com.pribevel.fragments.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LevelMcAdapter
import app.navigation.LevelsMcFragmentDirections
import app.ui.extensions.getLevelItemWidth
import app.ui.extensions.navigateSafe
import app.ui.extensions.navigateSafeWithDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.callbacks.AlertDialogCallback
import com.pribevel.databinding.FragmentLevelsBinding
import com.pribevel.db.models.LevelModel
import com.pribevel.enums.EAlertDialogType
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.fragments.levels.LevelsMcViewModel.UiEvent
import kotlinx.coroutines.launch

/**
 * The levels of a multiple-choice topic: scores, locks, the retry countdown (none for premium). An open
 * level's session is loaded into the activity's McGameSessionViewModel before its questions open; a level
 * still resting asks through the retry dialog, a locked one offers its purchase.
 */
class LevelsMcFragment : HiltBaseFragment<FragmentLevelsBinding>(), LevelMcAdapter.LevelMcCallback {

    private val viewModel: LevelsMcViewModel by viewModels()
    private val gameSession: McGameSessionViewModel by activityViewModels()
    private lateinit var adapter: LevelMcAdapter

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as LevelsMcFragmentGeneratedInjector).injectLevelsMcFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentLevelsBinding =
        FragmentLevelsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LevelMcAdapter(requireContext().getLevelItemWidth(), this)
        binding.rvLevels.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLevels.adapter = adapter
        val results = findNavController().getBackStackEntry(R.id.levelsMcFragment).savedStateHandle
        results.getLiveData<Int?>(RESULT_PLAY_LEVEL).observe(viewLifecycleOwner) { levelNum ->
            if (levelNum != null) {
                results[RESULT_PLAY_LEVEL] = null
                viewModel.onRetryDialogDismissed(true, levelNum)
            }
        }
        // Only its own dialog's answer: the premium offer's is the activity's
        results.getLiveData<AlertDialogCallback?>(ALERT_POSITIVE_RESULT).observe(viewLifecycleOwner) { result ->
            if (result?.id == EAlertDialogType.UNLOCK_LEVEL) {
                results[ALERT_POSITIVE_RESULT] = null
                viewModel.onDialogAction(result.id)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { onEvent(it) }
            }
        }
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // Premium bought meanwhile (in the market) stops the countdowns
        viewModel.refreshPremium()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onDestroyView() {
        // Recycles the rows, which stops their countdowns
        binding.rvLevels.adapter = null
        super.onDestroyView()
    }

    private fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.InitComplete -> adapter.setData(event.data, event.isPremium, event.waitingTimeBetweenLevels)
            is UiEvent.UpdatePremiumInRecycler -> adapter.setTimersDisabled(event.isPremium)
            is UiEvent.InitGameData -> startSession(event.levelModel, event.shouldShowInterstitial)
            is UiEvent.ShowRetryDialog -> navigateSafeWithDirections(
                LevelsMcFragmentDirections.actionLevelsMcFragmentToLevelsMcRetryDialogFragment(
                    timeInMills = event.timeRemaining, topicId = event.topicId, levelNum = event.levelNum),
                R.id.levelsMcFragment)
            is UiEvent.ShowUnlockLevelDialog -> navigateSafe(R.id.alertDialogFragment, R.id.levelsMcFragment, bundleOf(
                "id" to EAlertDialogType.UNLOCK_LEVEL,
                "title" to getString(R.string.unlock_level_dialog_title, event.levelNum),
                "message" to getString(R.string.unlock_level_dialog_message, event.price),
                "positiveText" to getString(R.string.unlock_level_dialog_positive),
                "negativeText" to getString(R.string.cancel)))
            is UiEvent.PurchaseLockedLevel -> {
                val level = event.levelModel
                paymentHelper.purchaseLockedLevel(requireActivity(), level.topicId, level.levelNum) { paid ->
                    if (paid) viewModel.openLevel(level)
                }
            }
            is UiEvent.NavigateToQuestions -> navigateSafeWithDirections(event.action, R.id.levelsMcFragment)
        }
    }

    /** Loads the level's questions into the session (the row spins meanwhile), then opens the first. */
    private fun startSession(level: LevelModel, shouldShowInterstitial: Boolean) {
        val levelNum = level.levelNum
        viewLifecycleOwner.lifecycleScope.launch {
            gameSession.initGameData(level.topicId, levelNum).collect { state ->
                when (state) {
                    is McGameSessionViewModel.ViewState.Loading -> adapter.setLevelLoading(levelNum, state.isLoading)
                    McGameSessionViewModel.ViewState.Ready -> {
                        // The score to beat when the level ends
                        findNavController().getBackStackEntry(R.id.levelsMcFragment).savedStateHandle[PREVIOUS_SCORE] = level.score
                        viewModel.onLevelClicked(level, shouldShowInterstitial)
                    }
                    McGameSessionViewModel.ViewState.Error -> {}
                }
            }
        }
    }

    override fun onLevelSelected(levelModel: LevelModel) = viewModel.onLevelSelected(levelModel)

    override fun onLockedClick(levelModel: LevelModel) = viewModel.onLevelLockedClicked(levelModel)

    override fun onLockedLongClick(levelModel: LevelModel) = viewModel.openLevel(levelModel)

    companion object {
        /** A level number to play at once: the retry dialog's once its wait is skipped, the finish dialog's next level. */
        const val RESULT_PLAY_LEVEL = "playLevelResult"

        /** The played level's stored score, kept on this screen's entry for QuestionMcFragment. */
        const val PREVIOUS_SCORE = "previousLevelScore"

        /** AlertDialogFragment's result when its positive button is tapped. */
        const val ALERT_POSITIVE_RESULT = "alertDialogPositiveResult"
    }
}
