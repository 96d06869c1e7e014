/*
 * Shows topic cards as open, locked or coming-soon rows, or a loading row for any other model, and
 * forwards taps to the listener. The list starts with one loading model, so a spinner row appears
 * until updateItems supplies data. Each model class maps to a layout id used as the view type, and
 * the bind step casts the item back to that class. Open and locked cards are given the width
 * passed at construction and load their thumbnail through Glide.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.bumptech.glide.Glide
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.db.models.TopicModel
import com.pribevel.databinding.ItemLoadingBinding
import app.ui.extensions.getTopicTitle
import app.ui.extensions.preventDoubleClick
import com.pribevel.FeatureFlags
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder
import java.util.Locale

class TopicAdapter(
    val itemWidth: Int,
    val topicCallback: TopicActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dbTypeCode = ""
    /**
     * Starts with a single loading row, so getItemCount returns 1 before the first update.
     */
    private var items: MutableList<UIModel> =
        mutableListOf(UIModel.LoadingModel(LoadingStateItem()))

    /**
     * Stores the code, replaces every row and redraws the whole list; no per-item change events
     * are sent.
     */
    fun updateItems(items: List<UIModel>, dbTypeCode: String) {
        this.dbTypeCode = dbTypeCode
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is UIModel.TopicOpenModel -> R.layout.item_topic_open
            is UIModel.TopicLockModel -> R.layout.item_topic_lock
            is UIModel.TopicSoonModel -> R.layout.item_topic_soon
            else -> R.layout.item_recycler_loading
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TopicOpenViewHolder -> holder.bind(item as UIModel.TopicOpenModel)
            is TopicLockViewHolder -> holder.bind(item as UIModel.TopicLockModel)
            is TopicSoonViewHolder -> holder.bind()
            is LoadingViewHolder -> holder.bind(item as UIModel.LoadingModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_topic_open -> TopicOpenViewHolder(itemView)
            R.layout.item_topic_lock -> TopicLockViewHolder(itemView)
            R.layout.item_topic_soon -> TopicSoonViewHolder(itemView)
            else -> LoadingViewHolder(ItemLoadingBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getItemCount() = items.size

    inner class TopicOpenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val progressView = itemView.findViewById<TextView>(R.id.tv_progress)
        private val topicImageView = itemView.findViewById<ImageView>(R.id.iv_thumbnail)
        private val progressBar =
            itemView.findViewById<TextRoundCornerProgressBar>(R.id.pb_original_img)

        fun bind(item: UIModel.TopicOpenModel) {
            val topicOpenItem = item.item
            // Applied on every bind, so each open card takes the width given to the adapter.
            itemView.layoutParams.width = itemWidth
            titleView.text = topicOpenItem.topicModel.getTopicTitle()
            Glide.with(itemView.context)
                .load(topicOpenItem.imageUrl)
                .into(topicImageView)

            progressView.text =
                "${topicOpenItem.totalSolvedQuestions}/${topicOpenItem.totalQuestions}"
            // Float division turns the count into a percentage: 3 solved of 12 gives 0.25 * 100 =
            // 25. With zero totalQuestions it does not throw, and the result is NaN or infinity.
            val progress =
                (topicOpenItem.totalSolvedQuestions.toFloat() / topicOpenItem.totalQuestions) * 100
            progressBar.progress = progress
            itemView.setOnClickListener {
                topicCallback.onTopicOpened(topicOpenItem.topicModel)
            }
        }
    }

    inner class TopicLockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val lockTextView = itemView.findViewById<TextView>(R.id.tv_lock_text)
        private val topicImageView = itemView.findViewById<ImageView>(R.id.iv_thumbnail)

        fun bind(item: UIModel.TopicLockModel) {
            val topicLockItem = item.item
            val context = itemView.context
            itemView.layoutParams.width = itemWidth
            titleView.text = topicLockItem.topicModel.getTopicTitle()
            // A topic flagged as locked shows its unlock price. Otherwise the text is formatted
            // with questionsToOpen.
            if (topicLockItem.isLocked) {
                lockTextView.text = itemView.context.getString(
                    R.string.purchase_locked_topic_text,
                    topicLockItem.priceToUnlock
                )
            } else {
                // Formatting with Locale.ENGLISH keeps the number in ASCII digits whatever the
                // device locale.
                lockTextView.text = String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.locked_topic_text),
                    topicLockItem.questionsToOpen
                )
            }
            Glide.with(itemView.context)
                .load(topicLockItem.imageUrl)
                .into(topicImageView)

            // The clicked view goes through preventDoubleClick with 500L before the locked-topic
            // callback runs.
            itemView.setOnClickListener {
                it.preventDoubleClick(500L)
                topicCallback.onTopicLocked(topicLockItem.topicModel)
            }

            // A long click opens a locked topic only when the flag allows it
            if (FeatureFlags.isTopicLongClickEnabled()) {
                itemView.setOnLongClickListener {
                    topicCallback.onTopicOpened(topicLockItem.topicModel)
                    true
                }
            } else {
                // Clearing the listener matters because holders are recycled. Without it, a view
                // that once had the long click enabled would keep opening topics after the flag
                // turns off.
                itemView.setOnLongClickListener(null)
            }
        }
    }

    inner class TopicSoonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nothing is bound; the row shows only what its layout holds.
         */
        fun bind() {

        }
    }

    /**
     * Open cards call onTopicOpened, as do locked cards on a long click when the flag allows it. A
     * plain tap on a locked card calls onTopicLocked.
     */
    interface TopicActionListener {
        fun onTopicOpened(topic: TopicModel)
        fun onTopicLocked(topic: TopicModel)
    }
}
