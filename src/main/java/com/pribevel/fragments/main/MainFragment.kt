/*
 * Shows the main menu and the coin count, passing each button to MainFragmentViewModel as a Screen
 * value. Inside one repeatOnLifecycle block it collects the coin state in a child coroutine and
 * the one-shot events in the outer one, so both run together while the view is STARTED. Each Open
 * event maps to a navigation action from this screen, and ShowWelcome opens the welcome dialog.
 * onResume reloads the state so coins changed elsewhere show up.
 */
package com.pribevel.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.navigateSafe
import app.util.StringUtils
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentMainBinding
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.fragments.main.MainFragmentViewModel.Screen
import kotlinx.coroutines.launch

/** The main menu: play (the topics), the market, the lucky wheel and the settings, with the coins. */
class MainFragment : HiltBaseFragment<FragmentMainBinding>() {

    private val viewModel: MainFragmentViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as MainFragmentGeneratedInjector).injectMainFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding =
        FragmentMainBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnPlay.setOnClickListener { viewModel.onMenuClicked(Screen.TOPICS) }
        binding.btnMarket.setOnClickListener { viewModel.onMenuClicked(Screen.MARKET) }
        binding.btnLuckyWheel.setOnClickListener { viewModel.onMenuClicked(Screen.LUCKY_WHEEL) }
        binding.btnSettings.setOnClickListener { viewModel.onMenuClicked(Screen.SETTINGS) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The child launch is required because collecting a StateFlow never returns.
                // Without it the event collection below would never start.
                launch {
                    viewModel.uiState.collect {
                        // The raw coin count goes through formatThousands before it is put into
                        // the coins string.
                        binding.tvCoins.text = getString(R.string.coins, StringUtils.formatThousands(it.coins))
                    }
                }
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        MainFragmentViewModel.UiEvent.ShowWelcome ->
                            navigateSafe(R.id.action_mainFragment_to_welcomeDialogFragment, R.id.mainFragment)
                        is MainFragmentViewModel.UiEvent.Open -> navigateSafe(
                            when (event.screen) {
                                // The when over Screen is exhaustive, so a new Screen value will
                                // not compile until it is given an action here.
                                Screen.TOPICS -> R.id.action_mainFragment_to_topicsFragment
                                Screen.MARKET -> R.id.action_mainFragment_to_marketFragment
                                Screen.LUCKY_WHEEL -> R.id.action_mainFragment_to_luckyWheelFragment
                                Screen.SETTINGS -> R.id.action_mainFragment_to_settingsFragment
                            }, R.id.mainFragment
                        )
                    }
                }
            }
        }
        // init refreshes the state and, on a first run, sends ShowWelcome, which the event
        // collector above receives.
        viewModel.init()
    }

    // The coins may have changed on the screen or dialog the menu comes back from (or in the migration before it).
    override fun onResume() {
        super.onResume()
        // Both the menu's own state and the activity's shared coin display are reloaded.
        viewModel.refresh()
        baseActivitySharedViewModel.refreshCoins()
    }
}
