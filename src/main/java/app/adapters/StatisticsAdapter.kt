/*
 * Renders statistics as a mixed list of topic headers, headers, value rows and a game progress
 * line, starting with a single loading row until setItems supplies data. getItemViewType maps each
 * UIModel subtype to its layout id, onCreateViewHolder turns that id back into the matching
 * holder, and onBindViewHolder casts the item to the model that holder expects. The list is shown
 * in the order given; the adapter does no sorting or grouping.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.databinding.ItemLoadingBinding
import app.ui.extensions.getStringRes
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder

class StatisticsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with one loading model so a spinner row shows until setItems replaces it.
     */
    private var items: MutableList<UIModel> = mutableListOf<UIModel>().apply { add(UIModel.LoadingModel(LoadingStateItem())) }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged, with no per-item
     * diffing.
     */
    fun setItems(data: List<UIModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Any model not listed here, such as the loading one, falls to the loading layout; the casts
     * in onBindViewHolder hold only while this mapping and onCreateViewHolder stay in step.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UIModel.StatisticsTopicHeaderModel -> R.layout.item_statistics_topic_header
        is UIModel.StatisticsHeaderModel -> R.layout.item_statistics_header
        is UIModel.StatisticsRowModel -> R.layout.item_statistics_row
        is UIModel.StatisticsGameProgressModel -> R.layout.item_statistics_game_progress
        else -> R.layout.item_recycler_loading
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]
        when (holder) {
            is TopicHeaderViewHolder -> holder.bind(item as UIModel.StatisticsTopicHeaderModel)
            is HeaderViewHolder -> holder.bind(item as UIModel.StatisticsHeaderModel)
            is RowViewHolder -> holder.bind(item as UIModel.StatisticsRowModel)
            is GameProgressViewHolder -> holder.bind(item as UIModel.StatisticsGameProgressModel)
            is LoadingViewHolder -> holder.bind(item as UIModel.LoadingModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This view is handed to the four statistics holders; the loading branch inflates its own
        // binding.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_statistics_topic_header -> TopicHeaderViewHolder(view)
            R.layout.item_statistics_header -> HeaderViewHolder(view)
            R.layout.item_statistics_row -> RowViewHolder(view)
            R.layout.item_statistics_game_progress -> GameProgressViewHolder(view)
            else -> return LoadingViewHolder(ItemLoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount() = items.size

    private inner class TopicHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_txt)
        fun bind(statisticsTopicHeaderModel: UIModel.StatisticsTopicHeaderModel) {
            val item = statisticsTopicHeaderModel.item
            // A nonzero title resource wins; only when it is 0 is titleString used, and only if it
            // is neither null nor empty.
            item.title.let {
                if (it != 0) title.text = itemView.getStringRes(it)
                else if (item.titleString.isNullOrEmpty().not()) title.text = item.titleString
            }
        }
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_txt)
        private val progress: TextView = itemView.findViewById(R.id.tv_progress)

        fun bind(statisticsHeaderModel: UIModel.StatisticsHeaderModel) {
            val item = statisticsHeaderModel.item
            // A headerTitle of 0 means no title resource, so the title is blanked instead of
            // looked up.
            if (item.headerTitle == 0) title.text = ""
            else title.text = itemView.context.getString(item.headerTitle)

            val formatTime = item.averageTime
            // A non-empty headerValue takes precedence over averageTime.
            if (item.headerValue.isNotEmpty()) progress.text = item.headerValue
            else if (formatTime != null) {
                // Each number is joined to its unit text with no space; for example, value 2 and
                // value2 30 give "2", the first unit, a space, "30" and the second unit, and a
                // titleRes2 of 0 shows only the first pair.
                val timeText = "${formatTime.value}${itemView.getStringRes(formatTime.titleRes)}"
                progress.text = timeText
                if (formatTime.titleRes2 != 0) {
                    progress.text =
                        "$timeText ${formatTime.value2}${itemView.getStringRes(formatTime.titleRes2)}"
                }
            }
            // the blank header after the topics: a recycled holder keeps no earlier row's value
            else progress.text = ""
        }
    }

    private inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_txt)
        private val progress: TextView = itemView.findViewById(R.id.tv_progress)

        fun bind(statisticsRowModel: UIModel.StatisticsRowModel) {
            val item = statisticsRowModel.item
            // A title of 0 means no resource, and the title is blanked so a recycled holder drops
            // its old title.
            if (item.title == 0) title.text = ""
            else title.text = itemView.context.getString(item.title)
            // value is shown as given, already formatted.
            progress.text = item.value
        }
    }

    private inner class GameProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val progress: TextView = itemView.findViewById(R.id.tv_progress)

        fun bind(statisticsGameProgressModel: UIModel.StatisticsGameProgressModel) {
            val item = statisticsGameProgressModel.item
            // gameProgress is shown as given, with no formatting here.
            progress.text = item.gameProgress
        }
    }
}
