/*
 * Shows the market list and carries out what MarketFragmentViewModel asks for. Row taps reach the
 * view model through the adapter's Listener. The view model answers with events that this fragment
 * turns into adapter updates, a purchase through paymentHelper, a coin refresh on the shared
 * activity view model, or an ACTION_VIEW intent for a link. The list is built once by init and
 * then changed row by row. onResume also rechecks game rows for apps installed meanwhile.
 */
package com.pribevel.fragments.market

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MarketAdapter
import app.util.AppUtils
import com.pribevel.databinding.FragmentMarketBinding
import com.pribevel.db.models.GameModel
import com.pribevel.enums.EMarketNormalRowType
import com.pribevel.fragments.HiltBaseFragment
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.launch

/**
 * The market: free coins, our games, premium, rate us and the coin packs. Purchases go through
 * PaymentHelper; the view model says which rows change.
 */
class MarketFragment : HiltBaseFragment<FragmentMarketBinding>(), MarketAdapter.Listener {

    private val viewModel: MarketFragmentViewModel by viewModels()
    /**
     * lateinit: assigned in onViewCreated, which runs before onResume reads its items.
     */
    private lateinit var adapter: MarketAdapter

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as MarketFragmentGeneratedInjector).injectMarketFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketBinding =
        FragmentMarketBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MarketAdapter(this)
        binding.rvMarket.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMarket.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the view stops and restarts on start. The purchase
                // callback passes the same product back with the paid flag, so onPurchaseResult
                // knows whether premium was bought.
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is MarketFragmentViewModel.UiEvent.InitComplete -> adapter.setItems(event.data)
                        is MarketFragmentViewModel.UiEvent.Purchase ->
                            paymentHelper.purchase(requireActivity(), event.product) { viewModel.onPurchaseResult(event.product, it) }
                        is MarketFragmentViewModel.UiEvent.CoinsChanged -> baseActivitySharedViewModel.refreshCoins()
                        MarketFragmentViewModel.UiEvent.MarkPremium -> adapter.markPremium()
                        is MarketFragmentViewModel.UiEvent.MarkRewarded -> adapter.markRewarded(event.rowType)
                        MarketFragmentViewModel.UiEvent.RemoveRateUsRow -> adapter.removeRateUsRow()
                        is MarketFragmentViewModel.UiEvent.OpenUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                    }
                }
            }
        }
        // init builds the list on the IO dispatcher; its InitComplete reaches the adapter through
        // the collector launched above.
        viewModel.init()
    }

    /** A game installed from its store page while the player was away can now be claimed. */
    override fun onResume() {
        super.onResume()
        // Positions are taken from the adapter's current list, so markDownloaded gets each row's
        // present index. The install check only runs for game rows still marked not downloaded.
        adapter.getItems().forEachIndexed { position, item ->
            if (item is UIModel.MarketOurGameRowModel && !item.item.isDownloaded &&
                AppUtils.isAppInstalled(requireContext(), item.item.gameModel.packageName)
            ) {
                adapter.markDownloaded(position)
            }
        }
    }

    override fun onRateUsClick() = viewModel.onRateUsClick()

    override fun onGameClaimed(gameModel: GameModel) = viewModel.onGameClaimed(gameModel)

    override fun onGamePackageClick(packageName: String) = viewModel.onGamePackageClick(packageName)

    /**
     * The activity is passed because the video row needs one to show its rewarded ad.
     */
    override fun onNormalRowClick(rowType: EMarketNormalRowType) = viewModel.onNormalRowClick(requireActivity(), rowType)

    override fun onPremiumClick() = viewModel.onPremiumClick()

    /** Only with FeatureFlags.FAKE_IAB_ENABLED, which is off in this build. */
    override fun onPremiumToggled(toPremium: Boolean) {}

    /**
     * The view model matches the id string to an EIabProduct and does nothing for an id that
     * matches none.
     */
    override fun onIabProductClick(productId: String) = viewModel.onIabProductClick(productId)
}
