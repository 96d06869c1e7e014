/*
 * Lists db types with a radio mark on the current one, a completion percentage and a flag image,
 * and reports taps on other types through OnDbTypeSelectedListener. Until updateItems supplies
 * data the list holds one loading row. Which row is current comes from each item's isCurrentDbType
 * flag, not from state kept by the adapter, so a change only shows after new data is passed in.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.enums.EDbType
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder

class DbTypeAdapter(
    private val callback: OnDbTypeSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<UIModel> = mutableListOf<UIModel>().apply { add(UIModel.LoadingModel(LoadingStateItem())) }
    /**
     * Prefix joined with each type's image name to build the flag URL.
     */
    private var flagsImagesUrl = ""

    /**
     * The URL is stored before the redraw so rows bound by notifyDataSetChanged already use it;
     * the whole list is replaced, with no per-item diffing.
     */
    fun updateItems(data: List<UIModel>, flagsImagesUrl: String) {
        this.flagsImagesUrl = flagsImagesUrl
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Layout ids double as view types; anything but DbTypeModel, such as the initial loading
     * model, gets the loading layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UIModel.DbTypeModel -> R.layout.item_change_db_type
        else -> R.layout.item_recycler_loading
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]
        when (holder) {
            is DbTypeViewHolder -> holder.bind(item as UIModel.DbTypeModel)
            is LoadingViewHolder -> holder.bind(item as UIModel.LoadingModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_change_db_type -> DbTypeViewHolder(view)
            else -> return LoadingViewHolder(ItemLoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount() = items.size

    private inner class DbTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.layout_root)
        private val currentDbTypeRadio: MaterialRadioButton = itemView.findViewById(R.id.cb_current_db_type)
        private val dbTypeName: TextView = itemView.findViewById(R.id.tv_db_type_name)
        private val completionPercent: TextView = itemView.findViewById(R.id.tv_completion_percent)
        private val flagImage: ImageView = itemView.findViewById(R.id.iv_flag)

        fun bind(dbTypeModel: UIModel.DbTypeModel) {
            val item = dbTypeModel.item
            dbTypeName.text = itemView.context.getString(item.eDbType.titleRes)
            // Set on every bind because a recycled holder keeps the previous row's checked state.
            currentDbTypeRadio.isChecked = item.isCurrentDbType
            // For example, a completePercent of 40 shows as "40%".
            completionPercent.text = "${item.completePercent}%"
            // Glide loads the flag from flagsImagesUrl followed by the type's image name.
            Glide.with(itemView.context)
                .load(flagsImagesUrl + item.eDbType.image)
                .into(flagImage)
            // The current db type is not selectable again
            if (item.isCurrentDbType) rootLayout.setOnClickListener(null)
            else rootLayout.setOnClickListener {
                // Only rows that are not current get this listener; the current row's listener is
                // cleared on each bind, so a recycled holder keeps no earlier handler.
                callback.onDbTypeSelected(item.eDbType)
            }
        }
    }

    interface OnDbTypeSelectedListener {
        fun onDbTypeSelected(dbType: EDbType)
    }
}
