/*
 * Shows a simple message dialog whose title, message, two button labels, icon and cancelability
 * all come from navigation arguments. The window wraps its content on a transparent background,
 * and setupViews binds the arguments to views and wires the buttons. Each button plays a click
 * sound, posts an AlertDialogCallback carrying args.id under its own result key, then dismisses.
 * onDismiss then posts a third result under the dismiss key, so that result also follows every
 * button click.
 */
package com.pribevel.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.callbacks.AlertDialogCallback
import com.pribevel.databinding.DialogFragmentAlertBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.setNavigationResult
import generated.AlertBindingDialogFragment
import generated.AlertDialogArgs
import javax.inject.Inject
import com.pribevel.managers.SoundManager

/**
 * A dialog fragment to show simple message
 */
@AndroidEntryPoint
class AlertDialogFragment : AlertBindingDialogFragment<DialogFragmentAlertBinding>() {

    @Inject
    lateinit var soundManager: SoundManager
    private val args by navArgs<AlertDialogArgs>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentAlertBinding {
        return DialogFragmentAlertBinding::inflate
    }

    override fun getThemeRes(): Int {
        return R.style.BaseDialogTheme
    }

    override fun getWindowSize(): Pair<Int, Int> {
        return WRAP_CONTENT to WRAP_CONTENT
    }

    override fun hasTransparentBackground(): Boolean {
        return true
    }

    override fun isDismissible(): Boolean {
        return args.cancelable
    }

    override fun initArguments(bundle: Bundle?) {

    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space in the layout; for
     * example, a null negativeText leaves only the positive button showing.
     */
    private fun bindText(text: String?, view: TextView) {
        if (text.isNullOrEmpty())
            view.visibility = GONE
        else {
            view.visibility = VISIBLE
            view.text = text
        }
    }

    override fun setupViews() {
        binding.apply {
            bindText(args.title, tvTitle)
            bindText(args.message, tvMessage)

            bindText(args.positiveText, tvPositive)
            bindText(args.negativeText, tvNegative)

            // Puts args.iconRes at the end side of the title; a value of 0 sets no drawable there.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, args.iconRes, 0)
            tvPositive.setOnClickListener {
                soundManager.playSound("click")
                setNavigationResult(AlertDialogCallback(args.id), "alertDialogPositiveResult")
                dismiss()
            }
            tvNegative.setOnClickListener {
                soundManager.playSound("click")
                setNavigationResult(AlertDialogCallback(args.id), "alertDialogNegativeResult")
                dismiss()
            }
        }
    }

    override fun onBackKeyPressed() {

    }

    override fun onViewSetupDone() {

    }

    /**
     * Runs on every dismissal, including the one after a button click, so anyone listening on the
     * dismiss key hears of each close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setNavigationResult(AlertDialogCallback(args.id), "alertDialogDismissResult")
    }
}
