/*
 * Draws a day's hour grid with labels, and draws the events of one date as rounded coloured blocks
 * carrying their names. setEvents and onSizeChanged both rebuild blocks through layoutDayEvents,
 * so blocks always matches the latest events and size, and onDraw only paints it. Touches go first
 * to a GestureDetector, which takes the gesture only when the down lands on a block and reports a
 * single tap there to the listener. layoutDayEvents is a plain function that splits overlapping
 * events into side-by-side columns and needs no view.
 */
package com.pelsalor.toworktimer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.pelsalor.toworktimer.db.entities.DayEvent
import java.time.LocalDate
import java.time.LocalTime

private const val MINUTES_PER_DAY = 24 * 60f

/**
 * One day's 24 hours drawn top to bottom in the view's height, with each event as a block in its
 * colour. A tap on a block reports the event and the block's rect in view coordinates.
 */
class DayEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface EventClickListener {
        fun onEventClick(event: DayEvent, eventRect: RectF)
    }

    private var events: List<DayEvent> = emptyList()
    private var listener: EventClickListener? = null

    /**
     * Block of each shown event in view coordinates, laid out for the current size.
     */
    var blocks: List<Pair<DayEvent, RectF>> = emptyList()
        private set

    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = sp(11f)
    }
    private val linePaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = dp(1f)
    }
    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val namePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = sp(12f)
    }
    private val gap = dp(4f)
    private val cornerRadius = dp(4f)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down only over a block lets taps on the empty grid fall through to the
        // View's own handling.
        override fun onDown(e: MotionEvent) = blockAt(e.x, e.y) != null

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val block = blockAt(e.x, e.y) ?: return false
            listener?.onEventClick(block.first, RectF(block.second))
            return true
        }
    })

    /**
     * Shows the events of the given date; events on other dates are left out.
     */
    fun setEvents(events: List<DayEvent>, date: LocalDate) {
        this.events = events.filter { it.date == date }
        // Before the first layout the size is zero, so this gives no blocks; onSizeChanged fills
        // them in later.
        layoutBlocks()
        invalidate()
    }

    fun setOnEventClickListener(listener: EventClickListener) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBlocks()
    }

    // The day runs from dayTop (00:00) to dayBottom (24:00); a label's height is kept above and below
    // so the labels centred on the first and last lines are not cut.
    private val dayTop get() = paddingTop + labelPaint.textSize
    /**
     * At mdpi an 11sp label is 11px, so with no padding and a height of 1000 the day runs from 11
     * to 989, about 40.75px an hour.
     */
    private val dayBottom get() = height - paddingBottom - labelPaint.textSize
    /**
     * The label sits one gap in from the padding, the hour lines start where the label ends, and
     * the blocks start one gap after that.
     */
    private val eventsLeft get() = paddingLeft + labelPaint.measureText("00:00") + 2 * gap

    private fun layoutBlocks() {
        // A zero size gives no blocks, so taps hit nothing before layout. Each block is then
        // shrunk by a quarter gap on every side, which leaves neighbouring blocks a thin space
        // between them.
        blocks = if (width == 0 || height == 0) emptyList() else layoutDayEvents(
            events, eventsLeft, dayTop, (width - paddingRight).toFloat(), dayBottom
        ).onEach { it.second.inset(gap / 4, gap / 4) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val hourHeight = (dayBottom - dayTop) / 24
        // Ascent is negative and descent positive, so this offset puts the label's middle on the
        // hour line.
        val labelBaseline = -(labelPaint.ascent() + labelPaint.descent()) / 2
        for (hour in 0..24) {
            val y = dayTop + hour * hourHeight
            canvas.drawLine(eventsLeft - gap, y, (width - paddingRight).toFloat(), y, linePaint)
            if (hour < 24) {
                canvas.drawText("%02d:00".format(hour), paddingLeft + gap, y + labelBaseline, labelPaint)
            }
        }

        for ((event, rect) in blocks) {
            blockPaint.color = event.getColor(context)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, blockPaint)

            // The name is shortened with an ellipsis so it fits inside the block's side padding.
            val name = TextUtils.ellipsize(event.name, namePaint, rect.width() - 2 * gap, TextUtils.TruncateAt.END)
            canvas.save()
            canvas.clipRect(rect)
            // Subtracting the negative ascent puts the top of the text one gap below the block's
            // top.
            canvas.drawText(name, 0, name.length, rect.left + gap, rect.top + gap - namePaint.ascent(), namePaint)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    // Blocks drawn later lie on top, so they are hit first.
    private fun blockAt(x: Float, y: Float) = blocks.lastOrNull { it.second.contains(x, y) }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}

/**
 * Places each event as a block from its start to its end time, 00:00 at top and 24:00 at bottom.
 * Events that overlap, directly or through others, form a cluster whose width is split into
 * columns; each event takes the first column free at its start. Blocks are returned in start
 * order.
 */
fun layoutDayEvents(
    events: List<DayEvent>,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
): List<Pair<DayEvent, RectF>> {
    val sorted = events.sortedWith(compareBy({ it.startTime }, { it.endTime }))
    val minuteHeight = (bottom - top) / MINUTES_PER_DAY
    val result = mutableListOf<Pair<DayEvent, RectF>>()

    var index = 0
    while (index < sorted.size) {
        // Gather one cluster and give each of its events a column.
        val columnEnds = mutableListOf<LocalTime>()
        val columns = mutableListOf<Int>()
        var clusterEnd = sorted[index].endTime
        val clusterStart = index
        // An event joins the cluster while it starts before the latest end so far; an event
        // starting exactly when another ends begins a new cluster. For example, A 06:00–12:00, B
        // 09:00–15:00 and C 12:00–18:00 form one cluster, since C starts before B's 15:00. D at
        // 18:00 starts a cluster of its own.
        while (index < sorted.size && (index == clusterStart || sorted[index].startTime < clusterEnd)) {
            val event = sorted[index]
            // The first column whose last event ended by this start is reused; in that example C
            // takes A's column 0 at 12:00, while B needed column 1.
            var column = columnEnds.indexOfFirst { it <= event.startTime }
            if (column == -1) {
                column = columnEnds.size
                columnEnds.add(event.endTime)
            } else {
                columnEnds[column] = event.endTime
            }
            columns.add(column)
            if (event.endTime > clusterEnd) clusterEnd = event.endTime
            index++
        }

        // Every event in a cluster gets the same width, which is the cluster's width split by its
        // column count, even an event that overlaps nothing else.
        val columnWidth = (right - left) / columnEnds.size
        for (i in clusterStart until index) {
            val event = sorted[i]
            val column = columns[i - clusterStart]
            // Times become minutes of the day, so at one pixel a minute 06:00 maps to 360.
            result.add(
                event to RectF(
                    left + column * columnWidth,
                    top + event.startTime.toSecondOfDay() / 60f * minuteHeight,
                    left + (column + 1) * columnWidth,
                    top + event.endTime.toSecondOfDay() / 60f * minuteHeight
                )
            )
        }
    }
    return result
}
