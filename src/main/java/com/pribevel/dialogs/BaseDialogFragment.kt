package com.pribevel.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.util.AppLogger

/**
 * A base dialog fragment to build your own
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding holds the inflated views.
     */
    protected val binding: VB get() = _binding as VB
    /**
     * Guards show() against adding the same instance twice. It is set only after a successful
     * commit and cleared in onDismiss.
     */
    private var isShown = false
    private fun setShown(shown: Boolean) {
        this.isShown = shown
    }

    /**
     * A function to expose ViewBinding's inflate function
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * A function to get theme dialog resource
     * */
    @StyleRes
    protected abstract fun getThemeRes(): Int

    /**
     * A function to get the dialog window width and height
     * */
    protected abstract fun getWindowSize(): Pair<Int, Int>

    /**
     * A function to set views click listeners and data, called in onViewCreated()
     * */
    protected abstract fun setupViews()

    /**
     * A function to call after view layout has setup
     * */
    protected abstract fun onViewSetupDone()

    /**
     * A function to set [Dialog] background transparent
     * */
    protected abstract fun hasTransparentBackground(): Boolean

    /**
     * A function to get the ability to setup arguments passed in [bundle]
     * */
    protected abstract fun initArguments(bundle: Bundle?)

    /**
     * A function to set the dialog is cancelable or not
     * */
    protected abstract fun isDismissible(): Boolean

    /**
     * A function to call when pressing dialog back key
     * */
    protected abstract fun onBackKeyPressed()

    /**
     * Any exception from dismissing is logged, not rethrown, so callers never see it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            AppLogger.logError(e, "BaseDialogFragment-> dismiss-> ERROR: ${e.message}")
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            AppLogger.logError(
                e,
                "BaseDialogFragment-> dismissAllowingStateLoss-> ERROR: ${e.message}"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog from this style.
        setStyle(STYLE_NORMAL, getThemeRes())
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val dismissible = isDismissible()
        // DialogFragment applies isCancelable to the dialog when it creates it.
        isCancelable = dismissible
        dialog?.setCancelable(dismissible)
        dialog?.setCanceledOnTouchOutside(dismissible)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            // The back key is always consumed, so it never cancels the dialog, even when
            // isDismissible() is true. The listener sees both the down and the up event, so
            // onBackKeyPressed runs for each.
            setOnKeyListener { dialogInterface, keyCode, _ ->
                var ret = false
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackKeyPressed()
                    ret = true
                }
                ret
            }
            // The background is applied once, when the dialog is created; the size in onStart.
            window?.apply {
                if (hasTransparentBackground())
                    setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    // A floating window wraps its content once its decor is made, after onCreateDialog: the size is set as it shows.
    override fun onStart() {
        super.onStart()
        val size = getWindowSize()
        dialog?.window?.setLayout(size.first, size.second)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getBindingInflater()(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds no references to them after its view is
        // destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setShown(false)
    }

    /**
     * Order matters: arguments are read before setupViews uses them, and onViewSetupDone runs
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logDebug("${javaClass.simpleName}-> onViewCreated")
        initArguments(arguments)
        setupViews()
        onViewSetupDone()
    }

    /**
     * commit() throws IllegalStateException once the manager has saved state. That is logged, and
     * isShown stays false so a later show can retry.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isShown) return
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
            setShown(true)
        } catch (ex: IllegalStateException) {
            AppLogger.logError(ex, "BaseDialogFragment -> show dialog-> error: ${ex.message}")
            Log.d("BaseDialogFragment", "FragmentTransaction Exception $ex")
        }
    }

    companion object
}
