package app.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribevel.sealedClasses.UIModel

/**
 * The loading row of every list; its layout (item_loading) shows a spinner and binds no data.
 */
class LoadingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: UIModel.LoadingModel) {}
}
