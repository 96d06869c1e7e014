/*
 * Start screen that drives SplashFragmentViewModel and carries out its events: it starts
 * MigrationDbService, navigates to the db-type choice or the main menu, or shows a retry text when
 * no content could be loaded. start hides the retry, shows the progress bar and calls init. It
 * runs once from onViewCreated and again on each retry tap. Events are collected only while the
 * view is at least started.
 */
package com.pribevel.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.navigateSafe
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentSplashBinding
import com.pribevel.service.MigrationDbService
import kotlinx.coroutines.launch

/** The start: runs SplashFragmentViewModel's start-up and follows its route. */
class SplashFragment : HiltBaseFragment<FragmentSplashBinding>() {

    private val viewModel: SplashFragmentViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as SplashFragmentGeneratedInjector).injectSplashFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A retry repeats the whole start-up, migration check included.
        binding.tvRetry.setOnClickListener { start() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        // ContextCompat uses startForegroundService on API levels that have it and
                        // startService below them.
                        SplashFragmentViewModel.UiEvent.StartMigrationService -> ContextCompat.startForegroundService(
                            requireContext(), Intent(requireContext(), MigrationDbService::class.java)
                        )
                        SplashFragmentViewModel.UiEvent.OpenChooseDbType ->
                            navigateSafe(R.id.action_splashFragment_to_chooseDbTypeFragment, R.id.splashFragment)
                        SplashFragmentViewModel.UiEvent.OpenMain ->
                            navigateSafe(R.id.action_splashFragment_to_mainFragment, R.id.splashFragment)
                        SplashFragmentViewModel.UiEvent.SyncFailed -> showRetry(true)
                    }
                }
            }
        }
        // Runs after the collector is set up; the view model's events wait in its channel until
        // the view is started.
        start()
    }

    private fun start() {
        showRetry(false)
        viewModel.init()
    }

    private fun showRetry(show: Boolean) {
        // The retry text and the progress bar are always shown opposite each other.
        binding.tvRetry.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (show) View.GONE else View.VISIBLE
    }
}
