/*
 * Shows the about screen as a RecyclerView list: a loading placeholder until replaceItems supplies
 * header and row models, then a title or a text row per item. getItemViewType maps each model
 * subtype to a layout id. That id comes back as viewType in onCreateViewHolder to pick the holder,
 * and onBindViewHolder casts the item to the matching model. Row taps go to the AboutRowListener
 * with the row's type. updateFirebaseToken rewrites the text of token rows in place and redraws
 * only those positions.
 */
package app.adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.enums.EAboutRowType
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder

/**
 * The listener is held for the adapter's lifetime, and each row holder reports its taps to it.
 */
class AboutAdapter(
    private val callback: AboutRowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with one loading model so a placeholder shows before the first replaceItems call;
     * only replaceItems and updateFirebaseToken change this list afterwards.
     */
    private val items = mutableListOf<UIModel>(UIModel.LoadingModel(LoadingStateItem()))

    interface AboutRowListener {
        fun onRowClick(type: EAboutRowType)
    }

    /**
     * Puts the given models in place of all current ones, placeholder included, and redraws the
     * whole list because no per-item diff is made.
     */
    fun replaceItems(data: List<UIModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly; any model other than header or row, such as the loading one, gets the loading
        // layout.
        return when (items[position]) {
            is UIModel.AboutHeaderModel -> R.layout.item_about_header
            is UIModel.AboutRowModel -> R.layout.item_about_row
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_about_header -> AboutHeaderViewHolder(rootView)
            R.layout.item_about_row -> AboutRowViewHolder(rootView)
            else -> LoadingViewHolder(
                ItemLoadingBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The casts hold because each holder was created for the layout that getItemViewType chose
        // from the model type at the same position.
        when (holder) {
            is AboutHeaderViewHolder -> holder.bind(item as UIModel.AboutHeaderModel)
            is AboutRowViewHolder -> holder.bind(item as UIModel.AboutRowModel)
            is LoadingViewHolder -> holder.bind(item as UIModel.LoadingModel)
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class AboutHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(model: UIModel.AboutHeaderModel) {
            val item = model.item
            // Header models carry a string resource id, which is resolved against the view's
            // context at bind time.
            titleView.text = itemView.context.getString(item.titleRes)
        }
    }

    private inner class AboutRowViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.tv_txt)

        fun bind(model: UIModel.AboutRowModel) {
            val item = model.item
            textView.text = item.text

            // Makes links inside the text followable, while the click listener below still reports
            // the row type on taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setOnClickListener {
                callback.onRowClick(item.rowType)
            }
        }
    }

    /**
     * Scans every item, so each token row gets the token. The text is written into the model
     * itself, so later rebinds keep it, and only the changed position is redrawn. With no token
     * row, nothing changes.
     */
    fun updateFirebaseToken(firebaseToken: String) {
        items.forEachIndexed { index, item ->
            if (item is UIModel.AboutRowModel) {
                if (item.item.rowType == EAboutRowType.FIREBASE_TOKEN) {
                    item.item.text = firebaseToken
                    notifyItemChanged(index)
                }
            }
        }
    }
}
