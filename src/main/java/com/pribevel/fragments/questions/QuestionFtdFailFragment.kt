/*
 * Offers what to do after a question is lost. Next is hidden when the navigation argument marks
 * the question as the level's last or the level as solved. Retry and next go through debounced
 * clicks to the view model, and back pops here. While STARTED it collects the view model's events:
 * NavigateForward follows the given directions with this screen popped, and OnAllQuestionsSolved
 * returns to the previous screen.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.extensions.navigateSafeWithDirections
import app.ui.extensions.setOnDebouncedClickListener
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentQuestionFtdFailBinding
import com.pribevel.fragments.HiltBaseFragment
import kotlinx.coroutines.launch
import question.navigation.QuestionFtdFailFragmentArgs

/** Out of lives: play the question again, go on to the level's next unsolved one, or go back. */
class QuestionFtdFailFragment : HiltBaseFragment<FragmentQuestionFtdFailBinding>() {

    private val viewModel: QuestionFtdFailViewModel by viewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as QuestionFtdFailFragmentGeneratedInjector).injectQuestionFtdFailFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdFailBinding =
        FragmentQuestionFtdFailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // E.g. the last question gives true, so only retry and back remain.
        binding.btnNext.isVisible = !QuestionFtdFailFragmentArgs.fromBundle(requireArguments()).isLastQuestionInLevelOrAllSolved
        // Debounced so quick repeat taps are dropped rather than sent twice.
        binding.btnRetry.setOnDebouncedClickListener { viewModel.onRetryClicked() }
        binding.btnNext.setOnDebouncedClickListener { viewModel.onNextClicked() }
        // Back needs no view model and pops directly.
        binding.btnBack.setOnDebouncedClickListener { findNavController().popBackStack() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is QuestionFtdFailViewModel.UiEvent.NavigateForward -> navigateSafeWithDirections(event.action,
                            R.id.questionFtdFailFragment, NavOptions.Builder().setPopUpTo(R.id.questionFtdFailFragment, true).build())
                        // Nothing left to play: back to the previous screen.
                        QuestionFtdFailViewModel.UiEvent.OnAllQuestionsSolved -> findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
