/*
 * Screen for the lucky wheel. A tap on spin clears the message and calls LuckyWheelViewModel.spin;
 * the Spin event opens LuckyWheelDialogFragment on the prize index, and NoSpins writes a message.
 * While the view is started, uiState fills the spins and coins labels. When the dialog reports the
 * prize shown, the view model's state and the activity's coin count are both refreshed.
 */
package com.pribevel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.StringUtils
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentLuckyWheelBinding
import com.pribevel.dialogs.LuckyWheelDialogFragment
import kotlinx.coroutines.launch

/** The lucky wheel: the spins left and the coins; a spin turns the wheel in LuckyWheelDialogFragment. */
class LuckyWheelFragment : HiltBaseFragment<FragmentLuckyWheelBinding>() {

    /**
     * Scoped to this fragment, so it lives until the fragment is finally destroyed.
     */
    private val viewModel: LuckyWheelViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as LuckyWheelFragmentGeneratedInjector).injectLuckyWheelFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentLuckyWheelBinding =
        FragmentLuckyWheelBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSpin.setOnClickListener {
            // Clears an earlier no-spins message before the next result.
            binding.tvMessage.text = ""
            viewModel.spin()
        }
        // The prize, paid at the spin, counts once the wheel shows it
        childFragmentManager.setFragmentResultListener(LuckyWheelDialogFragment.RESULT_PRIZE_SHOWN, viewLifecycleOwner) { _, _ ->
            viewModel.onPrizeShown()
            // The prize was added to the stored balance at spin time, so the activity's coin
            // display is refreshed as well.
            baseActivitySharedViewModel.refreshCoins()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        binding.tvSpins.text = getString(R.string.lucky_wheel_spins, it.spinsAmount)
                        binding.tvCoins.text = getString(R.string.coins, StringUtils.formatThousands(it.coins))
                    }
                }
                // Runs after the uiState collector is launched and shares its STARTED window; each
                // event is handled once.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is LuckyWheelViewModel.UiEvent.Spin -> LuckyWheelDialogFragment.newInstance(viewModel.prizes, event.prizeIndex)
                            .show(childFragmentManager, LuckyWheelDialogFragment.TAG)
                        LuckyWheelViewModel.UiEvent.NoSpins -> binding.tvMessage.setText(R.string.lucky_wheel_no_spins)
                    }
                }
            }
        }
        // Runs before the view reaches STARTED and its collectors run; the free spin that init
        // grants lands in uiState, which keeps its latest value for them.
        viewModel.init()
    }
}
