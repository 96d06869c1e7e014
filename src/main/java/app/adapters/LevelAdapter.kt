/*
 * Fills a RecyclerView with level rows (open, locked, upcoming or a loading placeholder) from a
 * list of UI models. setData replaces the whole list and the animation setting, then refreshes
 * every row. getItemViewType maps each model to a layout resource, onCreateViewHolder inflates
 * that layout and picks the matching holder, and onBindViewHolder casts the model back to the type
 * that holder expects. Taps go out through LevelCallback: an open row selects its level, a locked
 * row reports a locked click, and when the feature flag is on a long press on a locked row also
 * selects that level.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LevelLockItem
import com.pribevel.dataClasses.LevelOpenItem
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.db.models.LevelModel

import java.util.Locale

import app.util.StringUtils
import app.ui.extensions.preventDoubleClick

import com.pribevel.FeatureFlags

import com.pribevel.databinding.ItemLoadingBinding

import app.viewholders.LoadingViewHolder
import com.pribevel.sealedClasses.UIModel as UiModel

/**
 * itemWidth is applied to every level row's width on bind, and levelsCallback receives all taps
 * from the rows.
 */
class LevelAdapter(val itemWidth: Int, val levelsCallback: LevelCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with a single loading model, so the list shows a loading row until setData is first
     * called.
     */
    private var items = mutableListOf<UiModel>(UiModel.LoadingModel(LoadingStateItem()))
    /**
     * Read by OpenViewHolder on each bind. Only setData changes it, so a new value reaches the
     * rows only through the full refresh that follows.
     */
    var animationEnabled = true
        private set

    interface LevelCallback {
        fun onLockedClick(levelModel: LevelModel)
        fun onLevelSelected(levelModel: LevelModel)

    }

    /**
     * Clears and refills the adapter's own list, then notifyDataSetChanged rebinds every row so
     * the models and view types stay in step. There is no per-item diffing.
     */
    fun setData(
            newData: List<UiModel>,
            animationEnabled: Boolean
    ) {
        this.animationEnabled = animationEnabled
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Layout resource IDs serve as view types, which lets onCreateViewHolder inflate viewType
     * directly. Any model not listed here, such as LoadingModel, falls to the loading layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is UiModel.LevelOpenModel -> {
            R.layout.item_level_open
        }

        is UiModel.LevelLockModel -> {
            R.layout.item_level_lock
        }

        is UiModel.LevelSoonModel -> {
            R.layout.item_level_soon
        }

        else -> {
            R.layout.item_recycler_loading
        }
    }

    /**
     * Each cast matches because the holder was created for the view type derived from this same
     * item's class. Changing items without a notify call would break that link.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when {
            holder is OpenViewHolder -> {
                holder.bind(item as UiModel.LevelOpenModel)
            }

            holder is LockViewHolder -> {
                holder.bind(item as UiModel.LevelLockModel)
            }

            holder is SoonViewHolder -> {
                holder.bind()
            }

            holder is LoadingViewHolder -> {
                holder.bind(item as UiModel.LoadingModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The loading branch inflates its own binding, so this view is used only by the lock, open
        // and soon holders.
        val view = inflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_level_lock ->
                LockViewHolder(view)

            R.layout.item_level_open ->
                OpenViewHolder(view)

            R.layout.item_level_soon -> {
                SoonViewHolder(view)
            }

            else -> {
                val binding = ItemLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class LockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var requirementsView: TextView = itemView.findViewById(R.id.tv_level_requirements)
        private var levelNumView: TextView = itemView.findViewById(R.id.tv_level_num)

        fun bind(levelLockModel: UiModel.LevelLockModel) {
            val levelItem = levelLockModel.item
            val view = itemView
            // Width is set on every bind, so each row takes the adapter's width whatever the
            // layout declares.
            view.layoutParams.width = itemWidth
            val context = view.context

            // Locale.ENGLISH keeps the level number in Western digits regardless of the device
            // locale.
            val levelNum = String.format(
                Locale.ENGLISH, context.getString(R.string.level),
                levelItem.levelNum
            )
            levelNumView.text = levelNum

            requirementsView.text = StringUtils.getLockedLevelText(context, levelItem.questionsLeftToSolveToUnlock)

            view.setOnClickListener { onItemClicked(this@LevelAdapter, levelItem, it) }

            // When the flag is off the listener is cleared, so a recycled view never keeps a
            // long-click handler from an earlier bind.
            if (FeatureFlags.isFeatureEnabled()) {
                view.setOnLongClickListener {
                    onItemLongClicked(this@LevelAdapter, levelItem, it)
                }
            } else {
                view.setOnLongClickListener(null)
            }
        }

        private fun onItemClicked(
                adapter: LevelAdapter,
                levelLockItem: LevelLockItem,
                view: View
        ) {
            view.preventDoubleClick(500L)
            adapter.levelsCallback.onLockedClick(levelLockItem.levelModel)
        }

        private fun onItemLongClicked(
                adapter: LevelAdapter,
                levelLockItem: LevelLockItem,
                view: View
        ): Boolean {
            adapter.levelsCallback.onLevelSelected(levelLockItem.levelModel)
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            return true
        }
    }

    inner class OpenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var levelNumView: TextView = itemView.findViewById(R.id.tv_level_num)
        private var progressText: TextView = itemView.findViewById(R.id.tv_progress)
        private var progressBar: RoundCornerProgressBar = itemView.findViewById(R.id.pb_original_img)
        private var completeText: TextView = itemView.findViewById(R.id.tv_complete)
        private var completeIcon: ImageView = itemView.findViewById(R.id.iv_complete)

        fun bind(levelOpenModel: UiModel.LevelOpenModel) {
            val levelItem = levelOpenModel.item
            val view = itemView
            view.layoutParams.width = itemWidth
            val context = view.context

            val levelNum = String.format(
                Locale.ENGLISH, context.getString(R.string.level),
                levelItem.levelNum
            )
            levelNumView.text = levelNum

            // The bar's animation follows the setting passed to the last setData.
            if (animationEnabled) progressBar.enableAnimation()
            else progressBar.disableAnimation()

            // Both branches set all four views because holders are reused. A completed row hides
            // its progress; otherwise progress shows as solved over total, so 7 solved of 20 gives
            // "7/20".
            if (levelItem.isLevelCompleted) {
                progressBar.visibility = View.GONE
                progressText.visibility = View.GONE
                completeText.visibility = View.VISIBLE
                completeIcon.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.VISIBLE
                progressText.visibility = View.VISIBLE
                completeText.visibility = View.GONE
                completeIcon.visibility = View.GONE
                progressBar.setProgress(levelItem.completionPercent)
                progressText.text = "${levelItem.totalSolvedQuestions}/${levelItem.totalQuestions}"
            }

            view.setOnClickListener { onItemClicked(this@LevelAdapter, levelItem, it) }
        }

        private fun onItemClicked(adapter: LevelAdapter, levelOpenItem: LevelOpenItem, view: View) {
            adapter.levelsCallback.onLevelSelected(levelOpenItem.levelModel)
        }
    }

    /**
     * Upcoming rows show their layout as inflated, and binding sets nothing.
     */
    inner class SoonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {

        }
    }
}
