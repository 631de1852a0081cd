/*
 * Holds the swipe rules that ItemTouchHelperExtension applies, all measured against a row's
 * action-button width: whether the row swipes, how far a drag may move it, and where it comes to
 * rest.
 */
package com.pelsalor.toworktimer.itemtouchhelperextension

import androidx.recyclerview.widget.RecyclerView

/**
 * Decides which rows swipe and where a swiped row may go and comes to rest.
 */
class ItemTouchHelperCallback {

    /**
     * Only rows with a laid-out button area can be swiped open.
     */
    fun canSwipe(holder: RecyclerView.ViewHolder): Boolean =
        holder is ItemTouchViewHolderExtension && holder.getActionButtonsWidth() > 0

    /**
     * Keeps a dragged row between closed (0) and fully open (minus the buttons' width).
     */
    fun clampTranslation(holder: ItemTouchViewHolderExtension, dX: Float): Float =
        dX.coerceIn(-holder.getActionButtonsWidth().toFloat(), 0f)

    /**
     * A row released past half of its buttons' width stays open; otherwise it closes.
     */
    fun settleTranslation(holder: ItemTouchViewHolderExtension, dX: Float): Float {
        val width = holder.getActionButtonsWidth().toFloat()
        // With 200px of buttons, a release at -120 passes -100 and opens to -200, while a release
        // at -80, or at exactly -100, closes to 0.
        return if (dX < -width / 2) -width else 0f
    }
}
