package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getMcAnswerItemHeight
import com.pribevel.celebquiz.R
import com.pribevel.sealedClasses.UIModel

/**
 * The answers of a multiple-choice question, one row each, sharing the list's height. A row the
 * remove-an-answer hint took away is dimmed and takes no taps.
 */
class McAnswersAdapter(private val callback: McAnswerListener) :
    RecyclerView.Adapter<McAnswersAdapter.McAnswerViewHolder>() {

    enum class McAnswerState { ENABLED, REMOVED_BY_HINT }

    private val items = mutableListOf<UIModel.McAnswer>()

    fun setItems(items: List<UIModel>) {
        this.items.clear()
        this.items.addAll(items.filterIsInstance<UIModel.McAnswer>())
        notifyDataSetChanged()
    }

    fun removeAnswer(index: Int) {
        items[index].item.state = McAnswerState.REMOVED_BY_HINT
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): McAnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mc_answer, parent, false)
        view.layoutParams.height = parent.context.getMcAnswerItemHeight(parent.height, itemCount)
        return McAnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: McAnswerViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class McAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val answerText = itemView.findViewById<TextView>(R.id.tv_answer)

        fun bind(model: UIModel.McAnswer) {
            answerText.text = model.item.answer
            val enabled = model.item.state == McAnswerState.ENABLED
            itemView.isEnabled = enabled
            // The text, not the row: a change animation ends with the row's alpha back at 1
            answerText.alpha = if (enabled) 1f else 0.3f
            itemView.setOnClickListener { callback.onAnswerClicked(bindingAdapterPosition) }
        }
    }

    interface McAnswerListener {
        fun onAnswerClicked(index: Int)
    }
}
