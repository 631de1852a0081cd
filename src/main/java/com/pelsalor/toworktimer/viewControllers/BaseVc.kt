/*
 * Shows and hides one container view with slide and fade animations for the view controllers built
 * on it. setup() records the container's x and y on a posted runnable, after layout. Every
 * animation then targets or offsets from these resting positions, so they hold -1 until that
 * runnable has run. Hide animations share one listener, which at animation end sets the view
 * INVISIBLE, or GONE when makeGone is set. Show animations call setListener(null), because a
 * ViewPropertyAnimator listener stays attached for later animations; without that call, the end of
 * a show animation would hide the view again.
 */
package com.pelsalor.toworktimer.viewControllers

import android.animation.Animator
import android.view.View
import androidx.core.view.isVisible
import com.pelsalor.toworktimer.fragments.MainFragment

abstract class BaseVc(
    protected val mainFragment: MainFragment,
    protected val container: View
) {

    /**
     * This is held as a field because the shared listener takes no arguments. The latest hide call
     * decides the final visibility.
     */
    private var makeGone = false
    private var initY: Float = -1f
    private var initX: Float = -1f

    val isVisible get() = container.isVisible

    private val hideAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) = removeFromScreen(makeGone)
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun slideInFromBottom(animated: Boolean = true) {
        if (animated) {
            // The view is moved one height below its current y and then animated up to initY. For
            // example, with initY 800 and height 200, it starts at 1000.
            container.y += container.height
            container.alpha = 1f
            container.visibility = View.VISIBLE
            container.animate().y(initY).setListener(null)
        } else {
            container.visibility = View.VISIBLE
        }
    }

    fun slideOutToBottom(animated: Boolean = true, makeGone: Boolean = false) {
        if (animated) {
            this.makeGone = makeGone
            container.alpha = 1f
            container.animate().y(initY + container.height).setListener(hideAnimatorListener)
        } else {
            removeFromScreen(makeGone)
        }
    }

    fun fadeIn(animated: Boolean = true) {
        if (animated) {
            // y is reset first, so a view left offset by slideOutToBottom fades in at its resting
            // place.
            container.y = initY
            container.alpha = 0f
            container.visibility = View.VISIBLE
            container.animate().alpha(1f).setListener(null)
        } else {
            container.visibility = View.VISIBLE
        }
    }

    fun fadeOut(animated: Boolean = true, makeGone: Boolean = false) {
        if (animated) {
            this.makeGone = makeGone
            container.animate().alpha(0f).setListener(hideAnimatorListener)
        } else {
            removeFromScreen(makeGone)
        }
    }

    fun slideInFromLeft(animated: Boolean = true) {
        if (animated) {
            // The offset is a third of the width, using integer division. For example, a width of
            // 301 starts the view at initX - 100.
            container.x = initX - container.width / 3
            container.alpha = 0f
            container.visibility = View.VISIBLE
            container.animate().x(initX).alpha(1f).setListener(null)
        } else {
            container.x = initX
            container.visibility = View.VISIBLE
        }
    }

    fun slideOutToLeft(animated: Boolean = true, makeGone: Boolean = false) {
        // An already hidden view returns early, so no hide listener is attached and the visibility
        // is not changed.
        if (!container.isVisible) return
        if (animated) {
            this.makeGone = makeGone
            container.animate().x(initX - container.width / 3).alpha(0f).setListener(hideAnimatorListener)
        } else {
            removeFromScreen(makeGone)
        }
    }

    fun slideInFromRight(animated: Boolean = true) {
        if (animated) {
            container.x = initX + container.width / 3
            container.alpha = 0f
            container.visibility = View.VISIBLE
            container.animate().x(initX).alpha(1f).setListener(null)
        } else {
            container.x = initX
            container.visibility = View.VISIBLE
        }
    }

    fun slideOutToRight(animated: Boolean = true, makeGone: Boolean = false) {
        if (!container.isVisible) return
        if (animated) {
            this.makeGone = makeGone
            container.visibility = View.VISIBLE
            container.animate().x(initX + container.width / 3).alpha(0f).setListener(hideAnimatorListener)
        } else {
            removeFromScreen(makeGone)
        }
    }

    /**
     * Subclasses override this method and must call super, so that the resting position is
     * captured.
     */
    open fun setup() {
        container.post {
            initX = container.x
            initY = container.y
        }
    }

    private fun removeFromScreen(makeGone: Boolean) {
        if (makeGone) container.visibility = View.GONE
        else container.visibility = View.INVISIBLE
    }
}
