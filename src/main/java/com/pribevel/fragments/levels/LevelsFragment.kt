/*
 * Shows a topic's levels in a vertical list and passes row taps to LevelsViewModel. onViewCreated
 * sets up the adapter and starts collecting the view model's events only while the view is at
 * least STARTED. It then calls init, whose InitComplete fills the list and the lock table, and
 * NavigateToQuestions later opens the chosen level. A tap on a locked level is logged through the
 * view model and also shows a toast built from that lock table.
 */
package com.pribevel.fragments.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LevelAdapter
import app.ui.extensions.getLevelItemWidth
import app.ui.extensions.navigateSafeWithDirections
import app.util.StringUtils
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentLevelsBinding
import com.pribevel.db.models.LevelModel
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.launch

/**
 * The levels of a type-in-answer or find-the-differences topic; an open level leads to its questions, a
 * locked one says how many more questions open it.
 */
class LevelsFragment : HiltBaseFragment<FragmentLevelsBinding>(), LevelAdapter.LevelCallback {

    private val viewModel: LevelsViewModel by viewModels()
    /**
     * lateinit: assigned in onViewCreated before the list has any rows that could call back.
     */
    private lateinit var adapter: LevelAdapter

    /** The questions still to solve to open each locked level, by level number. */
    private var lockedLevels = emptyMap<Int, Int>()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as LevelsFragmentGeneratedInjector).injectLevelsFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentLevelsBinding =
        FragmentLevelsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LevelAdapter(requireContext().getLevelItemWidth(), this)
        binding.rvLevels.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLevels.adapter = adapter
        // repeatOnLifecycle cancels the collection when the view stops and launches it again on
        // start. Events are therefore only handled while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is LevelsViewModel.UiEvent.InitComplete -> {
                            adapter.setData(event.data, animationEnabled = true)
                            // Rebuilt from scratch on each InitComplete. For example, a locked
                            // level 3 with 5 questions left gives the entry 3 → 5, which
                            // onLockedClick turns into the toast text.
                            lockedLevels = event.data.filterIsInstance<UIModel.LevelLockModel>()
                                .associate { it.item.levelNum to it.item.questionsLeftToSolveToUnlock }
                        }
                        is LevelsViewModel.UiEvent.NavigateToQuestions ->
                            navigateSafeWithDirections(event.action, R.id.levelsFragment)
                    }
                }
            }
        }
        // The collector is launched above before this call. init loads on the IO dispatcher and
        // answers with InitComplete.
        viewModel.init()
    }

    override fun onLevelSelected(levelModel: LevelModel) = viewModel.onLevelSelected(levelModel)

    override fun onLockedClick(levelModel: LevelModel) {
        viewModel.onLockedClick(levelModel)
        // A level absent from the map shows no toast, but the view model's sound and analytics
        // still run. This happens if it was not locked at the last load, or if no load has
        // finished yet.
        lockedLevels[levelModel.levelNum]?.let {
            Toast.makeText(requireContext(), StringUtils.getLockedLevelText(requireContext(), it), Toast.LENGTH_SHORT).show()
        }
    }
}
