/*
 * Shows a market screen as a RecyclerView list of mixed rows: header, own-game, reward, premium,
 * rate-us, in-app product and a loading placeholder. The adapter owns a mutable list of UIModel
 * items. getItemViewType maps each item's subtype to a layout id, onCreateViewHolder inflates that
 * layout into the matching holder, and onBindViewHolder casts the item back for that holder. The
 * mark and remove methods change item flags or the list in place and notify only the affected row,
 * while setItems replaces everything. Clicks go out through Listener, and some row state is
 * changed here before the callback runs.
 */
package app.adapters

import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.LoadingStateItem
import com.pribevel.databinding.ItemLoadingBinding
import com.pribevel.db.models.GameModel
import com.pribevel.enums.EMarketNormalRowType
import com.pribevel.sealedClasses.UIModel
import app.ui.extensions.formatTwoDecimals
import app.ui.extensions.getStringRes
import app.ui.extensions.getStringResWithArg
import app.util.StringUtils
import app.viewholders.LoadingViewHolder
import com.pribevel.FeatureFlags

class MarketAdapter(
    private val callback: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each view type is a layout resource id, so onCreateViewHolder can pass viewType straight to
     * inflate; the ids are distinct, which keeps the view types distinct.
     */
    companion object {
        private const val ITEM_LOADING = R.layout.item_recycler_loading
        private const val ITEM_HEADER = R.layout.item_market_header
        private const val ITEM_OUR_GAME_ROW = R.layout.item_market_our_game_row
        private const val ITEM_NORMAL_ROW = R.layout.item_market_normal_row
        private const val ITEM_PREMIUM = R.layout.item_market_premium
        private const val ITEM_RATE_US_ROW = R.layout.item_market_rate_us_row
        private const val ITEM_IAB_ROW = R.layout.item_market_iab_row
    }

    /**
     * Starts with one loading item, so the list shows a loading row until setItems replaces it.
     */
    private val items: MutableList<UIModel> = mutableListOf(UIModel.LoadingModel(LoadingStateItem()))

    /**
     * Throws if position is outside items; at any other type of row nothing happens.
     */
    fun markDownloaded(position: Int) {
        val item = items[position]
        if (item is UIModel.MarketOurGameRowModel) {
            item.item.isDownloaded = true
            notifyItemChanged(position)
        }
    }

    /**
     * Only the first row with a matching rowType is flagged; the return exits markRewarded itself
     * because forEachIndexed is inline.
     */
    fun markRewarded(rowType: EMarketNormalRowType) {
        items.forEachIndexed { index, item ->
            if (item is UIModel.MarketNormalRowModel &&
                item.item.rowType == rowType
            ) {
                item.item.isRewarded = true
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Flags only the first premium row; later ones stay unchanged.
     */
    fun markPremium() {
        items.forEachIndexed { index, item ->
            if (item is UIModel.MarketPremiumRowModel) {
                item.item.isPremium = true
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * The return right after removeAt ends the loop, so iteration never continues over the shifted
     * list.
     */
    fun removeRateUsRow() {
        items.forEachIndexed { index, item ->
            if (item is UIModel.RateUsModel) {
                items.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    /**
     * Any subtype not listed, including LoadingModel, falls through to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIModel.MarketHeaderModel -> ITEM_HEADER
            is UIModel.MarketOurGameRowModel -> ITEM_OUR_GAME_ROW
            is UIModel.MarketNormalRowModel -> ITEM_NORMAL_ROW
            is UIModel.MarketPremiumRowModel -> ITEM_PREMIUM
            is UIModel.RateUsModel -> ITEM_RATE_US_ROW
            is UIModel.MarketIabRowModel -> ITEM_IAB_ROW
            else -> ITEM_LOADING
        }
    }

    /**
     * The loading holder is built from its own binding, so the view inflated from viewType is not
     * used for that case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            ITEM_HEADER -> HeaderViewHolder(
                view,
            )

            ITEM_OUR_GAME_ROW -> OurGameRowViewHolder(
                view,
            )

            ITEM_NORMAL_ROW -> NormalRowViewHolder(
                view,
            )

            ITEM_PREMIUM -> PremiumRowViewHolder(
                view,
            )

            ITEM_RATE_US_ROW -> RateUsViewHolder(
                view,
            )

            ITEM_IAB_ROW -> IabRowViewHolder(
                view,
            )

            else -> LoadingViewHolder(
                ItemLoadingBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder pairing the same subtype with the
     * same holder; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(item as UIModel.MarketHeaderModel)
            }

            is OurGameRowViewHolder -> {
                holder.bind(item as UIModel.MarketOurGameRowModel)
            }

            is NormalRowViewHolder -> {
                holder.bind(item as UIModel.MarketNormalRowModel)
            }

            is PremiumRowViewHolder -> {
                holder.bind(item as UIModel.MarketPremiumRowModel)
            }

            is IabRowViewHolder -> {
                holder.bind(item as UIModel.MarketIabRowModel)
            }

            is RateUsViewHolder -> {
                holder.bind()
            }

            is LoadingViewHolder -> {
                holder.bind(item as UIModel.LoadingModel)
            }
        }
    }

    /**
     * Returns the adapter's own mutable list typed as List, so callers see later changes.
     */
    fun getItems(): List<UIModel> {
        return items
    }

    /**
     * An empty data list leaves zero rows and also drops the initial loading row.
     */
    fun setItems(data: List<UIModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private inner class HeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)

        fun bind(header: UIModel.MarketHeaderModel) {
            val item = header.item
            val spanableText = SpannableString(itemView.context.getString(item.titleRes))
            // The span covers the whole string, from 0 to its length, so the entire title is
            // underlined.
            spanableText.setSpan(UnderlineSpan(), 0, spanableText.length, 0)
            titleView.text = spanableText
        }
    }

    private inner class PremiumRowViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.layout_root)
        private val gainsList = itemView.findViewById<RecyclerView>(R.id.rv_gains)
        private val gainsAdapter = PremiumGainAdapter()
        private val purchaseCard = itemView.findViewById<CardView>(R.id.cv_purchase)
        private val priceBeforeView = itemView.findViewById<TextView>(R.id.tv_price_before)
        private val priceCurrentView = itemView.findViewById<TextView>(R.id.tv_price_current)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)

        fun bind(row: UIModel.MarketPremiumRowModel) {
            val item = row.item
            priceCurrentView.text = StringUtils.formatWithUnit(item.price, item.currency)

            // The struck-through price is 1.33 times the current one: a price of 3.00 shows 3.99
            // before formatting.
            val beforePrice = item.price * 1.33f
            priceBeforeView.text = StringUtils.formatWithUnit(beforePrice, item.currency)
            // OR keeps the existing paint flags and only adds strikethrough.
            priceBeforeView.paintFlags = priceBeforeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // A new layout manager is set on every bind, laying gains out in centred wrapping
            // rows.
            val layoutManager = FlexboxLayoutManager(itemView.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.CENTER
            gainsList.layoutManager = layoutManager
            gainsList.adapter = gainsAdapter
            // Freezing the layout stops the gains list from scrolling or taking its own touch
            // input inside the card.
            gainsList.setLayoutFrozen(true)

            if (item.isPremium) {
                purchaseCard.visibility = View.GONE
                titleView.text = itemView.context.getString(R.string.premium_title)
                // Premium rows get their click listener cleared, so a recycled holder keeps no
                // purchase action.
                layoutRoot.setOnClickListener(null)
            } else {
                purchaseCard.visibility = View.VISIBLE
                titleView.text = itemView.context.getString(R.string.market_premium_title)
                layoutRoot.setOnClickListener {
                    callback.onPremiumClick()
                }
            }

            // Long press toggles premium while the feature flag is on
            layoutRoot.setOnLongClickListener {
                if (FeatureFlags.FAKE_IAB_ENABLED) {
                    val isPremium = !item.isPremium
                    item.isPremium = isPremium
                    notifyItemChanged(bindingAdapterPosition)
                    callback.onPremiumToggled(isPremium)
                }
                return@setOnLongClickListener true
            }
        }
    }

    private inner class NormalRowViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val cardView = itemView.findViewById<CardView>(R.id.cv_root)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val rewardView = itemView.findViewById<TextView>(R.id.tv_reward_amount)
        private val imageView = itemView.findViewById<ImageView>(R.id.iv)

        fun bind(row: UIModel.MarketNormalRowModel) {
            val item = row.item
            val ui = item.marketUi

            titleView.setText(itemView.getStringRes(ui.title))
            titleView.setTextColor(ui.titleTextColor)

            // Spaces in the formatted text become line breaks: if the string were "50 coins" it
            // would show as two lines.
            rewardView.text = itemView.context.getString(
                R.string.coins,
                item.rewardAmount.toString(),
            ).replace(" ", "\n")
            // A rewarded row hides only the amount; the card stays clickable.
            rewardView.visibility = if (item.isRewarded) View.GONE else View.VISIBLE

            imageView.setImageResource(ui.imageRes)
            // SRC_ATOP tints the drawn image pixels with imageColor while keeping their
            // transparency.
            imageView.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ui.imageColor, BlendModeCompat.SRC_ATOP)
            )

            cardView.setCardBackgroundColor(ui.backgroundColor)

            cardView.setOnClickListener {
                callback.onNormalRowClick(item.rowType)
            }
        }
    }

    private inner class RateUsViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val cardView = itemView.findViewById<CardView>(R.id.cv_root)

        /**
         * The only per-bind work is setting the click listener, since the layout carries no data.
         */
        fun bind() {
            cardView.setOnClickListener {
                callback.onRateUsClick()
            }
        }
    }

    private inner class OurGameRowViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val cardView = itemView.findViewById<CardView>(R.id.cv_root)
        private val claimView = itemView.findViewById<TextView>(R.id.tv_claim)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val rewardView = itemView.findViewById<TextView>(R.id.tv_reward_amount)
        private val imageView = itemView.findViewById<ImageView>(R.id.iv)

        fun bind(row: UIModel.MarketOurGameRowModel) {
            val item = row.item
            val gameModel = item.gameModel

            // Order matters: a rewarded game wins over downloaded, and the plain branch only runs
            // when neither flag is set.
            when {
                gameModel.isRewarded -> {
                    // The claim listener is not reset here, but the claim view is hidden so it
                    // cannot be tapped.
                    claimView.visibility = View.GONE
                    rewardView.visibility = View.GONE
                }

                item.isDownloaded -> {
                    claimView.visibility = View.VISIBLE
                    claimView.alpha = 1.0f
                    rewardView.visibility = View.VISIBLE
                    // Claiming sets isRewarded before the callback, and the rebind then lands in
                    // the rewarded branch and hides claim and reward.
                    claimView.setOnClickListener {
                        gameModel.isRewarded = true
                        callback.onGameClaimed(gameModel)
                        notifyItemChanged(bindingAdapterPosition)
                    }
                }

                else -> {
                    claimView.visibility = View.VISIBLE
                    // The dimmed claim opens the package just as the card does, since the game is
                    // not downloaded yet.
                    claimView.alpha = 0.4f
                    rewardView.visibility = View.VISIBLE
                    claimView.setOnClickListener {
                        callback.onGamePackageClick(gameModel.packageName)
                    }
                }
            }

            // Uses the one-based position, so the row at position 3 is read out as the claim text
            // followed by 4; the text is fixed at bind time.
            claimView.contentDescription =
                "${itemView.getStringRes(R.string.claim_tv)} ${bindingAdapterPosition + 1}"

            titleView.text = item.title
            rewardView.text = itemView.context.getString(
                R.string.coins,
                StringUtils.formatThousands(gameModel.rewardAmount),
            )

            // The card opens the package in every state, including after the reward is claimed.
            cardView.setOnClickListener {
                callback.onGamePackageClick(gameModel.packageName)
            }

            // Glide loads the image URL into the row's ImageView on each bind.
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .into(imageView)
        }
    }

    private inner class IabRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView = itemView.findViewById<CardView>(R.id.cv_root)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val descriptionView = itemView.findViewById<TextView>(R.id.tv_description)
        private val priceView = itemView.findViewById<TextView>(R.id.tv_price)
        private val imageView = itemView.findViewById<ImageView>(R.id.iv)

        fun bind(row: UIModel.MarketIabRowModel) {
            val item = row.item
            val marketUi = item.marketUi
            val extraTitle = marketUi.extraTitle

            // A null or empty extraTitle uses the plain title string; otherwise extraTitle is
            // passed as the format argument.
            if (extraTitle.isNullOrEmpty()) {
                titleView.text = itemView.getStringRes(marketUi.title)
            } else {
                titleView.text = itemView.getStringResWithArg(marketUi.title, extraTitle)
            }

            titleView.setTextColor(marketUi.titleTextColor)

            // Blank text, including whitespace only, hides the description.
            descriptionView.isVisible = marketUi.description.isBlank().not()
            descriptionView.text = marketUi.description
            descriptionView.setTextColor(marketUi.descriptionTextColor)

            imageView.setImageResource(marketUi.imageRes)
            imageView.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(marketUi.imageColor, BlendModeCompat.SRC_ATOP)
            )

            // Price and currency are joined with no space: if the price formats as 4.99 and
            // currency is "$", the text is 4.99$.
            priceView.text = "${item.price.formatTwoDecimals()}${item.currency}"

            cardView.setCardBackgroundColor(marketUi.backgroundColor)
            // Only productId is passed on; the row itself changes nothing.
            cardView.setOnClickListener {
                callback.onIabProductClick(item.productId)
            }
        }
    }

    // When users click on an item
    interface Listener {
        /**
         * onGameClaimed and onPremiumToggled run after the adapter has already changed the model,
         * so implementers see the new state.
         */
        fun onRateUsClick()
        fun onGameClaimed(gameModel: GameModel)
        fun onGamePackageClick(packageName: String)
        fun onNormalRowClick(rowType: EMarketNormalRowType)
        fun onPremiumClick()
        fun onPremiumToggled(toPremium: Boolean)
        fun onIabProductClick(productId: String)
    }
}
