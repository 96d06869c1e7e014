/*
 * Lists multiple-choice levels in a RecyclerView as open, locked, upcoming or loading rows,
 * mapping each model to a layout resource and a matching holder. setData replaces the models
 * together with the timer switch and the wait time. setLevelLoading flips one open level's spinner
 * in place, and setTimersDisabled rebinds every row so timers start or stop. An open row that was
 * tried but scored under 100% may run a CountDownTimer until the wait after its last try ends,
 * alternating the remaining time with the retry label. Each bind cancels any earlier timer, and
 * onViewRecycled cancels it when the row leaves. All taps reach LevelMcCallback.
 */
package app.adapters

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LevelMcLockItem
import com.pribevel.dataClasses.LevelMcOpenItem
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.db.models.LevelModel

import java.util.Locale

import app.util.AppUtils
import app.util.ScoreColor
import app.util.TimeUtils
import app.ui.extensions.preventDoubleClick

import com.pribevel.FeatureFlags

import com.pribevel.databinding.LevelMcOpenBinding
import com.pribevel.databinding.ItemLoadingBinding

import app.viewholders.LoadingViewHolder
import com.pribevel.sealedClasses.UIModel as UiModel

/**
 * itemWidth sets the width of every row, and callback receives every tap.
 */
class LevelMcAdapter(val itemWidth: Int, val callback: LevelMcCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds one loading model until setData is called, so a loading row shows first.
     */
    private val items = mutableListOf<UiModel>(UiModel.LoadingModel(LoadingStateItem()))
    /**
     * When true, open rows skip startCountdown on bind, so no timer runs.
     */
    private var timersDisabled = false
    /** Minutes to wait before a tried level can be played again. */
    private var waitingTimeBetweenLevels: Long = 0

    interface LevelMcCallback {
        fun onLockedLongClick(levelModel: LevelModel)
        fun onLevelSelected(levelModel: LevelModel)
        fun onLockedClick(levelModel: LevelModel)

    }

    /**
     * Changes the first open model whose levelNum matches and redraws only that row. The item
     * object is mutated in place, so the flag survives later rebinds. No match leaves everything
     * unchanged, and with duplicate numbers only the first match is touched.
     */
    fun setLevelLoading(levelNum: Int, loading: Boolean) {
        run loop@{
            for ((i, item) in items.withIndex()) {
                // Locked, upcoming and loading models are skipped.
                val level = item as? UiModel.LevelMcOpenModel ?: continue
                if (level.item.levelNum == levelNum) {
                    level.item.isLoading = loading
                    notifyItemChanged(i)
                    // return@loop leaves the run block, which ends the search after the first
                    // match.
                    return@loop
                }
            }
        }
    }

    /**
     * Stores the timer settings before refreshing, because the rebinds triggered by
     * notifyDataSetChanged read them.
     */
    fun setData(
            data: List<UiModel>,
            timersDisabled: Boolean,
            waitingTimeBetweenLevels: Long
    ) {
        this.timersDisabled = timersDisabled
        this.waitingTimeBetweenLevels = waitingTimeBetweenLevels
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A full rebind is needed because each open bind cancels its timer and starts a new one only
     * if timers are enabled. Turning timers off therefore stops every running countdown.
     */
    fun setTimersDisabled(timersDisabled: Boolean) {
        this.timersDisabled = timersDisabled
        notifyDataSetChanged()
    }

    /**
     * Layout resource IDs double as view types, and unknown models get the loading layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is UiModel.LevelMcOpenModel -> {
            R.layout.item_level_mc_open
        }

        is UiModel.LevelMcLockModel -> {
            R.layout.item_level_mc_lock
        }

        is UiModel.LevelSoonModel -> {
            R.layout.item_level_soon
        }

        else -> {
            R.layout.item_recycler_loading
        }
    }

    /**
     * Each cast matches because the holder was built for the view type derived from this same
     * item's class.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when {
            viewHolder is OpenViewHolder -> {
                viewHolder.bind(item as UiModel.LevelMcOpenModel)
            }

            viewHolder is LockViewHolder -> {
                viewHolder.bind(item as UiModel.LevelMcLockModel)
            }

            viewHolder is SoonViewHolder -> {
                viewHolder.bind()
            }

            viewHolder is LoadingViewHolder -> {
                viewHolder.bind(item as UiModel.LoadingModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This view is used by the lock and soon holders; the open and loading branches inflate
        // their own bindings.
        val view = inflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_level_mc_open -> {
                val binding = LevelMcOpenBinding.inflate(inflater, parent, false)
                OpenViewHolder(binding)
            }

            R.layout.item_level_mc_lock -> {
                LockViewHolder(view)
            }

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

    // A row leaving the list, or every row when its screen goes, stops its countdown
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is OpenViewHolder) holder.countDownTimer?.cancel()
    }

    inner class LockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var scoreView: TextView = itemView.findViewById(R.id.tv_score_to_unlock)
        private var levelNumView: TextView = itemView.findViewById(R.id.tv_level_num)

        fun bind(levelMcLockModel: UiModel.LevelMcLockModel) {
            val item = levelMcLockModel.item
            val context = itemView.context
            val view = itemView
            view.layoutParams.width = itemWidth

            // Locale.ENGLISH keeps the level number in Western digits regardless of the device
            // locale.
            val levelNum = String.format(Locale.ENGLISH, context.getString(R.string.level),
                    item.levelNum)
            levelNumView.text = levelNum
            scoreView.text = context.getString(R.string.locked_topic_text, item.scoreToUnlock)

            view.setOnClickListener { onItemClicked(this@LevelMcAdapter, item, it) }

            // Clearing the listener when the flag is off stops a recycled view from keeping an
            // earlier long-click handler.
            if (FeatureFlags.isFeatureEnabled()) {
                view.setOnLongClickListener {
                    onItemLongClicked(this@LevelMcAdapter, item, it)
                }
            } else {
                view.setOnLongClickListener(null)
            }
        }

        private fun onItemClicked(
                adapter: LevelMcAdapter,
                levelLockItem: LevelMcLockItem,
                view: View
        ) {
            view.preventDoubleClick(500L)
            adapter.callback.onLockedClick(levelLockItem.levelModel)
        }

        private fun onItemLongClicked(
                adapter: LevelMcAdapter,
                levelLockItem: LevelMcLockItem,
                view: View
        ): Boolean {
            adapter.callback.onLockedLongClick(levelLockItem.levelModel)
            // Returning true consumes the long press, so onItemClicked does not also run.
            return true
        }
    }

    inner class OpenViewHolder(private val binding: LevelMcOpenBinding) :
            RecyclerView.ViewHolder(binding.root) {
        private var levelNumView: TextView = binding.tvLevelNum
        private var questionsView: TextView = binding.tvQuestionsCount
        private var cardView: CardView = binding.cvAction
        private var completeIcon: ImageView = binding.ivComplete
        private var actionView: TextView = binding.tvAction
        private var resultView: TextView = binding.tvResult
        /**
         * Public so that onViewRecycled can cancel it. It holds the timer started by the latest
         * bind, if any.
         */
        var countDownTimer: CountDownTimer? = null
        private var progressBar: ProgressBar = binding.progressBar
        var timerView: TextView = binding.tvTimer
            private set

        fun bind(levelMcOpenModel: UiModel.LevelMcOpenModel) {
            val item = levelMcOpenModel.item
            val context = itemView.context
            val view = itemView
            view.layoutParams.width = itemWidth

            val levelNum = String.format(Locale.ENGLISH, context.getString(R.string.level),
                    item.levelNum)
            levelNumView.text = levelNum

            val questionsNumText = String.format(Locale.ENGLISH,
                    context.getString(R.string.questions_count),
                    item.levelModel.totalNumberOfQuestions)
            questionsView.text = questionsNumText

            // Cancelling first stops a timer left from a previous item on this reused holder from
            // writing over the new item's views. The timer view stays hidden until a new countdown
            // shows it.
            countDownTimer?.cancel()
            timerView.visibility = View.GONE

            if (item.levelModel.isTriedLevel) {
                val score = item.levelModel.scoreAsPercent
                // A perfect score shows the complete icon, and the card is made INVISIBLE rather
                // than GONE so it still takes up its space. Only lower scores offer retry and can
                // start a countdown.
                if (score == 100) {
                    completeIcon.visibility = View.VISIBLE
                    cardView.visibility = View.INVISIBLE
                    actionView.visibility = View.GONE
                } else {
                    completeIcon.visibility = View.INVISIBLE
                    cardView.visibility = View.VISIBLE
                    actionView.visibility = View.VISIBLE
                    val action = context.getString(R.string.retry)
                    actionView.text = action

                    if (!timersDisabled) startCountdown(context, actionView, item.levelModel.lastTimeTried)
                }
                resultView.visibility = View.VISIBLE
                // The result text and its colour both come from the same percentage, the colour
                // via ScoreColor.
                val result = context.getString(R.string.result, "$score%")
                resultView.text = result
                resultView.setTextColor(
                    ContextCompat.getColor(
                        context.applicationContext,
                        ScoreColor.getScoreColor(score)
                    )
                )
            } else {
                completeIcon.visibility = View.GONE
                cardView.visibility = View.VISIBLE
                actionView.visibility = View.VISIBLE
                resultView.visibility = View.GONE
                val action = context.getString(R.string.play)
                actionView.text = action
            }

            // Follows the flag set by setLevelLoading.
            if (item.isLoading) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }

            itemView.setOnClickListener { onItemClicked(this@LevelMcAdapter, item, it) }
            // The action card forwards to the row's own click, so tapping it selects the level
            // just as tapping the row does.
            cardView.setOnClickListener { onActionClicked(this, it) }
        }

        /**
         * Counts down the rest of the wait after lastTimeTried. If the wait converts to 1,800,000
         * ms and the level was tried 600,000 ms ago, the timer runs for 1,200,000 ms. Once the
         * wait has passed, no timer is created and the retry label stays visible.
         */
        private fun startCountdown(context: Context, actionView: TextView, lastTimeTried: Long) {
            val timeDiff = System.currentTimeMillis() - lastTimeTried
            val timePassIn = TimeUtils.minutesToMillis(waitingTimeBetweenLevels)

            if (timeDiff < timePassIn) {
                val timerDuration = timePassIn - timeDiff

                // Ticks once a second. The timer is stored so that bind and onViewRecycled can
                // cancel it.
                countDownTimer = object : CountDownTimer(timerDuration, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        timerView.text = AppUtils.formatClock(
                                context, millisUntilFinished)

                        // Alternate between the remaining time and the action label
                        val seconds = millisUntilFinished / 1000
                        // In each 7-second cycle the label shows for two seconds and the clock for
                        // five. With 14 or 15 seconds left the remainder is 0 or 1, so the label
                        // shows; with 16 left it is 2, so the clock shows.
                        if (seconds % 7 <= 1) {
                            timerView.visibility = View.GONE
                            actionView.visibility = View.VISIBLE
                        } else {
                            timerView.visibility = View.VISIBLE
                            actionView.visibility = View.GONE
                        }
                    }

                    // Restores the action label when the wait runs out.
                    override fun onFinish() {
                        timerView.visibility = View.GONE
                        actionView.visibility = View.VISIBLE
                    }
                }
                countDownTimer?.start()
            }
        }

        private fun onItemClicked(adapter: LevelMcAdapter, levelMcOpenItem: LevelMcOpenItem, view: View) {
            adapter.callback.onLevelSelected(levelMcOpenItem.levelModel)
        }

        private fun onActionClicked(holder: LevelMcAdapter.OpenViewHolder, view: View) {
            holder.itemView.performClick()
        }
    }

    /**
     * Upcoming rows keep their inflated layout, and binding sets nothing.
     */
    inner class SoonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {

        }
    }

}
