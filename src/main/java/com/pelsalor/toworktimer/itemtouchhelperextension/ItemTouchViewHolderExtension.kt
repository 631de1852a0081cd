/*
 * Contract for a view holder that reports the width of its action buttons, shifts horizontally by
 * dX and removes itself.
 */
package com.pelsalor.toworktimer.itemtouchhelperextension

interface ItemTouchViewHolderExtension {

    fun getActionButtonsWidth(): Int

    fun applyTranslationX(dX: Float)

    fun removeSelf()

}
