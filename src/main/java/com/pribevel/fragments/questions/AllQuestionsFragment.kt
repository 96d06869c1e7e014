/*
 * Shows a level's questions in a grid and opens the one tapped. Once the view exists it builds the
 * adapter and a grid layout manager, taking the column count and item height from the context.
 * While the view is at least STARTED it collects the view model's events. InitComplete fills the
 * adapter with the rows, database type code and topic type. OpenQuestion navigates to the
 * find-the-differences or the normal question screen, with the question args in a bundle. Taps
 * come back from the adapter through onQuestionClick.
 */
package com.pribevel.fragments.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.QuestionAdapter
import app.ui.extensions.getAllQuestionsItemHeight
import app.ui.extensions.getColumnCount
import app.ui.extensions.navigateSafe
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentAllQuestionsBinding
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.fragments.HiltBaseFragment
import kotlinx.coroutines.launch

/** All questions of a level in a grid, solved ones marked; a tap opens one on its question screen. */
class AllQuestionsFragment : HiltBaseFragment<FragmentAllQuestionsBinding>(), QuestionAdapter.QuestionClickListener {

    private val viewModel: AllQuestionsViewModel by viewModels()
    private lateinit var adapter: QuestionAdapter

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as AllQuestionsFragmentGeneratedInjector).injectAllQuestionsFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAllQuestionsBinding =
        FragmentAllQuestionsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = QuestionAdapter(requireContext().getAllQuestionsItemHeight(), this)
        binding.rvQuestions.layoutManager = GridLayoutManager(requireContext(), requireContext().getColumnCount())
        binding.rvQuestions.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again on return;
            // receiveAsFlow hands each event to one collector only.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is AllQuestionsViewModel.UiEvent.InitComplete ->
                            adapter.updateData(event.data, event.dbTypeCode, event.topicType)
                        is AllQuestionsViewModel.UiEvent.OpenQuestion -> navigateSafe(
                            if (event.questionArgs.topicType == ETopicType.TYPE_FTD) R.id.action_allQuestionsFragment_to_questionFtdFragment
                            else R.id.action_allQuestionsFragment_to_questionFragment,
                            R.id.allQuestionsFragment,
                            bundleOf(BaseViewModel.ARG_QUESTION_ARGS to event.questionArgs),
                        )
                    }
                }
            }
        }
        // Called after the collector is launched, on every view creation, so a view rebuilt on
        // return from a question reloads the grid.
        viewModel.init()
    }

    /**
     * Only the question and its position go on; the view model copies the position into the
     * question args.
     */
    override fun onQuestionClick(question: QuestionModel, position: Int, questionsCount: Int) =
        viewModel.onQuestionClick(question, position)
}
