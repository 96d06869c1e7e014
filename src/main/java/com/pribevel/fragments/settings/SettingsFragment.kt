/*
 * Shows the settings rows through SettingsAdapter, which calls back onRowClick. The sound row
 * toggles in place, and the other rows navigate to a dialog or screen. The reset confirm's answer
 * comes back through this screen's back stack entry and starts viewModel.onResetGame. The view
 * model's uiState gives the rows and a loading flag, collected while the view is started.
 */
package com.pribevel.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SettingsAdapter
import app.ui.extensions.navigateSafe
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.callbacks.AlertDialogCallback
import com.pribevel.databinding.FragmentSettingsBinding
import com.pribevel.dialogs.LoadingDialogFragment
import com.pribevel.enums.EAlertDialogType
import com.pribevel.enums.ESettingsRowType
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.managers.SoundManager
import generated.AlertDialogArgs
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Sound on/off, reset of the game after a confirm, the db type, statistics and about. */
class SettingsFragment : HiltBaseFragment<FragmentSettingsBinding>(), SettingsAdapter.SettingsRowListener {

    /**
     * Set by injectMembers before the view is created, and used on every row click.
     */
    @Inject
    lateinit var soundManager: SoundManager

    private val viewModel: SettingsViewModel by viewModels()
    private lateinit var adapter: SettingsAdapter
    /**
     * The loading dialog now showing, or null when none is.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * The component passed in must implement SettingsFragmentGeneratedInjector, or the cast throws
     * ClassCastException.
     */
    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as SettingsFragmentGeneratedInjector).injectSettingsFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding =
        FragmentSettingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets the current db type code when the view is created.
        adapter = SettingsAdapter(viewModel.getDbTypeCode(), this)
        binding.rvSettings.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSettings.adapter = adapter
        // The reset confirm's answer, set on this screen's entry by the alert dialog
        val results = findNavController().getBackStackEntry(R.id.settingsFragment).savedStateHandle
        // The value stays in the saved state handle until removed, so observing with
        // viewLifecycleOwner delivers it again to each new view, for example after rotation.
        results.getLiveData<AlertDialogCallback>("alertDialogPositiveResult").observe(viewLifecycleOwner) {
            // Other dialog results are ignored here and left in the handle.
            if (it?.id == EAlertDialogType.RESET_GAME) {
                // Removing the result before the reset keeps it from being delivered again and
                // resetting a second time.
                results.remove<AlertDialogCallback>("alertDialogPositiveResult")
                viewModel.onResetGame()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops at STOPPED and starts again at each STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is SettingsViewModel.UiState.InitComplete -> adapter.updateData(state.settings, state.flagsImagesUrl)
                        is SettingsViewModel.UiState.Loading -> showLoading(state.isLoading)
                    }
                }
            }
        }
        // Runs on every view creation, for example on return from statistics or about.
        viewModel.init()
    }

    /**
     * Any dialog already showing is dismissed first, so two calls with true leave one dialog, and
     * a call with false leaves none.
     */
    private fun showLoading(show: Boolean) {
        loadingDialog?.dismiss()
        // showNow: the reset may end before a committed show would have added the dialog
        loadingDialog = if (show) LoadingDialogFragment().also { it.showNow(childFragmentManager, "loading") } else null
    }

    override fun onRowClick(type: ESettingsRowType) {
        soundManager.playSound("click")
        when (type) {
            ESettingsRowType.SOUNDS -> adapter.setSoundEnabled(viewModel.toggleSound())
            // The dialog is given the id RESET_GAME, which the result observer in onViewCreated
            // matches.
            ESettingsRowType.RESET_GAME -> navigateSafe(
                R.id.action_settingsFragment_to_alertDialogFragment, R.id.settingsFragment, AlertDialogArgs(
                    EAlertDialogType.RESET_GAME, getString(R.string.reset_game), getString(R.string.reset_game_dialog_message),
                    getString(R.string.dialog_yes), getString(R.string.dialog_cancel)
                ).toBundle()
            )
            // The db type dialog is opened without arguments.
            ESettingsRowType.CHANGE_DB_TYPE ->
                navigateSafe(R.id.action_settingsFragment_to_changeDbTypeDialogFragment, R.id.settingsFragment)
            ESettingsRowType.STATISTICS -> navigateSafe(R.id.action_settingsFragment_to_statisticsFragment, R.id.settingsFragment)
            ESettingsRowType.ABOUT -> navigateSafe(R.id.action_settingsFragment_to_aboutFragment, R.id.settingsFragment)
        }
    }
}
