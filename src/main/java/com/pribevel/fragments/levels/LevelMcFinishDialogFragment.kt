/*
 * Dialog that closes a multiple-choice level. It reads the percent and the reward from the
 * activity-scoped McGameSessionViewModel, and gets the coin balance and the open next level from
 * LevelMcFinishDialogViewModel. The back button, the back key and the next button all go through
 * leave. leave pops back to the levels screen, hands it the next level's number when there is one,
 * then shows an interstitial that may lead to the activity's premium offer.
 */
package com.pribevel.fragments.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.util.ScoreColor
import app.util.StringUtils
import com.pribevel.activities.MainActivity
import com.pribevel.celebquiz.R
import com.pribevel.databinding.DialogLevelMcFinishBinding
import com.pribevel.dialogs.HiltBaseDialogFragment
import com.pribevel.managers.adsManager.AdsManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The end of a multiple-choice level: its result from the activity's McGameSessionViewModel, the coins it
 * earned and the balance, then the next level (when it is open) or back to the levels, with the
 * interstitial between levels.
 */
class LevelMcFinishDialogFragment : HiltBaseDialogFragment<DialogLevelMcFinishBinding>() {

    /**
     * Set by injectMembers during attach, before any view or click uses it.
     */
    @Inject
    lateinit var adsManager: AdsManager

    private val viewModel: LevelMcFinishDialogViewModel by viewModels()
    /**
     * Scoped to the activity, so it is the same session object the level's game screen filled.
     */
    private val gameSession: McGameSessionViewModel by activityViewModels()

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as LevelMcFinishDialogFragmentGeneratedInjector).injectLevelMcFinishDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogLevelMcFinishBinding =
        DialogLevelMcFinishBinding::inflate

    override fun getThemeRes() = R.style.BaseDialogTheme

    override fun getWindowSize() = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun hasTransparentBackground() = false

    override fun isDismissible() = false

    /**
     * The back key leaves the same way as the back button, without a next level.
     */
    override fun onBackKeyPressed() = leave(null)

    /**
     * The topic and level come from the shared session rather than from the dialog's arguments.
     */
    override fun initArguments(bundle: Bundle?) = viewModel.init(gameSession.topicId, gameSession.levelNum)

    override fun setupViews() {
        val context = requireContext()
        val percent = gameSession.progressPercent
        binding.tvTitle.text = StringUtils.getLevelFinishedTitle(context, percent)
        binding.tvMessage.text = StringUtils.getLevelFinishedText(context, percent)
        binding.tvResult.text = getString(R.string.result, "$percent%")
        // The same percent picks the title, the message and the result's colour.
        binding.tvResult.setTextColor(ContextCompat.getColor(context, ScoreColor.getScoreColor(percent)))
        val reward = gameSession.rewardAmount
        binding.tvReward.text = getString(R.string.level_mc_reward, reward)
        // A reward of 0 hides its line.
        binding.tvReward.visibility = if (reward > 0) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener { leave(null) }
    }

    override fun onViewSetupDone() {
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the initial null until the view model's database read finishes.
            viewModel.uiState.filterNotNull().collect { state ->
                binding.tvCoins.text = getString(R.string.coins_count, state.coins)
                // With no open next level only the coins update, and the next button is left as it
                // is.
                val next = state.nextLevel ?: return@collect
                binding.btnNext.visibility = View.VISIBLE
                binding.btnNext.setOnClickListener { leave(next.levelNum) }
            }
        }
    }

    /** Back to the levels, which play [nextLevel] when it is given. */
    private fun leave(nextLevel: Int?) {
        // The activity is taken before popping, while the dialog is still attached, and the ad
        // callback uses it later.
        val activity = requireActivity() as MainActivity
        val navController = findNavController()
        if (nextLevel != null) {
            // The number is written into the levels entry's saved state before popping, so the
            // levels screen finds it under RESULT_PLAY_LEVEL when it returns.
            navController.getBackStackEntry(R.id.levelsMcFragment).savedStateHandle[LevelsMcFragment.RESULT_PLAY_LEVEL] = nextLevel
        }
        // Inclusive false keeps the levels screen and removes everything above it, this dialog
        // included.
        navController.popBackStack(R.id.levelsMcFragment, false)
        // The premium offer follows only when the ad callback reports true.
        adsManager.showInterstitial(activity) { if (it) activity.showBecomePremiumOffer() }
    }
}
