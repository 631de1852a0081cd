/*
 * Fills the main screen's stats panel: setup binds the views inside the container, styles the
 * weekly bar chart, wires the settings button and subscribes to three view-model streams. Each
 * subscription is tied to the fragment's view lifecycle, so updates stop when that view is
 * destroyed. The stats views are assigned in setup, so it must run before any update arrives.
 * Weekly totals go through updateWeekStatsChart, which turns per-day millisecond totals into one
 * hour bar per weekday from Monday to Sunday.
 */
package com.pelsalor.toworktimer.viewControllers

import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.db.entities.DayStats
import com.pelsalor.toworktimer.fragments.MainFragment
import com.pelsalor.toworktimer.fragments.MainFragmentDirections
import com.pelsalor.toworktimer.models.DayAxisFormatter
import com.pelsalor.toworktimer.models.HourAxisFormatter
import com.pelsalor.toworktimer.utils.formatAllTime
import com.pelsalor.toworktimer.utils.formatTodayTime
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import kotlin.math.max

class NavStatsVc(mainFragment: MainFragment, container: View) :
    BaseVc(mainFragment, container) {

    /**
     * getDimension returns a pixel value, used both as the axis label size and as the bottom chart
     * offset.
     */
    private val chartTextSize: Float = mainFragment.resources.getDimension(R.dimen._3sdp)
    private val chartTextColor: Int =
        ContextCompat.getColor(mainFragment.requireContext(), R.color.main_text_color)

    private val dayAxisFormatter = DayAxisFormatter()
    private val today: Calendar = Calendar.getInstance()
    private val hourAxisFormatter: HourAxisFormatter = HourAxisFormatter(
        mainFragment.getString(R.string.hours_short)
    )

    /**
     * These are assigned only in setup; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weekChart: BarChart
    private lateinit var tvOverallWorkTime: TextView
    private lateinit var tvOverallRestTime: TextView
    private lateinit var tvTodayWorkTime: TextView
    private lateinit var tvTodayRestTime: TextView


    override fun setup() {
        super.setup()

        weekChart = container.findViewById(R.id.weekChart)
        tvTodayWorkTime = container.findViewById(R.id.tvTodayWorkTime)
        tvTodayRestTime = container.findViewById(R.id.tvTodayRestTime)
        tvOverallWorkTime = container.findViewById(R.id.tvOverallWorkTime)
        tvOverallRestTime = container.findViewById(R.id.tvOverallRestTime)

        weekChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = chartTextSize
            setDrawGridLines(false)
            valueFormatter = dayAxisFormatter
            textColor = chartTextColor
            setDrawAxisLine(true)
            axisLineColor = chartTextColor
            axisLineWidth = 1f
        }

        weekChart.axisLeft.apply {
            textSize = chartTextSize
            setDrawGridLines(false)
            axisMinimum = 0f
            // This 8-hour ceiling is only the default; updateWeekStatsChart may raise it when a
            // day exceeds it.
            axisMaximum = 8f
            textColor = chartTextColor
            valueFormatter = hourAxisFormatter
            setDrawAxisLine(true)
            axisLineColor = chartTextColor
            axisLineWidth = 1f
        }

        weekChart.axisRight.isEnabled = false
        // Adds space below the plot equal to the label text size.
        weekChart.setExtraOffsets(0f, 0f, 0f, chartTextSize)
        weekChart.setFitBars(true)
        weekChart.setTouchEnabled(false)
        weekChart.setPinchZoom(false)
        weekChart.setDoubleTapToZoomEnabled(false)
        // An empty description text stops the chart from drawing its default description label.
        weekChart.description = Description().apply { text = "" }
        weekChart.legend.isEnabled = false


        container.findViewById<ImageButton>(R.id.ibSettings).setOnClickListener {
            // The destination check stops a second tap from pushing the settings screen again once
            // it is already showing.
            mainFragment.findNavController().let { navController ->
                if (navController.currentDestination?.id != R.id.settingsFragment) {
                    val action = MainFragmentDirections.actionMainFragmentToSettingsFragment()
                    navController.navigate(action)
                }
            }
        }

        mainFragment.mainVm.weekStats.observe(mainFragment.viewLifecycleOwner) { stats ->
            updateWeekStatsChart(stats)
        }

        // The overall sums are multiplied by 1000 before formatting, while DayStats totals are
        // passed on unscaled; for example 3600 becomes 3600000.
        mainFragment.mainVm.sums.observe(mainFragment.viewLifecycleOwner) { timeSums ->
            tvOverallWorkTime.text = formatAllTime(
                mainFragment.requireContext(),
                timeSums.overallWorkTime * 1000
            )
            tvOverallRestTime.text = formatAllTime(
                mainFragment.requireContext(),
                timeSums.overallRestTime * 1000
            )
        }

        mainFragment.mainVm.todayStats.observe(mainFragment.viewLifecycleOwner) { dayStats ->
            dayStats?.let {
                tvTodayWorkTime.text = formatTodayTime(
                    mainFragment.requireContext(),
                    it.totalWorkTime
                )
                tvTodayRestTime.text = formatTodayTime(
                    mainFragment.requireContext(),
                    it.totalRestTime
                )
            }
        }
    }

    /**
     * Rebuilds the chart data for the current week and may raise the left axis ceiling; the chart
     * must already be bound by setup.
     */
    private fun updateWeekStatsChart(stats: List<DayStats>) {
        val entries = mutableListOf<BarEntry>()

        // Goes back to this week's Monday, or stays on it: a Thursday moves back three days.
        val firstDayOfWeek = LocalDate.now()
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        for (i in 0..6) {
            val date = firstDayOfWeek.plusDays(i.toLong())
            // find returns the first row for a date, so later duplicates are ignored, and a day
            // with no row gets a zero bar.
            val dayStat = stats.find { it.date == date }

            val workTime = dayStat?.totalWorkTime ?: 0L
            // Converts milliseconds to hours, e.g. 9,000,000 ms gives 2.5 hours.
            val workHours = workTime / 1000f / 60 / 60
            entries.add(BarEntry(i.toFloat(), workHours))
        }

        val dataSet = BarDataSet(entries, "").apply {
            setDrawValues(false)
            setGradientColor(Color.TRANSPARENT, Color.WHITE)
            barBorderColor = Color.WHITE
            barBorderWidth = 1f
        }

        weekChart.data = BarData(dataSet).apply {
            // Each bar takes 0.6 of an x unit, which leaves gaps between the seven days.
            barWidth = 0.6f
        }

        // The peak is taken over every row in stats, not only this week's dates. Values of 8 hours
        // or less keep the ceiling at 8, and 10.5 hours raises it to 10.5. With an empty list the
        // ceiling keeps whatever value it had before.
        if (stats.isNotEmpty()) {
            val leftAxis = weekChart.axisLeft
            val maxWorkHours = stats.maxOf { it.totalWorkTime / 1000f / 60 / 60 }
            leftAxis.axisMaximum = max(8f, maxWorkHours)
        }

        // invalidate forces a redraw, so the new data and axis range appear on screen.
        weekChart.invalidate()
    }

}
