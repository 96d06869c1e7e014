/*
 * Connects the buttons of a solved question to a SolvedBtnsListener. Each share button reports its
 * own ESharePlatform without a sound. The bonus video and next buttons first play the click sound
 * through the injected soundManager. setup sets every click listener again, so calling it a second
 * time moves all the buttons to the new listener.
 */
package com.pribevel.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.pribevel.databinding.ViewSolvedBtnsBinding
import com.pribevel.enums.ESharePlatform
import com.pribevel.managers.SoundManager
import javax.inject.Inject

/**
 * The buttons of a solved question: share (WhatsApp, Instagram, LINE), a bonus video when the ad
 * cycle offers one, and the next question.
 */
class SolvedBtnsLayout(context: Context, attrs: AttributeSet?) : SolvedBtnsLayoutBase(context, attrs) {

    interface SolvedBtnsListener {
        fun onNextClicked()
        fun onShareClicked(platform: ESharePlatform)
        fun onBonusVideoClicked()
    }

    @Inject
    lateinit var soundManager: SoundManager

    /**
     * The binding inflates the buttons and attaches them in the constructor, so setup can use them
     * right away.
     */
    private val binding = ViewSolvedBtnsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(showBonusVideo: Boolean, listener: SolvedBtnsListener) {
        // GONE hides the bonus button and also frees its space in the layout.
        binding.btnBonusVideo.visibility = if (showBonusVideo) VISIBLE else GONE
        binding.btnShareWhatsapp.setOnClickListener { listener.onShareClicked(ESharePlatform.WHATSAPP) }
        binding.btnShareInstagram.setOnClickListener { listener.onShareClicked(ESharePlatform.INSTAGRAM) }
        binding.btnShareLine.setOnClickListener { listener.onShareClicked(ESharePlatform.LINE) }
        binding.btnBonusVideo.setOnClickListener {
            soundManager.playSound("click")
            listener.onBonusVideoClicked()
        }
        binding.btnNext.setOnClickListener {
            soundManager.playSound("click")
            listener.onNextClicked()
        }
    }
}
