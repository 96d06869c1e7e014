/*
 * Animation subclass with no overrides, inheriting all of the base behaviour.
 */
package app.ui.animation

import android.view.animation.Animation

class EmptyAnimation() : Animation()
