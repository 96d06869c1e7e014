package com.pribevel.fragments.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.LevelMcRetryDialogFragmentArgs
import app.ui.extensions.setNavigationResult
import app.util.AppUtils
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.databinding.DialogLevelMcRetryBinding
import com.pribevel.dialogs.HiltBaseDialogFragment
import com.pribevel.enums.ERewardedAdType
import com.pribevel.fragments.levels.LevelMcRetryDialogViewModel.UiEvent
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.launch
import managers.PaymentHelper
import javax.inject.Inject

/**
 * A multiple-choice level still resting since its last try: the wait counts down; a rewarded video or a
 * purchase of the level skips it. Retrying hands the level back to LevelsMcFragment to play.
 */
class LevelMcRetryDialogFragment : HiltBaseDialogFragment<DialogLevelMcRetryBinding>() {

    @Inject
    lateinit var paymentHelper: PaymentHelper

    @Inject
    lateinit var adsManager: AdsManager

    private val args: LevelMcRetryDialogFragmentArgs by navArgs()
    private val viewModel: LevelMcRetryDialogViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as LevelMcRetryDialogFragmentGeneratedInjector).injectLevelMcRetryDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogLevelMcRetryBinding =
        DialogLevelMcRetryBinding::inflate

    override fun getThemeRes() = R.style.BaseDialogTheme

    override fun getWindowSize() = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun hasTransparentBackground() = false

    override fun isDismissible() = true

    override fun onBackKeyPressed() = viewModel.onCloseClicked()

    override fun initArguments(bundle: Bundle?) = viewModel.init(args)

    override fun setupViews() {
        binding.tvTitle.text = getString(R.string.level_mc_retry_dialog_title, args.levelNum)
        binding.btnRetry.setOnClickListener { viewModel.onRetryClicked() }
        binding.btnWatchVideo.setOnClickListener {
            adsManager.showRewardedVideo(requireActivity(), SKIP_VIDEO) { rewarded, _ -> viewModel.onRewardedAdFinished(rewarded) }
        }
        // A paid purchase marks the level purchased, which lifts its wait
        binding.btnPay.setOnClickListener {
            paymentHelper.purchaseLockedLevel(requireActivity(), args.topicId, args.levelNum) { paid ->
                if (paid) close(args.levelNum)
            }
        }
        binding.btnClose.setOnClickListener { viewModel.onCloseClicked() }
    }

    override fun onViewSetupDone() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.timeRemaining.collect { remaining ->
                        val waiting = remaining > 0
                        binding.tvTimer.text = AppUtils.formatClock(requireContext(), remaining)
                        binding.btnRetry.visibility = if (waiting) View.GONE else View.VISIBLE
                        binding.btnWatchVideo.visibility = if (waiting) View.VISIBLE else View.GONE
                        binding.btnPay.visibility = binding.btnWatchVideo.visibility
                    }
                }
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is UiEvent.Dismiss -> close(if (event.shouldRetry) event.levelNum else null)
                    }
                }
            }
        }
    }

    /**
     * Hands [retryLevel] to the levels screen to play, when given. The entry is popped at once, as the finish
     * dialog's is: a dismiss pops it later, and the level could be ready while this dialog is still current.
     */
    private fun close(retryLevel: Int?) {
        if (retryLevel != null) setNavigationResult(retryLevel, LevelsMcFragment.RESULT_PLAY_LEVEL)
        findNavController().popBackStack(R.id.levelsMcRetryDialogFragment, true)
    }

    private companion object {
        /** The video skips the wait and pays no coins. */
        val SKIP_VIDEO = RewardVideoData(ERewardedAdType.BONUS, 0, "level_mc_retry", "level_mc_wait_video")
    }
}
