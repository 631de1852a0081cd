/*
 * Follows one touch gesture at a time. onInterceptTouchEvent watches the down and the first moves
 * and claims the gesture once it is a horizontal drag of a swipeable row; onTouchEvent then moves
 * that row and settles it on release. Each row's shift lives in offsets, with rows at zero left
 * out, and its running settle animation lives in animators, both keyed by holder. openHolder names
 * the row left open. attachToRecyclerView must run first, since it reads the touch slop and
 * registers both listeners.
 */
package com.pelsalor.toworktimer.itemtouchhelperextension

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

private const val SETTLE_DURATION_MS = 150L

/**
 * Swipe-to-reveal for rows whose holders are ItemTouchViewHolderExtension: a left drag moves the
 * row through applyTranslationX, released rows open or close as the callback decides, and one row
 * at most stays open. A touch anywhere but on the open row's buttons closes it; a tap that only
 * closes it goes no further.
 */
class ItemTouchHelperExtension(
    private val callback: ItemTouchHelperCallback
) : RecyclerView.OnItemTouchListener {

    /**
     * Stays 0 until attachToRecyclerView runs, and at 0 any movement at all counts as past the
     * slop.
     */
    private var touchSlop = 0

    // Row under the current gesture that may be dragged, and whether the drag has begun
    private var candidate: RecyclerView.ViewHolder? = null
    private var isDragging = false
    private var downX = 0f
    private var downY = 0f
    /**
     * The offset the row had when the drag began, so dragging an open row carries on from where it
     * rests.
     */
    private var startDX = 0f
    /**
     * Set when a down closed an open row; the following up is then intercepted, so the row beneath
     * gets no click. Any drag or scroll clears it.
     */
    private var swallowTap = false

    private var openHolder: RecyclerView.ViewHolder? = null
    private val offsets = HashMap<RecyclerView.ViewHolder, Float>()
    private val animators = HashMap<RecyclerView.ViewHolder, ValueAnimator>()

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.addOnItemTouchListener(this)
        // A recycled row starts closed.
        recyclerView.addRecyclerListener { holder ->
            animators.remove(holder)?.cancel()
            if (offsets.containsKey(holder)) translate(holder, 0f)
            if (openHolder === holder) openHolder = null
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                isDragging = false
                swallowTap = false
                val holder = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildViewHolder(it) }

                val open = openHolder
                // On an open row 1080px wide with 200px of buttons, a down at x 900 keeps it open,
                // while a down at x 500 closes it.
                if (open != null && !(holder === open && isOnButtons(open, e.x))) {
                    settle(open, 0f)
                    openHolder = null
                    // A row already deleted is only put back; the tap then goes on as usual.
                    swallowTap = open.bindingAdapterPosition != RecyclerView.NO_POSITION
                }

                candidate = holder?.takeIf { callback.canSwipe(it) }
                // Keeps a pager around the list from taking the swipe until its direction is known.
                if (candidate != null) rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val holder = candidate ?: return false
                val dx = e.x - downX
                val dy = e.y - downY
                // Inside the slop on both axes the direction is not known yet, so nothing is
                // decided.
                if (abs(dx) <= touchSlop && abs(dy) <= touchSlop) return false
                // A leftward horizontal move starts a drag on any swipeable row; a rightward one
                // starts a drag only on a row already shifted, which it moves back toward closed.
                if (abs(dx) > abs(dy) && (dx < 0 || offsets.containsKey(holder))) {
                    startDrag(holder, e.x)
                    // Returning true sends this event and the rest of the gesture to onTouchEvent
                    // and cancels the children's touch.
                    return true
                }
                // Not a swipe of this row: a scroll or a page change.
                candidate = null
                swallowTap = false
                rv.parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                val swallow = swallowTap
                reset()
                return swallow
            }
            MotionEvent.ACTION_CANCEL -> reset()
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = candidate ?: return
        if (!isDragging) return
        val extension = holder as ItemTouchViewHolderExtension
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE ->
                translate(holder, callback.clampTranslation(extension, startDX + e.x - downX))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val target = callback.settleTranslation(extension, offsets[holder] ?: 0f)
                settle(holder, target)
                // Any other row that was open was already closed at the down.
                openHolder = if (target < 0f) holder else null
                reset()
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun startDrag(holder: RecyclerView.ViewHolder, x: Float) {
        isDragging = true
        swallowTap = false
        // Stops a running settle so it does not fight the finger; the drag then starts from
        // wherever that animation reached.
        animators.remove(holder)?.cancel()
        startDX = offsets[holder] ?: 0f
        // Moving downX to the current point keeps the distance already travelled inside the slop
        // from showing as a jump.
        downX = x
    }

    private fun reset() {
        candidate = null
        isDragging = false
        swallowTap = false
    }

    // The buttons show at the row's right end, as wide as the row is open.
    private fun isOnButtons(holder: RecyclerView.ViewHolder, x: Float): Boolean =
        x >= holder.itemView.right - (holder as ItemTouchViewHolderExtension).getActionButtonsWidth()

    private fun translate(holder: RecyclerView.ViewHolder, dX: Float) {
        if (dX == 0f) offsets.remove(holder) else offsets[holder] = dX
        (holder as ItemTouchViewHolderExtension).applyTranslationX(dX)
    }

    private fun settle(holder: RecyclerView.ViewHolder, target: Float) {
        animators.remove(holder)?.cancel()
        val from = offsets[holder] ?: 0f
        if (from == target) return
        animators[holder] = ValueAnimator.ofFloat(from, target).apply {
            duration = SETTLE_DURATION_MS
            addUpdateListener { translate(holder, it.animatedValue as Float) }
            // Cancelling also ends an animator, and a newer animator for the same row may already
            // have replaced it, so only this one is removed.
            doOnEnd { if (animators[holder] === this) animators.remove(holder) }
            start()
        }
    }
}
