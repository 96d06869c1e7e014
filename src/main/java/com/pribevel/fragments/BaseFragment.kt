package com.pribevel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.pribevel.activities.BaseActivitySharedViewModel
import com.pribevel.activities.MainSharedViewModel
import com.pribevel.managers.adsManager.AdsManager
import managers.PaymentHelper
import javax.inject.Inject

/**
 * Base of the app's screens: the view binding, the fields AppComponent sets through
 * fragments.BaseFragmentInjector, and the view models every screen may use.
 *
 * A new screen X, in the package AppComponent imports it from:
 * - `class X : HiltBaseFragment<FragmentXBinding>()`, and a Java `XGeneratedInjector` interface beside it
 *   with `void injectX(X x);`, named as AppComponent's FragmentComponent method;
 * - `override fun injectMembers(fragmentComponent: Any) = (fragmentComponent as XGeneratedInjector).injectX(this)`;
 * - `override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentXBinding =
 *   FragmentXBinding::inflate`, the binding written by hand in com.pribevel.databinding as the view-binding
 *   generator makes it (inflate, bind, a field per id, getRoot);
 * - its view model `by viewModels()` (the Hilt factory; the key set must list it), navigation through
 *   app.ui.extensions.navigateSafe / navigateSafeWithDirections with its own destination id.
 * A dialog: `class XDialogFragment : HiltBaseDialogFragment<DialogXBinding>()` (com.pribevel.dialogs, over
 * BaseDialogFragment) with the same one-line injectMembers. Fields AppComponent sets are `@Inject lateinit var`.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var paymentHelper: PaymentHelper

    /** The activity's instance: the question screens report solves here, the activity shows the dialogs. */
    protected val mainSharedViewModel: MainSharedViewModel by activityViewModels()

    /** The coins as the activity shows them; a screen that changes them calls refreshCoins. */
    protected val baseActivitySharedViewModel: BaseActivitySharedViewModel by activityViewModels()

    /** The coins and premium, for a screen without a view model of its own. */
    protected val baseFragmentViewModel: BaseFragmentViewModel by viewModels()

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    protected val binding: VB get() = _binding!!

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getBindingInflater()(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
