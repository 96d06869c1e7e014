/*
 * Shows question cells, starting with a loading placeholder until updateData supplies question
 * models and the topic type. updateData sets one cell height for the whole batch from the first
 * model: the full cellWidth, or 80% of it for emoji questions. Each QuestionViewHolder binds the
 * question image, a check mark or a time medal depending on topic type, a corner radius, and a
 * dark overlay for solved questions. A card tap reports the question, its 1-based position and the
 * item count to the QuestionClickListener. Because bind reads topicType and questionWidth,
 * updateData sets them before the notifyDataSetChanged that rebinds the cells.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import com.pribevel.customViews.QuestionImageLayout
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.EQuestionImageType
import com.pribevel.enums.ETopicType
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.databinding.ItemQuestionBinding
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder
import app.ui.extensions.dpToPx

/**
 * cellWidth is each cell's width in pixels and the base for its height, badge size and corner
 * radius.
 */
class QuestionAdapter(
    val cellWidth: Int,
    val callback: QuestionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<UIModel>(UIModel.LoadingModel(LoadingStateItem()))
    /**
     * The height given to every cell; it stays 0 until updateData receives a list whose first item
     * is a question.
     */
    private var questionWidth: Int = 0
    private var dbTypeCode: String = ""
    /**
     * Decides which badge style and corner radius bind applies.
     */
    private var topicType: ETopicType = ETopicType.TYPE_NORMAL

    interface QuestionClickListener {
        fun onQuestionClick(question: QuestionModel, position: Int, questionsCount: Int)
    }

    inner class QuestionViewHolder(
        private val binding: ItemQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val layoutRoot: ViewGroup = binding.layoutRoot
        private val card: CardView = binding.cvQuestion
        private val checkIcon: ImageView = binding.ivChecked
        private val badgeIcon = binding.ivBadge
        private val questionImage = binding.layoutQuestionImage

        /**
         * Border color passed to the question image, resolved once per holder.
         */
        private var defaultBorderColor: Int = ContextCompat.getColor(
            itemView.context,
            R.color.dark_gray
        )
        private val darkOverlay = binding.viewDark.root

        init {
            // The listener is set once per holder, so the position is looked up at tap time, and a
            // pending or stale position yields null, which drops the tap. Tapping the third of 20
            // cells reports position 3 and count 20.
            card.setOnClickListener {
                questionModelAt(bindingAdapterPosition)?.let { callback.onQuestionClick(it, bindingAdapterPosition + 1, itemCount) }
            }
        }

        fun bind(model: UIModel.QuestionModel) {
            val item = model.item
            // Sized on every bind, so a reused holder takes the questionWidth of the current data.
            layoutRoot.layoutParams.width = cellWidth
            // Width is always cellWidth, while height is the batch-wide questionWidth, so emoji
            // cells come out 80% as tall as they are wide.
            layoutRoot.layoutParams.height = questionWidth

            questionImage.bindQuestion(
                item.question,
                QuestionImageLayout.Mode.BADGE,
                defaultBorderColor,
                topicType
            )

            // The 8dp value stays only for topic types that neither branch below handles.
            var cornerRadius = 8.dpToPx().toFloat()
            when(topicType) {
                ETopicType.TYPE_NORMAL, ETopicType.TYPE_MC -> {
                    badgeIcon.visibility = View.GONE
                    checkIcon.visibility = if (item.question.status == QuestionModel.STATUS_SOLVED) View.VISIBLE else View.INVISIBLE
                    cornerRadius = itemView.context.resources.getDimension(R.dimen.all_questions_item_radius)
                } ETopicType.TYPE_FTD -> {
                    checkIcon.visibility = View.INVISIBLE
                    if (item.question.status == QuestionModel.STATUS_SOLVED) {
                        badgeIcon.visibility = View.VISIBLE

                        // The medal is a third of the cell width, for example 100px for a 300px
                        // cell.
                        val size = cellWidth / 3
                        badgeIcon.layoutParams.width  = size
                        badgeIcon.layoutParams.height = size

                        // The medal image is picked from the question's solving time.
                        badgeIcon.setImageResource(QuestionModel.getMedalResForTime(item.question.solvingTime))
                    } else {
                        badgeIcon.visibility = View.INVISIBLE
                    }
                    // Half the cell width, for example 150 for a 300px cell, gives a circle when
                    // the cell is square.
                    cornerRadius = cellWidth / 2f
                } else -> {}
            }
            card.radius = cornerRadius

            // Reads out the cell's 1-based position after the label text.
            card.contentDescription = "${itemView.context.getString(R.string.question_badge_cv)} ${bindingAdapterPosition + 1}"

            // The overlay dims solved questions in every topic type.
            darkOverlay.visibility = if (item.question.status == QuestionModel.STATUS_SOLVED) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Gives null for a position outside the list, such as NO_POSITION while a change is pending.
     */
    private fun itemAt(position: Int): UIModel? {
        return items.getOrNull(position)
    }

    /**
     * Gives the question only when the item at that position is a question model; loading items
     * and out-of-range positions give null.
     */
    private fun questionModelAt(bindingAdapterPosition: Int): QuestionModel? {
        val item = itemAt(bindingAdapterPosition)
        return if (item is UIModel.QuestionModel) {
            item.item.question
        } else {
            null
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIModel.QuestionModel -> R.layout.item_question
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Holder types not created by this adapter are ignored.
        when (holder) {
            is QuestionViewHolder -> holder.bind(item as UIModel.QuestionModel)
            is LoadingViewHolder -> holder.bind(item as UIModel.LoadingModel)
            else -> {}
        }
    }

    /**
     * Replaces all items and the topic settings together; because only the first model sets the
     * height, a list mixing emoji and other questions gets a single height.
     */
    fun updateData(newData: List<UIModel>, dbTypeCode: String, topicType: ETopicType) {
        this.dbTypeCode = dbTypeCode
        this.topicType = topicType
        items.clear()
        items.addAll(newData)

        // Emoji questions get smaller cells
        val firstModel = itemAt(0)
        // If the first item is not a question, as with an empty list or a loading model,
        // questionWidth keeps its previous value.
        if(firstModel is UIModel.QuestionModel) {
            var screenWidth = cellWidth
            if(firstModel.item.question.questionImageType == EQuestionImageType.TYPE_EMOJI) {
                // For example, a cellWidth of 300 gives 240 for emoji questions.
                screenWidth = (screenWidth * 0.8).toInt()
            }
            questionWidth = screenWidth
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.item_question) {
            QuestionViewHolder(ItemQuestionBinding.inflate(layoutInflater, parent, false))
        } else {
            LoadingViewHolder(ItemLoadingBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size
}
