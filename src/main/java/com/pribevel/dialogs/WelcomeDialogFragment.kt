/*
 * Shows the welcome dialog, which back does not close. Its play button goes to the view model,
 * which stores that the welcome was seen and sends Dismiss; the fragment then closes itself.
 */
package com.pribevel.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribevel.celebquiz.R
import com.pribevel.databinding.DialogFragmentWelcomeBinding
import kotlinx.coroutines.launch

/** The first run's welcome; its button closes it for good. */
class WelcomeDialogFragment : HiltBaseDialogFragment<DialogFragmentWelcomeBinding>() {

    private val viewModel: WelcomeDialogViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as WelcomeDialogFragmentGeneratedInjector).injectWelcomeDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentWelcomeBinding =
        DialogFragmentWelcomeBinding::inflate

    override fun getThemeRes(): Int = R.style.BaseDialogTheme

    override fun getWindowSize(): Pair<Int, Int> = WRAP_CONTENT to WRAP_CONTENT

    override fun hasTransparentBackground(): Boolean = true

    override fun isDismissible(): Boolean = false

    override fun initArguments(bundle: Bundle?) {}

    override fun setupViews() {
        // The click only reaches the view model; the dialog closes when Dismiss comes back on
        // eventFlow.
        binding.btnPlay.setOnClickListener { viewModel.onCloseClicked() }
    }

    override fun onViewSetupDone() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while the view is at least started; Dismiss is the only event the
                // view model defines.
                viewModel.eventFlow.collect { if (it == WelcomeDialogViewModel.UiEvent.Dismiss) dismiss() }
            }
        }
    }

    /**
     * Back is ignored, so the dialog waits for its button.
     */
    override fun onBackKeyPressed() {}
}
