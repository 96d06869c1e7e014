/*
 * Shows a non-cancelable loading dialog with a fixed message and closes it if it is still open
 * after 30 seconds. setupViews sets the message and starts the timer on a coroutine scope that the
 * fragment holds. onDismiss cancels that scope, which also stops a pending timer. The window wraps
 * its content and keeps an opaque background.
 */
package com.pribevel.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.pribevel.celebquiz.R
import com.pribevel.databinding.DialogFragmentLoadingBinding
import generated.LoadingBindingDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.util.AppLogger

class LoadingDialogFragment : LoadingBindingDialogFragment<DialogFragmentLoadingBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentLoadingBinding {
        return DialogFragmentLoadingBinding::inflate
    }

    override fun getThemeRes(): Int {
        return R.style.BaseDialogTheme
    }

    override fun getWindowSize(): Pair<Int, Int> {
        return WRAP_CONTENT to WRAP_CONTENT
    }

    override fun hasTransparentBackground(): Boolean {
        return false
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun initArguments(bundle: Bundle?) {

    }


    override fun setupViews() {
        startTimeout()
        val message = getString(R.string.loading_dialog_message)
        binding.loadingView.setMessage(message)
    }

    /**
     * The Main dispatcher lets the timeout dismiss on the UI thread, and SupervisorJob keeps a
     * failed child from cancelling the scope. Once onDismiss cancels the scope, it stays inactive
     * for this instance.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun startTimeout() {
        // After the scope is cancelled, isActive is false and no new timer starts, for example if
        // views are set up again on this same instance.
        if (scope.isActive)
            scope.launch {
                delay(30000L)
                AppLogger.logDebug("LoadingDialogFragment-> TIME OUT")
                doWhenTimeout()
            }
    }

    override fun onBackKeyPressed() {

    }

    override fun onViewSetupDone() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLogger.logDebug("LoadingDialogFragment-> onDismiss")
        stopTimeout()
    }

    private fun stopTimeout() {
        scope.cancel()
    }

    private fun doWhenTimeout() {
        dismissSafely()
    }

    private fun dismissSafely() {
        try {
            dismiss()
        } catch (ex: Exception) {
            AppLogger.logError(ex, "LoadingDialogFragment-> doWhenTimeout-> dismiss error: ${ex.message}")
        }
    }

    companion object
}
