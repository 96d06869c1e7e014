/*
 * Shows a prize wheel that starts spinning when the view model sends Start and, on Stop, slows
 * onto the prize at prizeIndex. It then shows that prize and posts RESULT_PRIZE_SHOWN to the
 * parent fragment manager. The view model's Start, Stop and Result events drive the wheel through
 * turn, which cancels any earlier animation and keeps the new one in wheelAnimator. Result may
 * arrive before or after the slow-down ends. showResult, together with the slow-down's end
 * callback, shows the prize only when the wheel is at rest.
 */
package com.pribevel.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribevel.celebquiz.R
import com.pribevel.databinding.DialogFragmentLuckyWheelBinding
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * The wheel turning: it starts at once, and Stop slows it down onto the prize LuckyWheelViewModel
 * has already paid, which then shows.
 */
class LuckyWheelDialogFragment : HiltBaseDialogFragment<DialogFragmentLuckyWheelBinding>() {

    private val viewModel: LuckyWheelDialogViewModel by viewModels()
    /**
     * The prize amounts in wheel order, set from the arguments in initArguments and read by
     * setupViews, sector and showPrize.
     */
    private lateinit var prizes: IntArray
    /**
     * The index into prizes that Stop lands on and showPrize shows, so it must be a valid index of
     * prizes.
     */
    private var prizeIndex = 0
    /**
     * The animation now moving the wheel, so turn can cancel it before starting the next one and
     * onDestroyView can stop it.
     */
    private var wheelAnimator: Animator? = null
    /**
     * Set by the Result event; from then on the action button dismisses instead of stopping, and
     * the end of the slow-down shows the prize.
     */
    private var showResult = false

    override fun injectMembers(fragmentComponent: Any) =
        (fragmentComponent as LuckyWheelDialogFragmentGeneratedInjector).injectLuckyWheelDialogFragment(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentLuckyWheelBinding =
        DialogFragmentLuckyWheelBinding::inflate

    override fun getThemeRes(): Int = R.style.BaseDialogTheme

    override fun getWindowSize(): Pair<Int, Int> = WRAP_CONTENT to WRAP_CONTENT

    override fun hasTransparentBackground(): Boolean = true

    /** Closed only by its button once the prize shows. */
    override fun isDismissible(): Boolean = false

    override fun initArguments(bundle: Bundle?) {
        // requireNotNull throws when the prizes are missing, so the dialog is meant to be built
        // with newInstance; a missing index reads as 0.
        prizes = requireNotNull(bundle?.getIntArray(ARG_PRIZES))
        prizeIndex = bundle!!.getInt(ARG_PRIZE_INDEX)
    }

    // Prize i stands at i sectors clockwise from the pointer at the top.
    private val sector get() = 360f / prizes.size

    override fun setupViews() {
        // Each label fills the wheel with its text at the top, 32dp down, and is turned about the
        // wheel's centre by i sectors; with 8 prizes, label 3 sits 135 degrees clockwise.
        prizes.forEachIndexed { i, prize ->
            val label = TextView(requireContext()).apply {
                text = prize.toString()
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                setPadding(0, (32 * resources.displayMetrics.density).toInt(), 0, 0)
                setTextColor(ContextCompat.getColor(context, R.color.item_text))
                setTypeface(null, Typeface.BOLD)
                textSize = 18f
                rotation = i * sector
            }
            binding.layoutWheel.addView(label, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        binding.btnAction.setOnClickListener {
            // Before the result the button asks to stop the wheel; after Result it closes the
            // dialog.
            if (showResult) dismiss() else viewModel.onStopClicked()
        }
    }

    override fun onViewSetupDone() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventsFlow.collect { event ->
                    when (event) {
                        // One full turn from the current angle every 600 ms, repeated without end;
                        // each repeat restarts from the same angle, which looks seamless because
                        // the span is a whole turn.
                        LuckyWheelDialogViewModel.Event.Start -> turn(binding.layoutWheel.rotation + 360f, 600L).apply {
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                        }.start()
                        LuckyWheelDialogViewModel.Event.Stop -> stopOnPrize()
                        LuckyWheelDialogViewModel.Event.Result -> {
                            showResult = true
                            // A null or finished animator means the wheel is already at rest, so
                            // the prize shows at once; otherwise the end callback set in
                            // stopOnPrize shows it.
                            if (wheelAnimator?.isRunning != true) showPrize()
                        }
                    }
                }
            }
        }
    }

    private fun turn(to: Float, millis: Long): ObjectAnimator {
        // Cancelling leaves the wheel at its current angle, and the new animator starts from that
        // angle, so the wheel never jumps.
        wheelAnimator?.cancel()
        return ObjectAnimator.ofFloat(binding.layoutWheel, View.ROTATION, binding.layoutWheel.rotation, to).apply {
            duration = millis
            wheelAnimator = this
        }
    }

    /** Two more turns, then the prize's sector under the pointer. */
    private fun stopOnPrize() {
        // Disabled so Stop can't be pressed again during the slow-down; showPrize enables it
        // again.
        binding.btnAction.isEnabled = false
        // Rounds up to the next whole turn, adds two turns, then the angle that brings prize
        // prizeIndex under the pointer. With 8 prizes (45 degrees each), rotation 100 and
        // prizeIndex 3: ceil(100/360)=1, (1+2)*360=1080, (360-135)%360=225, so the target is 1305.
        // For index 0, the % 360 makes the offset 0 rather than 360.
        val target = (ceil(binding.layoutWheel.rotation / 360f) + 2) * 360f + (360f - prizeIndex * sector) % 360f
        turn(target, 2500L).apply {
            interpolator = DecelerateInterpolator()
            // If Result came while the wheel was still slowing, the prize shows here.
            doOnEnd { if (showResult) showPrize() }
        }.start()
    }

    private fun showPrize() {
        binding.tvPrize.text = getString(R.string.lucky_wheel_prize, prizes[prizeIndex])
        binding.tvPrize.visibility = View.VISIBLE
        binding.btnAction.setText(R.string.close)
        binding.btnAction.isEnabled = true
        // Listeners on the parent fragment manager under RESULT_PRIZE_SHOWN get an empty bundle,
        // so only the key carries meaning.
        parentFragmentManager.setFragmentResult(RESULT_PRIZE_SHOWN, Bundle.EMPTY)
    }

    /**
     * Back is ignored; the dialog closes through its button.
     */
    override fun onBackKeyPressed() {}

    override fun onDestroyView() {
        // Cancelled before the view goes away so the animator stops moving the wheel view.
        wheelAnimator?.cancel()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "LuckyWheelDialogFragment"
        const val RESULT_PRIZE_SHOWN = "prizeShown"
        private const val ARG_PRIZES = "prizes"
        private const val ARG_PRIZE_INDEX = "prizeIndex"

        /**
         * The list is stored as an IntArray under ARG_PRIZES; prizeIndex must index into it.
         */
        fun newInstance(prizes: List<Int>, prizeIndex: Int) = LuckyWheelDialogFragment().apply {
            arguments = bundleOf(ARG_PRIZES to prizes.toIntArray(), ARG_PRIZE_INDEX to prizeIndex)
        }
    }
}
