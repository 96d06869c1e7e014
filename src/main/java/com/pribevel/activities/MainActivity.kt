package com.pribevel.activities

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.ui.extensions.getPremiumItemsText
import app.ui.extensions.getUnlockedLevelsMessage
import app.util.StringUtils
import com.pribevel.activities.MainSharedViewModel.UiEvent
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.callbacks.AlertDialogCallback
import com.pribevel.databinding.ActivityMainBinding
import com.pribevel.enums.EAlertDialogType
import com.pribevel.fragments.levels.LevelsMcFragment
import com.pribevel.managers.adsManager.AdsManager
import generated.AlertDialogArgs
import kotlinx.coroutines.launch
import managers.PaymentHelper
import javax.inject.Inject

/**
 * The game's one activity: the screens in the nav host (back goes back through them), the coins bar once
 * the game has started (a tap opens the market), the dialogs MainSharedViewModel asks for after a solve,
 * and the notification it was opened from.
 */
class MainActivity : HiltBaseActivity<ActivityMainBinding>() {

    @Inject
    lateinit var paymentHelper: PaymentHelper

    @Inject
    lateinit var adsManager: AdsManager

    private val viewModel: MainActivityViewModel by viewModels()

    private val mainSharedViewModel: MainSharedViewModel by viewModels()

    /** The messages asked for since the last ShowDialogs, shown together in one alert. */
    private val pendingMessages = mutableListOf<String>()

    /** When the game last came to the front. */
    private var resumedAt = 0L

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun getBindingInflater(): (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No coins before the game has its db type and content
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.tvCoins.isVisible = destination.id != R.id.splashFragment && destination.id != R.id.chooseDbTypeFragment
        }
        binding.tvCoins.setOnClickListener {
            baseActivityViewModel.playSound("click")
            if (navController.currentDestination?.id != R.id.marketFragment) navController.navigate(R.id.marketFragment)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    baseActivitySharedViewModel.coins.collect {
                        binding.tvCoins.text = getString(R.string.coins, StringUtils.formatThousands(it))
                    }
                }
                launch { mainSharedViewModel.sharedEvents.collect(::onSharedEvent) }
                launch {
                    viewModel.eventFlow.collect { event ->
                        if (event is MainActivityViewModel.UiEvent.ReturnReward) {
                            baseActivitySharedViewModel.refreshCoins()
                            Toast.makeText(this@MainActivity, getString(R.string.return_reward_message, event.coins), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onGamePaused(SystemClock.elapsedRealtime() - resumedAt)
    }

    private fun onSharedEvent(event: UiEvent) {
        when (event) {
            is UiEvent.AddLevelsUnlockDialog -> pendingMessages += event.levels.getUnlockedLevelsMessage(this)
            is UiEvent.AddLevelFinishDialog -> pendingMessages += getString(R.string.level_finished_dialog_message, event.levelNum)
            is UiEvent.AddTopicUnlockDialog -> pendingMessages += getString(R.string.topic_unlocked_dialog_message, event.topicName)
            is UiEvent.AddTopicFinishDialog -> pendingMessages += getString(R.string.topic_finished_dialog_message, event.topicName)
            UiEvent.GameFinished -> pendingMessages += getString(R.string.game_finished_dialog_message)
            // The rewards of what was unlocked or finished
            is UiEvent.OnQuestionSolved -> baseActivitySharedViewModel.refreshCoins()
            is UiEvent.ShowDialogs ->
                if (event.shouldAvoidInterstitial) showPendingMessages() else adsManager.showInterstitial(this) { showBecomePremium ->
                    showPendingMessages()
                    if (showBecomePremium) showBecomePremiumOffer()
                }
            UiEvent.Dismiss -> {
                pendingMessages.clear()
                if (navController.currentDestination?.id == R.id.alertDialogFragment) navController.popBackStack()
            }
        }
    }

    /**
     * What premium gives, offered after an interstitial that ends an ad cycle; its positive button opens the
     * market. The dialog answers on the back stack entry under it.
     */
    fun showBecomePremiumOffer() {
        val below = navController.currentBackStackEntry ?: return
        val screen = navController.currentBackStack.value.last { it.destination !is FloatingWindow }.destination.id
        val results = below.savedStateHandle
        results.getLiveData<AlertDialogCallback?>(LevelsMcFragment.ALERT_POSITIVE_RESULT).observe(below) { result ->
            if (result?.id == EAlertDialogType.BECOME_PREMIUM) {
                results[LevelsMcFragment.ALERT_POSITIVE_RESULT] = null
                // The dialogs go first: the offer's own dismissal would otherwise take the market with it
                navController.navigate(R.id.marketFragment, null, navOptions { popUpTo(screen) })
            }
        }
        val args = AlertDialogArgs(EAlertDialogType.BECOME_PREMIUM, getString(R.string.market_premium_title),
            getPremiumItemsText(), getString(R.string.become_premium_positive), getString(R.string.cancel))
        navController.navigate(R.id.alertDialogFragment, args.toBundle())
    }

    private fun showPendingMessages() {
        if (pendingMessages.isEmpty()) return
        val args = AlertDialogArgs(EAlertDialogType.MESSAGE, message = pendingMessages.joinToString("\n"),
            positiveText = getString(android.R.string.ok))
        pendingMessages.clear()
        navController.navigate(R.id.alertDialogFragment, args.toBundle())
    }
}
