/*
 * Dialog that lists the hints a question can still take. initArguments hands the HintsDialogData
 * argument to the view model, which builds the rows. setupViews attaches the adapter, and
 * onViewSetupDone copies each hints list into it. A choice pops the dialog and leaves the hint in
 * the saved state of the entry below.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.HintAdapter
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.HintsDialogData
import com.pribevel.databinding.DialogChooseHintBinding
import com.pribevel.dialogs.HiltBaseDialogFragment
import com.pribevel.enums.EHint
import kotlinx.coroutines.launch

/**
 * The hints a question can still take, with their costs; the chosen one goes back to the question
 * screen as the navigation result [RESULT_HINT], where the question's view model charges it.
 */
class ChooseHintDialogFragment : HiltBaseDialogFragment<DialogChooseHintBinding>(), HintAdapter.HintActionListener {

    private val viewModel: ChooseHintDialogViewModel by viewModels()
    private val adapter = HintAdapter(callback = this)

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as ChooseHintDialogFragmentGeneratedInjector).injectChooseHintDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogChooseHintBinding =
        DialogChooseHintBinding::inflate

    override fun getThemeRes() = R.style.BaseDialogTheme

    override fun getWindowSize() = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun hasTransparentBackground() = false

    override fun isDismissible() = true

    override fun onBackKeyPressed() = dismiss()

    @Suppress("DEPRECATION")
    override fun initArguments(bundle: Bundle?) {
        // The cast throws if the bundle or its entry is absent, so the dialog must be opened with
        // this argument.
        viewModel.init(bundle?.getSerializable(ARG_HINTS_DIALOG_DATA) as HintsDialogData)
    }

    override fun setupViews() {
        binding.rvHints.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHints.adapter = adapter
    }

    override fun onViewSetupDone() {
        // hints is a StateFlow, so the current rows arrive at once; collection ends with the
        // view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.hints.collect { adapter.updateItems(it) } }
    }

    override fun onHintSelected(hint: EHint) {
        // Closed first: the question screen, current again, charges the hint or opens the market
        val navController = findNavController()
        navController.popBackStack()
        // After the pop the current entry is the question screen's; set before the pop, the value
        // would land on this dialog's own entry.
        navController.currentBackStackEntry?.savedStateHandle?.set(RESULT_HINT, hint)
    }

    companion object {
        const val ARG_HINTS_DIALOG_DATA = "hintsDialogData"
        /**
         * Key the question screen observes in its own saved state.
         */
        const val RESULT_HINT = "chooseHintResult"
    }
}
