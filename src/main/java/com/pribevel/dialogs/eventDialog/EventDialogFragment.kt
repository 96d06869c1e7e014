/*
 * Shows the bonus offer for a rewarded video worth the coins in its RewardVideoData. Watch asks
 * the view model to show the video. Its VideoFinished event either shows the coins won, hides the
 * watch button and refreshes the activity's coins, or says no video was available. Close sends
 * Dismiss, on which the fragment pops itself; if coins were won, it then puts them under
 * RESULT_REWARD into the SavedStateHandle of the entry now on top.
 */
package com.pribevel.dialogs.eventDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pribevel.activities.BaseActivitySharedViewModel
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.databinding.DialogFragmentEventBinding
import com.pribevel.dialogs.HiltBaseDialogFragment
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The bonus offer: a rewarded video for the coins of its [RewardVideoData]. Closed by its button, which
 * hands the coins paid back to the screen under it as the navigation result [RESULT_REWARD].
 */
class EventDialogFragment : HiltBaseDialogFragment<DialogFragmentEventBinding>() {

    @Inject
    lateinit var adsManager: AdsManager

    private val viewModel: EventDialogViewModel by viewModels()
    private val activitySharedViewModel: BaseActivitySharedViewModel by activityViewModels()
    /**
     * Read from the arguments under ARG_REWARD_VIDEO_DATA; its reward is the amount the message
     * offers.
     */
    private lateinit var rewardVideoData: RewardVideoData
    /**
     * Coins paid by the video, 0 until a rewarded VideoFinished arrives; passed back on Dismiss
     * only when above 0.
     */
    private var reward = 0

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as EventDialogFragmentGeneratedInjector).injectEventDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentEventBinding =
        DialogFragmentEventBinding::inflate

    override fun getThemeRes(): Int = R.style.BaseDialogTheme

    override fun getWindowSize(): Pair<Int, Int> = WRAP_CONTENT to WRAP_CONTENT

    override fun hasTransparentBackground(): Boolean = true

    override fun isDismissible(): Boolean = false

    @Suppress("DEPRECATION")
    override fun initArguments(bundle: Bundle?) {
        // The cast throws when the argument is missing or of another type, since null is not a
        // RewardVideoData.
        rewardVideoData = bundle?.getSerializable(ARG_REWARD_VIDEO_DATA) as RewardVideoData
    }

    override fun setupViews() {
        binding.tvMessage.text = getString(R.string.event_dialog_message, rewardVideoData.reward)
        // The activity goes through the view model to AdsManager, which shows the video.
        binding.btnWatch.setOnClickListener { viewModel.onWatchVideoClicked(requireActivity(), rewardVideoData) }
        binding.btnClose.setOnClickListener { viewModel.onCloseClicked() }
    }

    override fun onViewSetupDone() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is EventDialogViewModel.UiEvent.VideoFinished -> if (event.rewarded) {
                            reward = event.reward
                            binding.tvMessage.text = getString(R.string.event_dialog_rewarded, event.reward)
                            binding.btnWatch.visibility = View.GONE
                            // The activity's coin display reloads, since the payment changed the
                            // stored coins.
                            activitySharedViewModel.refreshCoins()
                        } else {
                            binding.tvMessage.setText(R.string.event_dialog_no_video)
                        }
                        EventDialogViewModel.UiEvent.Dismiss -> findNavController().run {
                            // Popping first makes currentBackStackEntry the screen under the
                            // dialog, where the result must land; setting it before the pop would
                            // put it on the dialog's own entry.
                            popBackStack()
                            if (reward > 0) currentBackStackEntry?.savedStateHandle?.set(RESULT_REWARD, reward)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back is ignored; the close button is the way out.
     */
    override fun onBackKeyPressed() {}

    companion object {
        const val ARG_REWARD_VIDEO_DATA = "rewardVideoData"
        /**
         * The key under which the coins paid are set in the previous screen's SavedStateHandle.
         */
        const val RESULT_REWARD = "eventDialogReward"
    }
}
