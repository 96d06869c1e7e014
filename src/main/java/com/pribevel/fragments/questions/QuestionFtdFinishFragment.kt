/*
 * Fills the finish screen from its navigation args and the view model's medal, sends both button
 * taps to QuestionFtdFinishViewModel, and carries out the events it sends back while the view is
 * at least started. Next opens the following question on QuestionFtdFragment and pops this screen,
 * so back from there skips it. When the level has nothing unsolved left, it just pops back. The
 * bonus button asks the view model for the video setup, then runs the rewarded video through
 * adsManager; a granted reward hides the button and shows the coins earned.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.extensions.navigateSafe
import app.ui.extensions.setOnDebouncedClickListener
import app.util.TimeUtils
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentQuestionFtdFinishBinding
import com.pribevel.fragments.BaseViewModel
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.fragments.questions.QuestionFtdFinishViewModel.UiEvent
import kotlinx.coroutines.launch
import question.navigation.QuestionFtdFinishFragmentArgs

/**
 * A solved find-the-differences question: its time and medal, the bonus video's coins when the ad
 * cycle offers it, and on to the level's next unsolved question (back, after the last one).
 */
class QuestionFtdFinishFragment : HiltBaseFragment<FragmentQuestionFtdFinishBinding>() {

    private val viewModel: QuestionFtdFinishViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as QuestionFtdFinishFragmentGeneratedInjector).injectQuestionFtdFinishFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdFinishBinding =
        FragmentQuestionFtdFinishBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = QuestionFtdFinishFragmentArgs.fromBundle(requireArguments())
        binding.ivMedal.setImageResource(viewModel.medalRes)
        // solvingTime is in seconds and the formatter takes milliseconds, so 75 becomes 75000.
        binding.tvTime.text = getString(R.string.ftd_finish_time, TimeUtils.formatMinutesSeconds(args.solvingTime * 1000))
        binding.btnBonus.isVisible = args.shouldShowBonusAdButton
        // Only the label differs; the tap always goes to onNextClicked, which picks the action.
        binding.btnNext.setText(if (args.isLastQuestionInLevelOrAllSolved) R.string.ftd_back else R.string.ftd_next)
        binding.btnBonus.setOnDebouncedClickListener { viewModel.onBonusVideoClicked() }
        binding.btnNext.setOnDebouncedClickListener { viewModel.onNextClicked() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start;
            // events sent in between wait in the view model's channel.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is UiEvent.NavigateToNextQuestion -> navigateSafe(R.id.questionFtdFragment,
                            R.id.questionFtdFinishFragment, bundleOf(BaseViewModel.ARG_QUESTION_ARGS to event.questionArgs),
                            NavOptions.Builder().setPopUpTo(R.id.questionFtdFinishFragment, true).build())
                        UiEvent.OnAllQuestionsSolved -> findNavController().popBackStack()
                        is UiEvent.ShowRewardedAd -> showBonusVideo(event)
                    }
                }
            }
        }
    }

    private fun showBonusVideo(event: UiEvent.ShowRewardedAd) {
        adsManager.showRewardedVideo(requireActivity(), event.rewardVideoData) { rewarded, reward ->
            if (rewarded && view != null) {
                binding.btnBonus.isVisible = false
                binding.tvCoins.text = getString(R.string.ftd_bonus_coins, reward)
                binding.tvCoins.isVisible = true
            }
        }
    }
}
