package com.pribevel.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's activity: its view binding, the view model of its own buttons, and the coins it
 * shares with its screens (they call refreshCoins when they change them).
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: VB

    protected val baseActivityViewModel: BaseActivityViewModel by viewModels()

    protected val baseActivitySharedViewModel: BaseActivitySharedViewModel by viewModels()

    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBindingInflater()(layoutInflater)
        setContentView(binding.root)
    }
}
