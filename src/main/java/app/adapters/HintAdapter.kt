/*
 * Shows a list of hint rows, plus a loading row for any other model, and reports a tapped hint to
 * the listener. Each row model's class picks a layout id, and that id doubles as the view type
 * that onCreateViewHolder turns into a holder. onBindViewHolder then casts the item back to the
 * model class that holder expects.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import com.pribevel.enums.EHint
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder

class HintAdapter(
    private var items: MutableList<UIModel> = mutableListOf(),
    private val callback: HintActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clears and refills the same list object, so a list handed to the constructor is changed in
     * place, and then redraws the whole list.
     */
    fun updateItems(items: List<UIModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is UIModel.HintRowModel -> R.layout.item_hint
            else -> R.layout.item_recycler_loading
        }

    /**
     * Each cast matches the model type that getItemViewType chose for this position, so it holds
     * only while items does not change between those calls without a notify.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HintViewHolder -> holder.bind(items[position] as UIModel.HintRowModel)
            is LoadingViewHolder -> holder.bind(items[position] as UIModel.LoadingModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_hint -> HintViewHolder(itemView)
            else -> LoadingViewHolder(ItemLoadingBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class HintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView = itemView.findViewById<CardView>(R.id.cv_hint)
        private val hintText = itemView.findViewById<TextView>(R.id.tv_hint)
        private val hintAmountText = itemView.findViewById<TextView>(R.id.tv_hint_amount)

        fun bind(item: UIModel.HintRowModel) {
            val hintRowItem = item.item
            hintText.text = itemView.context.getString(hintRowItem.eHint.textRes)
            hintAmountText.text = hintRowItem.eHint.rewardAmount.toString()
            // The listener is set again on every bind, so a recycled card reports the hint it now
            // shows rather than an earlier one.
            cardView.setOnClickListener {
                callback.onHintSelected(hintRowItem.eHint)
            }
        }
    }

    interface HintActionListener {
        fun onHintSelected(hint: EHint)
    }
}
