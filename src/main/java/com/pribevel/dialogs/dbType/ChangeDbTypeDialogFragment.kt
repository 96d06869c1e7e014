/*
 * Lists the db types in a dialog and lets the player pick one. After init, the view model loads
 * each type's row with its progress into uiState. A tapped row goes through onDbTypeSelected to
 * the view model, whose event makes this dialog navigate to the splash. Back closes the dialog.
 */
package com.pribevel.dialogs.dbType

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.DbTypeAdapter
import app.ui.extensions.navigateSafe
import com.pribevel.celebquiz.R
import com.pribevel.databinding.DialogFragmentChangeDbTypeBinding
import com.pribevel.dialogs.HiltBaseDialogFragment
import com.pribevel.enums.EDbType
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The db types with the progress in each; choosing another restarts the game from the splash on it. */
class ChangeDbTypeDialogFragment : HiltBaseDialogFragment<DialogFragmentChangeDbTypeBinding>(),
    DbTypeAdapter.OnDbTypeSelectedListener {

    @Inject
    lateinit var adsManager: AdsManager

    private val viewModel: ChangeDbTypeDialogFragmentViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as ChangeDbTypeDialogFragmentGeneratedInjector).injectChangeDbTypeDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentChangeDbTypeBinding =
        DialogFragmentChangeDbTypeBinding::inflate

    override fun getThemeRes() = R.style.BaseDialogTheme

    override fun getWindowSize() = MATCH_PARENT to WRAP_CONTENT

    override fun hasTransparentBackground() = false

    override fun isDismissible() = true

    override fun initArguments(bundle: Bundle?) {}

    override fun setupViews() {
        val adapter = DbTypeAdapter(this)
        binding.rvDbTypes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDbTypes.adapter = adapter
        // Both flows are collected only while started; uiState runs in a child coroutine so that
        // the event collection below can run beside it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // uiState holds null until init has loaded the rows, and null is skipped.
                    viewModel.uiState.collect { if (it != null) adapter.updateItems(it.items, it.flagsImagesUrl) }
                }
                // Any event means the db type changed, so the dialog goes to the splash, passing
                // its own destination id to navigateSafe.
                viewModel.eventFlow.collect {
                    navigateSafe(R.id.action_changeDbTypeDialogFragment_to_splashFragment, R.id.changeDbTypeDialogFragment)
                }
            }
        }
        // Starts loading the rows; the result reaches the adapter through uiState.
        viewModel.init()
    }

    override fun onViewSetupDone() {}

    /**
     * Unlike the other dialogs in this package, back closes this one.
     */
    override fun onBackKeyPressed() = dismiss()

    /**
     * The adapter calls this on a row tap.
     */
    override fun onDbTypeSelected(dbType: EDbType) = viewModel.onDbTypeSelected(dbType)
}
