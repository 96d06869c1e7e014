/*
 * Shows the db types to pick from as a full screen. After init, the view model loads the rows into
 * uiState, along with the current db type's code and the flags base url the adapter needs. A
 * tapped row reaches the view model through onDbTypeSelected, and the event it sends moves the
 * screen on to the splash.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ChooseDbTypeAdapter
import app.ui.extensions.navigateSafe
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentChooseDbTypeBinding
import com.pribevel.enums.EDbType
import kotlinx.coroutines.launch

/** The first run's choice of the question database; the splash then syncs it and opens the menu. */
class ChooseDbTypeFragment : HiltBaseFragment<FragmentChooseDbTypeBinding>(), ChooseDbTypeAdapter.ChooseDbTypeListener {

    private val viewModel: ChooseDbTypeFragmentViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as ChooseDbTypeFragmentGeneratedInjector).injectChooseDbTypeFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentChooseDbTypeBinding =
        FragmentChooseDbTypeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChooseDbTypeAdapter(this)
        binding.rvDbTypes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDbTypes.adapter = adapter
        // uiState is collected in a child coroutine so that eventFlow can be collected beside it;
        // both stop while the view is below STARTED and resume after.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        // null means init has not loaded the rows yet.
                        if (it != null) adapter.updateItems(it.items, it.currentDbTypeCode, it.flagsImagesUrl)
                    }
                }
                // Every event leads to the splash, passing this screen's destination id to
                // navigateSafe.
                viewModel.eventFlow.collect {
                    navigateSafe(R.id.action_chooseDbTypeFragment_to_splashFragment, R.id.chooseDbTypeFragment)
                }
            }
        }
        // Starts the load after the collectors are launched; the rows arrive through uiState.
        viewModel.init()
    }

    override fun onDbTypeSelected(dbType: EDbType) = viewModel.onDbTypeSelected(dbType)
}
