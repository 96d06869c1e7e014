/*
 * Lists the premium benefits in a RecyclerView, one row per EPremiumItem read from
 * QuizConfig.premiumItems when the adapter is built. Every row uses the same layout. Binding
 * resolves the item's text resource and either shows its image or hides the image view when the
 * item has none.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.QuizConfig
import com.pribevel.celebquiz.R
import com.pribevel.enums.EPremiumItem

class PremiumGainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction, and nothing in the adapter changes it later.
     */
    private var items: List<EPremiumItem> = QuizConfig.premiumItems

    private inner class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var iconView: ImageView = itemView.findViewById(R.id.iv_image)
        private var descriptionView: TextView = itemView.findViewById(R.id.tv_desc)

        fun bind(item: EPremiumItem) {
            descriptionView.text = itemView.context.getString(item.textRes)
            val imageRes = item.imageRes
            // An image id of 0 means no image, so the view is collapsed; the else branch resets
            // visibility because a reused holder may have hidden it.
            if(imageRes == 0) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(imageRes)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PremiumViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_market_premium_gain, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Indexes by the holder's bindingAdapterPosition rather than by the position argument.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = (holder as PremiumViewHolder).bind(items[holder.bindingAdapterPosition])
}
