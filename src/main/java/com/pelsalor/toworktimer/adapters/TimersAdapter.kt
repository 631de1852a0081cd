/*
 * Shows a list of timers in a RecyclerView, followed by one extra padding row, and lets each timer
 * row slide sideways to reveal a delete button. setItems copies the caller's list into the
 * adapter's own items list, and every view holder reads from that list by adapterPosition, so the
 * list and the notify calls must stay in step. TimerViewHolder implements
 * ItemTouchViewHolderExtension, moving its views by a given horizontal offset. Clicks and
 * deletions are reported through Callback, and a deletion also removes the row from the local
 * list.
 */
package com.pelsalor.toworktimer.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelsalor.toworktimer.databinding.ItemPaddingBinding
import com.pelsalor.toworktimer.databinding.ItemTimerBinding
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperExtension
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchViewHolderExtension

class TimersAdapter(
    private val callback: Callback,
    private val itemTouchHelperExtension: ItemTouchHelperExtension
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<TimerData>()

    /**
     * When the size differs, the whole list is replaced and fully refreshed. When the sizes are
     * equal, items are compared index by index with equals, and only differing indices are
     * replaced and notified, so a reordered list shows up as changed rows rather than moves. For
     * example, [A,B] to [B,A] notifies both 0 and 1.
     */
    fun setItems(newItems: List<TimerData>) {
        if (items.size != newItems.size) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        } else if (items.isEmpty()) {
            items.addAll(newItems)
            notifyDataSetChanged()
        } else {
            for (i in 0 until items.size) {
                if (items[i] != newItems[i]) {
                    items.removeAt(i)
                    items.add(i, newItems[i])

                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Positions 0 until items.size are timers, and position items.size is the single padding row
     * counted by getItemCount.
     */
    override fun getItemViewType(position: Int) =
        if (position < items.size) ITEM_TYPE else PADDING_TYPE

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = when (viewType) {
        ITEM_TYPE -> TimerViewHolder(
            ItemTimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> PaddingViewHolder(
            ItemPaddingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is TimerViewHolder -> holder.bind()
            else -> {}
        }

    /**
     * The +1 is the trailing padding row, so the count is 1 even when there are no timers.
     */
    override fun getItemCount() = items.size + 1

    private fun doDelete(adapterPosition: Int) {
        notifyItemRemoved(adapterPosition)
    }

    fun move(from: Int, to: Int) {

    }

    inner class TimerViewHolder(
        val binding: ItemTimerBinding
    ) : RecyclerView.ViewHolder(binding.root), ItemTouchViewHolderExtension {

        private var initBgX = 0f
        private var initBtnX = 0f

        fun bind() {
            val data = items[adapterPosition]

            binding.apply {
                tvTimer.text = data.name
                timerContainer.setOnClickListener { callback.onTimerClick(data) }

                tvDelete.setOnClickListener {
                    removeSelf()
                }

                // The menu stays hidden until its width is known, so it never appears in place
                // before being shifted.
                swipeMenuBg.visibility = View.INVISIBLE
                tvDelete.visibility = View.INVISIBLE

                // post runs after layout, when widths are measured. Each menu view is then shifted
                // right by its own width before it is shown.
                root.post {
                    initBgX = binding.swipeMenuBg.width.toFloat()
                    initBtnX = binding.tvDelete.width.toFloat()

                    binding.swipeMenuBg.translationX = initBgX
                    binding.tvDelete.translationX = initBtnX

                    swipeMenuBg.visibility = View.VISIBLE
                    tvDelete.visibility = View.VISIBLE
                }
            }

        }

        override fun getActionButtonsWidth(): Int {
            return binding.tvDelete.width
        }

        /**
         * The text follows dX directly, while the menu pieces start from their hidden offsets and
         * the button is held at 0 or more. For example, with widths of 200 and a dX of -250, the
         * background ends at -50 but the delete button stays at 0, its laid-out place.
         */
        override fun applyTranslationX(dX: Float) {
            binding.tvTimer.translationX = dX
            binding.swipeMenuBg.translationX = initBgX + dX
            binding.tvDelete.translationX = (initBtnX + dX)
                .coerceAtLeast(0f)
        }

        /**
         * The callback receives the timer before it leaves the list. The same adapterPosition
         * serves both the removal and the notification; a row already removed has none.
         */
        override fun removeSelf() {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val data = items[adapterPosition]
            callback.onTimerRemove(data)

            items.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
        }

    }

    inner class PaddingViewHolder(private val binding: ItemPaddingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * onTimerRemove is the only signal the owner gets that a timer was deleted from this list.
     */
    interface Callback {
        fun onTimerClick(timerData: TimerData)
        fun onTimerRemove(timerData: TimerData)
    }

    companion object {
        const val ITEM_TYPE = 0
        const val PADDING_TYPE = 1
    }

}
