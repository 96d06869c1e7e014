/*
 * Shows db types in a RecyclerView with one row highlighted as chosen, starting with a single
 * loading row until updateItems supplies data. updateItems stores the flag URL prefix, marks the
 * row whose type code matches the current one, replaces the list and redraws it. A tap on an
 * unhighlighted row moves selectedPosition, redraws the old and new rows and reports the type
 * through ChooseDbTypeListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.enums.EDbType
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder

class ChooseDbTypeAdapter(
    private val callback: ChooseDbTypeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with one loading model so a spinner row shows until updateItems replaces it.
     */
    private var items: MutableList<UIModel> = mutableListOf<UIModel>().apply { add(UIModel.LoadingModel(LoadingStateItem())) }
    /**
     * Index of the highlighted row, shared by updateItems and every holder's click handler;
     * NO_POSITION means no row is highlighted.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var imagesUrl = ""

    fun updateItems(data: List<UIModel>, currentDbTypeCode: String, flagsImagesUrl: String) {
        this.imagesUrl = flagsImagesUrl
        // Preselect the item of the current db type
        data.forEachIndexed { index, uiModel ->
            if (uiModel is UIModel.DbTypeModel) {
                // If several entries share the code, the last one wins; if none match,
                // selectedPosition keeps its earlier value.
                when (currentDbTypeCode) {
                    uiModel.item.eDbType.code -> selectedPosition = index
                }
            }
        }
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate viewType directly;
     * any other model, such as the loading one, maps to the loading layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UIModel.DbTypeModel -> R.layout.item_choose_db_type
        else -> R.layout.item_recycler_loading
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]
        when (holder) {
            is ChooseDbTypeViewHolder -> holder.bind(item as UIModel.DbTypeModel)
            is LoadingViewHolder -> holder.bind(item as UIModel.LoadingModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_choose_db_type -> ChooseDbTypeViewHolder(view)
            else -> return LoadingViewHolder(ItemLoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount() = items.size

    private inner class ChooseDbTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: ViewGroup = itemView.findViewById(R.id.layout_root)
        private val dbTypeName: TextView = itemView.findViewById(R.id.tv_db_type)
        private val flagImage: ImageView = itemView.findViewById(R.id.iv_flag)

        fun bind(dbTypeModel: UIModel.DbTypeModel) {
            val item = dbTypeModel.item
            dbTypeName.text = itemView.context.getString(item.eDbType.titleRes)

            Glide.with(itemView.context)
                .load(imagesUrl + item.eDbType.image)
                .into(flagImage)

            // The selected row gets no listener, so tapping it again does nothing; both branches
            // reset the background and listener because holders are recycled.
            when (bindingAdapterPosition) {
                selectedPosition -> {
                    rootLayout.setBackgroundResource(R.drawable.background_db_type_selected)
                    itemView.setOnClickListener(null)
                }
                else -> {
                    rootLayout.setBackgroundResource(R.drawable.background_db_type)
                    itemView.setOnClickListener {
                        // Example: with row 1 selected, tapping row 3 sets selectedPosition to 3
                        // and rebinds rows 3 and 1, so row 1 regains its plain background and its
                        // listener.
                        val previousPosition = selectedPosition
                        selectedPosition = bindingAdapterPosition
                        notifyItemChanged(selectedPosition)
                        // Skipped when nothing was selected yet, since NO_POSITION is not a row to
                        // notify.
                        if (previousPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(previousPosition)
                        }
                        callback.onDbTypeSelected(item.eDbType)
                    }
                }
            }
        }
    }

    interface ChooseDbTypeListener {
        fun onDbTypeSelected(dbType: EDbType)
    }
}
