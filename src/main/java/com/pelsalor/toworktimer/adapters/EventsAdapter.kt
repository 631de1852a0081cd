/*
 * Shows DayEvent rows in a RecyclerView, sorted by compareEvents and followed by one padding row,
 * with a collapsed mode that hides events whose end has passed. setItems fills allEvents and
 * splits it, and toggleCompletedTasks inserts or removes the finished ones at the top. Both use
 * the same now timestamp. Each row shows its times, colour and a border that depends on whether
 * the event is past, running or upcoming. Through ItemTouchViewHolderExtension each row can be
 * swiped to reveal a delete button, which removes the row and reports the event through Callback.
 */
package com.pelsalor.toworktimer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.databinding.ItemEventBinding
import com.pelsalor.toworktimer.databinding.ItemPaddingBinding
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.eventPopupBgResIds
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperExtension
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchViewHolderExtension
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class EventsAdapter(
    private val callback: Callback,
    private val itemTouchHelperExtension: ItemTouchHelperExtension
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_TYPE = 0
        const val PADDING_TYPE = 1
    }

    /**
     * allEvents holds every event in sorted order, displayedEvents backs the event rows, and
     * completedEvents holds the finished events split off in collapsed mode.
     */
    private val allEvents = mutableListOf<DayEvent>()
    private val displayedEvents = mutableListOf<DayEvent>()
    private val completedEvents = mutableListOf<DayEvent>()

    private val hourFormatter = DateTimeFormatter.ofPattern("HH")
    private val minuteFormatter = DateTimeFormatter.ofPattern("mm")

    private val eventsComparator = Comparator<DayEvent> { e1, e2 -> compareEvents(e1, e2) }

    /**
     * Taken once at construction, so the finished/upcoming split and the borders use this moment,
     * not the time of each call.
     */
    private val now = LocalDateTime.now()
    var isCollapsed = true
        private set

    fun setItems(newItems: List<DayEvent>) {
        allEvents.clear()
        displayedEvents.clear()
        completedEvents.clear()

        val sortedEvents = newItems.sortedWith(eventsComparator)

        allEvents.addAll(sortedEvents)

        // An event counts as finished when its end is not after now. With now at 10:30, an event
        // ending at 10:30 goes to completedEvents and one ending at 10:31 stays shown.
        if (isCollapsed) {
            for (event in allEvents) {
                val eventEndTime = LocalDateTime.of(event.date, event.endTime)
                if (now < eventEndTime) {
                    displayedEvents.add(event)
                } else {
                    completedEvents.add(event)
                }
            }
        } else {
            // Expanded: finished events first, as toggleCompletedTasks shows them, each part in
            // sorted order; completedEvents stays empty.
            displayedEvents.addAll(sortedEvents.sortedBy { now < LocalDateTime.of(it.date, it.endTime) })
        }

        notifyDataSetChanged()
    }

    /**
     * Expanding puts the hidden finished events at position 0 onward, the same order setItems uses
     * when expanded. Collapsing recomputes the split from allEvents and removes that many rows
     * from the top, which relies on the finished rows being shown first.
     */
    fun toggleCompletedTasks() {
        if (isCollapsed) {
            displayedEvents.addAll(0, completedEvents)
            notifyItemRangeInserted(0, completedEvents.size)
        } else {
            completedEvents.clear()
            displayedEvents.clear()

            for (event in allEvents) {
                val eventEndTime = LocalDateTime.of(event.date, event.endTime)
                if (now < eventEndTime) {
                    displayedEvents.add(event)
                } else {
                    completedEvents.add(event)
                }
            }

            notifyItemRangeRemoved(0, completedEvents.size)
        }

        isCollapsed = !isCollapsed
    }

    /**
     * Position displayedEvents.size is the trailing padding row counted in getItemCount. Every
     * lower position is an event.
     */
    override fun getItemViewType(position: Int) =
        if (position < displayedEvents.size) ITEM_TYPE else PADDING_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == ITEM_TYPE) {
        EventViewHolder(
            ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    } else {
        PaddingViewHolder(
            ItemPaddingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) holder.bind()
    }

    // One extra padding item after the events
    override fun getItemCount() = displayedEvents.size + 1

    inner class EventViewHolder(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root),
        ItemTouchViewHolderExtension {

        private var initBgX = 0f
        private var initBtnX = 0f

        fun bind() {
            val event = displayedEvents[adapterPosition]

            binding.tvEventName.text = event.name
            binding.tvEventStartHour.text = hourFormatter.format(event.startTime)
            binding.tvEventStartMinute.text = minuteFormatter.format(event.startTime)
            binding.tvEventEndHour.text = hourFormatter.format(event.endTime)
            binding.tvEventEndMinute.text = minuteFormatter.format(event.endTime)
            binding.itemContent.setBackgroundResource(eventPopupBgResIds[event.colorIndex])

            // Past dates get no border and future dates get frame_borders. On the current date
            // with now at 10:30, an event from 10:00 to 11:00 is running and gets frame_light. One
            // from 9:00 to 10:00 has ended and its border is hidden. One from 12:00 to 13:00 has
            // not started and gets frame_borders.
            when {
                now.toLocalDate() > event.date -> {
                    binding.border.visibility = View.INVISIBLE
                }

                now.toLocalDate() == event.date -> {
                    if (now.toLocalTime() >= event.startTime && now.toLocalTime() <= event.endTime) {
                        binding.border.visibility = View.VISIBLE
                        binding.border.setBackgroundResource(R.drawable.frame_light)
                    } else {
                        if (now.toLocalTime() > event.startTime) binding.border.visibility = View.INVISIBLE
                        else {
                            binding.border.visibility = View.VISIBLE
                            binding.border.setBackgroundResource(R.drawable.frame_borders)
                        }
                    }
                }

                else -> {
                    binding.border.visibility = View.VISIBLE
                    binding.border.setBackgroundResource(R.drawable.frame_borders)
                }
            }

            // Listeners are set again on each bind so they capture the event this recycled holder
            // now shows.
            binding.eventContainer.setOnClickListener {
                callback.onEventClick(event)
            }

            binding.tvDelete.setOnClickListener {
                removeSelf()
            }

            // Kept hidden until the posted block has the laid-out widths, so the menu is never
            // seen at its unshifted place.
            binding.swipeMenuBg.visibility = View.INVISIBLE
            binding.tvDelete.visibility = View.INVISIBLE
            // Once laid out, move the swipe menu off-screen to the right and show it
            binding.root.post {
                initBgX = binding.swipeMenuBg.width.toFloat()
                initBtnX = binding.tvDelete.width.toFloat()
                binding.swipeMenuBg.translationX = initBgX
                binding.tvDelete.translationX = initBtnX

                binding.swipeMenuBg.visibility = View.VISIBLE
                binding.tvDelete.visibility = View.VISIBLE
                binding.itemContent.translationX = 0f
            }
        }

        override fun getActionButtonsWidth() = binding.tvDelete.width

        /**
         * The content moves by dX. The background and the button start offset by their own widths
         * and move by the same dX, and the button stops at 0. With a 200 px button, a dX of -150
         * puts it at 50 and a dX of -250 at 0.
         */
        override fun applyTranslationX(dX: Float) {
            binding.itemContent.translationX = dX
            binding.swipeMenuBg.translationX = initBgX + dX
            binding.tvDelete.translationX = (initBtnX + dX).coerceAtLeast(0f)
        }

        override fun removeSelf() {
            // The callback gets the event before it leaves displayedEvents; allEvents and
            // completedEvents are not changed here. A row already removed has no position.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val event = displayedEvents[adapterPosition]
            callback.onEventRemove(event)
            displayedEvents.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
        }
    }

    inner class PaddingViewHolder(private val binding: ItemPaddingBinding) : RecyclerView.ViewHolder(binding.root)

    fun move(from: Int, to: Int) {}

    private fun doDelete(adapterPosition: Int) {
        notifyItemRemoved(adapterPosition)
    }

    // Orders by start time, then end time, then name
    private fun compareEvents(e1: DayEvent, e2: DayEvent): Int {
        val e1Start = e1.startTime
        val e1End = e1.endTime
        val e2Start = e2.startTime
        val e2End = e2.endTime
        var res = if (e1Start > e2Start) 1 else if (e1Start < e2Start) -1 else 0
        if (res == 0) {
            res = if (e1End > e2End) 1 else if (e1End < e2End) -1 else 0
        }
        if (res == 0) {
            res = e1.name.compareTo(e2.name)
        }
        return res
    }

    /**
     * onEventRemove gets the event while it is still in displayedEvents, before the row removal is
     * notified.
     */
    interface Callback {
        fun onEventClick(event: DayEvent)
        fun onEventRemove(event: DayEvent)
    }
}
