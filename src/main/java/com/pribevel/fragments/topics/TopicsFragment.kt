/*
 * Shows the topic cards from TopicsViewModel. TopicAdapter reports taps to onTopicOpened or
 * onTopicLocked, which go to the view model, and the view model answers with events on eventFlow.
 * The fragment turns each event into navigation, a toast or a purchase. A paid purchase calls
 * onTopicPurchased, which opens the topic through a new OpenTopic event.
 */
package com.pribevel.fragments.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.TopicAdapter
import app.ui.extensions.getTopicItemWidth
import app.ui.extensions.navigateSafe
import com.pribevel.celebquiz.R
import com.pribevel.databinding.FragmentTopicsBinding
import com.pribevel.db.models.TopicModel
import com.pribevel.enums.ETopicType
import com.pribevel.fragments.BaseViewModel
import com.pribevel.fragments.HiltBaseFragment
import kotlinx.coroutines.launch
import java.util.Locale

/** The topic cards; an open topic leads to its levels, a topic that is sold is bought, another closed one says what opens it. */
class TopicsFragment : HiltBaseFragment<FragmentTopicsBinding>(), TopicAdapter.TopicActionListener {

    private val viewModel: TopicsViewModel by viewModels()
    private lateinit var adapter: TopicAdapter

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as TopicsFragmentGeneratedInjector).injectTopicsFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTopicsBinding =
        FragmentTopicsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card width comes from the context's getTopicItemWidth.
        adapter = TopicAdapter(requireContext().getTopicItemWidth(), this)
        binding.rvTopics.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTopics.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Because of receiveAsFlow, each event is received once by one collector only.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is TopicsViewModel.UiEvent.InitComplete -> adapter.updateItems(event.data, event.dbTypeCode)
                        is TopicsViewModel.UiEvent.OpenTopic -> navigateSafe(
                            if (event.questionArgs.topicType == ETopicType.TYPE_MC) R.id.action_topicsFragment_to_levelsMcFragment
                            else R.id.action_topicsFragment_to_levelsFragment,
                            R.id.topicsFragment,
                            bundleOf(BaseViewModel.ARG_QUESTION_ARGS to event.questionArgs),
                        )
                        is TopicsViewModel.UiEvent.TopicLocked -> Toast.makeText(requireContext(), String.format(Locale.ENGLISH,
                            getString(R.string.locked_topic_text), event.item.questionsToOpen), Toast.LENGTH_SHORT).show()
                        // Unpaid (as with no store) leaves the topic for sale
                        is TopicsViewModel.UiEvent.PurchaseTopic -> paymentHelper.purchase(requireActivity(), event.product) { paid ->
                            if (paid) viewModel.onTopicPurchased(event.topic)
                        }
                    }
                }
            }
        }
        // Runs on every view creation, so the counts are current on return from a topic.
        viewModel.init()
    }

    /**
     * The view model plays the sound, logs the event and sends OpenTopic.
     */
    override fun onTopicOpened(topic: TopicModel) = viewModel.onTopicOpened(topic)

    /**
     * Only a topic the last init stored as closed gets an event.
     */
    override fun onTopicLocked(topic: TopicModel) = viewModel.onTopicLocked(topic)
}
