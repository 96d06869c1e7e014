/*
 * Shows the settings rows in a RecyclerView, starting from a loading placeholder until updateData
 * supplies row models and the base URL for flag images. Each row shows a title and an icon, and a
 * tap on its card reports the row type to the SettingsRowListener. The database-type row loads a
 * flag for the adapter's fixed dbTypeCode from that URL base and leaves it untinted. Other rows
 * show their icon resource tinted with the settings element color. setSoundEnabled swaps the sound
 * row's icon in its model and redraws that row.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.dataClasses.SettingsRowItem
import com.pribevel.enums.ESettingsRowType
import com.pribevel.enums.getImageForDbTypeCode
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.sealedClasses.UIModel
import app.viewholders.LoadingViewHolder

/**
 * dbTypeCode is fixed for the adapter's lifetime and chooses which flag the database-type row
 * loads.
 */
class SettingsAdapter(
    private val dbTypeCode: String,
    private val callback: SettingsRowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<UIModel>(UIModel.LoadingModel(LoadingStateItem()))
    /**
     * The prefix joined with the image name for dbTypeCode; updateData sets it before the rebind,
     * so bind reads the new value.
     */
    private var flagsImagesUrl: String = ""

    interface SettingsRowListener {
        fun onRowClick(type: ESettingsRowType)
    }

    fun updateData(data: List<UIModel>, flagsImagesUrl: String) {
        this.flagsImagesUrl = flagsImagesUrl
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only row models get the row layout; every other model, including the loading one, gets the
     * loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIModel.SettingsRowModel -> R.layout.item_settings_row
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout id chosen by getItemViewType is inflated directly as the holder's root view.
        val rootView = layoutInflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_settings_header -> SettingsHeaderViewHolder(rootView)
            R.layout.item_settings_row -> SettingsRowViewHolder(rootView)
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

        // The casts rely on each holder having been created for the layout chosen from the model
        // type at the same position.
        when (holder) {
            is SettingsHeaderViewHolder -> holder.bind()
            is SettingsRowViewHolder    -> holder.bind(item as UIModel.SettingsRowModel)
            is LoadingViewHolder        -> holder.bind(item as UIModel.LoadingModel)
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class SettingsHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind() {}
    }

    private inner class SettingsRowViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var cardView: CardView = itemView.findViewById(R.id.cv_root)
        private var titleView: TextView = itemView.findViewById(R.id.tv_title)
        private var iconView: ImageView = itemView.findViewById(R.id.iv_icon)

        fun bind(model: UIModel.SettingsRowModel) {
            val item: SettingsRowItem = model.item
            titleView.text = itemView.context.getString(item.titleRes)
            // A flag still loading for the row this holder showed before must not replace this icon
            Glide.with(itemView.context).clear(iconView)
            // Every row, the flag row included, first shows its own icon resource.
            iconView.setImageResource(item.iconRes)

            // The flag row gets a transparent tint, which under SRC_ATOP leaves the flag's colors
            // unchanged; other rows are tinted with the settings element color.
            val color = if(item.rowType == ESettingsRowType.CHANGE_DB_TYPE) {
                Glide.with(itemView.context)
                    .load(flagsImagesUrl + getImageForDbTypeCode(dbTypeCode))
                    .into(iconView)
                Color.TRANSPARENT
            } else {
                ContextCompat.getColor(itemView.context, R.color.settings_item_elements_color)
            }

            // A filter is set on every bind, so a reused holder never keeps the tint of the row it
            // showed before.
            iconView.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP
                )

            // The listener is replaced on each bind, so a tap reports the current row's type.
            cardView.setOnClickListener {
                callback.onRowClick(item.rowType)
            }
        }
    }

    /**
     * Changes the icon in the model itself, so later rebinds show it too, and redraws only the
     * sound row; with no sound row, nothing happens.
     */
    fun setSoundEnabled(enabled: Boolean) {
        items.forEachIndexed { index, item ->
            if (item is UIModel.SettingsRowModel) {
                if (item.item.rowType == ESettingsRowType.SOUNDS) {
                    item.item.iconRes = if (enabled) R.drawable.ic_sound_on else R.drawable.ic_sound_off
                    notifyItemChanged(index)
                }
            }
        }
    }
}
