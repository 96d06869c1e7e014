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
import com.pribevel.activities.BaseActivitySharedViewModel
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.RewardVideoData
import com.pribevel.databinding.DialogFragmentEventBinding
import com.pribevel.dialogs.HiltBaseDialogFragment
import com.pribevel.enums.ERewardedAdType
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The bonus offer: a rewarded video for REWARD coins. */
class EventDialogFragment : HiltBaseDialogFragment<DialogFragmentEventBinding>() {

    @Inject
    lateinit var adsManager: AdsManager

    private val viewModel: EventDialogViewModel by viewModels()
    private val activitySharedViewModel: BaseActivitySharedViewModel by activityViewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as EventDialogFragmentGeneratedInjector).injectEventDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentEventBinding =
        DialogFragmentEventBinding::inflate

    override fun getThemeRes(): Int = R.style.BaseDialogTheme

    override fun getWindowSize(): Pair<Int, Int> = WRAP_CONTENT to WRAP_CONTENT

    override fun hasTransparentBackground(): Boolean = true

    override fun isDismissible(): Boolean = true

    override fun initArguments(bundle: Bundle?) {}

    override fun setupViews() {
        binding.tvMessage.text = getString(R.string.event_dialog_message, REWARD)
        binding.btnWatch.setOnClickListener {
            viewModel.onWatchVideoClicked(requireActivity(),
                RewardVideoData(ERewardedAdType.BONUS, REWARD, "event_dialog", "event_dialog_extra_coins_video"))
        }
        binding.btnClose.setOnClickListener { viewModel.onCloseClicked() }
    }

    override fun onViewSetupDone() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is EventDialogViewModel.UiEvent.VideoFinished -> if (event.rewarded) {
                            binding.tvMessage.text = getString(R.string.event_dialog_rewarded, event.reward)
                            binding.btnWatch.visibility = View.GONE
                            activitySharedViewModel.refreshCoins()
                        } else {
                            binding.tvMessage.setText(R.string.event_dialog_no_video)
                        }
                        EventDialogViewModel.UiEvent.Dismiss -> dismiss()
                    }
                }
            }
        }
    }

    override fun onBackKeyPressed() {}

    companion object {
        const val REWARD = 120
    }
}
