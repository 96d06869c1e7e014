/*
 * Lists the statistics that StatisticsViewModel loads. The AfterInit state, collected while the
 * view is started, fills the adapter, and loadStatistics starts the load each time the view is
 * created.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.StatisticsAdapter
import com.pribevel.databinding.FragmentStatisticsBinding
import com.pribevel.fragments.HiltBaseFragment
import kotlinx.coroutines.launch

/** Each opened topic's statistics, then the game time and progress. */
class StatisticsFragment : HiltBaseFragment<FragmentStatisticsBinding>() {

    private val viewModel: StatisticsViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as StatisticsFragmentGeneratedInjector).injectStatisticsFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentStatisticsBinding =
        FragmentStatisticsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the collector below uses the adapter, so it stays local.
        val adapter = StatisticsAdapter()
        binding.rvStatistics.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStatistics.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each AfterInit replaces the adapter's items, and a restarted collection sets
                // them again.
                viewModel.stateFlow.collect { state ->
                    when (state) {
                        is StatisticsViewModel.UiState.AfterInit -> adapter.setItems(state.statistics)
                    }
                }
            }
        }
        // Called after the collector is launched, on every view creation.
        viewModel.loadStatistics()
    }
}
