/*
 * Lists the about rows from the view model's state, sends row taps back to it, and carries out its
 * events: opening a URL in another app or copying the push token. The token is fetched from
 * Firebase Messaging on each view creation and kept in firebaseToken. It is written into the
 * adapter both when it arrives and after every row replacement, so the row ends up filled
 * whichever comes first.
 */
package com.pribevel.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AboutAdapter
import app.util.AppLogger
import app.util.AppUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.pribevel.databinding.FragmentAboutBinding
import com.pribevel.enums.EAboutRowType
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.managers.UtilsManager
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The about rows; the push token row shows the token and copies it on a tap. */
class AboutFragment : HiltBaseFragment<FragmentAboutBinding>(), AboutAdapter.AboutRowListener {

    @Inject
    lateinit var utilsManager: UtilsManager

    private val viewModel: AboutFragmentViewModel by viewModels()
    private lateinit var adapter: AboutAdapter
    /**
     * Until the token arrives, the row is filled and copies are made with this initial value.
     */
    private var firebaseToken = ""

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as AboutFragmentGeneratedInjector).injectAboutFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAboutBinding =
        FragmentAboutBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AboutAdapter(this)
        binding.rvAbout.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAbout.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { rows ->
                        if (rows == null) return@collect
                        adapter.replaceItems(rows)
                        // Applied again after each replacement, for the case where the token
                        // arrived before the rows.
                        adapter.updateFirebaseToken(firebaseToken)
                    }
                }
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is AboutFragmentViewModel.UiEvent.OpenUrl -> openUrl(event.url)
                        AboutFragmentViewModel.UiEvent.CopyFirebaseToken -> AppUtils.copyToClipboard(requireContext(), firebaseToken)
                    }
                }
            }
        }
        // uiState is a StateFlow, so rows set here reach the collector whenever it starts.
        viewModel.init()
        loadFirebaseToken()
    }

    private fun loadFirebaseToken() {
        try {
            // The success listener runs later on the main thread; a failed fetch leaves the field
            // unchanged.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                firebaseToken = token
                // The fetch can finish after the view is gone; the field is still updated then.
                if (view != null) adapter.updateFirebaseToken(token)
            }
        } catch (e: IllegalStateException) {
            // getInstance can throw this when Firebase isn't set up; the error is logged and the
            // token stays unset.
            AppLogger.logError(e, "AboutFragment-> no push token: ${e.message}")
        }
    }

    private fun openUrl(url: String) {
        try {
            // Without an app for the URL, startActivity throws ActivityNotFoundException, which is
            // logged.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logError(e, "AboutFragment-> no app opens $url")
        }
    }

    override fun onRowClick(type: EAboutRowType) = viewModel.onRowClick(type)
}
