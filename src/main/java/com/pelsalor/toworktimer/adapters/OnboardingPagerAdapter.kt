/*
 * Builds the three onboarding slides for a ViewPager, inflating a fresh view-binding layout for
 * each position and adding its root to the container. instantiateItem returns that root view
 * itself as the page key, which is why isViewFromObject compares by identity and destroyItem casts
 * the key back to a View to remove it. The first slide fills a title, a subtitle and a gauge with
 * fixed values, the second is inflated as laid out, and the third styles an MPAndroidChart bar
 * chart and fills it with seven random bars. Nothing is cached, so a page rebuilt after
 * destroyItem is inflated again and the third slide gets new random heights.
 */
package com.pelsalor.toworktimer.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.app.dayStart
import com.pelsalor.toworktimer.databinding.ItemOnboardingSlide1Binding
import com.pelsalor.toworktimer.databinding.ItemOnboardingSlide2Binding
import com.pelsalor.toworktimer.databinding.ItemOnboardingSlide3Binding
import com.pelsalor.toworktimer.models.DayAxisFormatter
import com.pelsalor.toworktimer.models.HourAxisFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

class OnboardingPagerAdapter : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, pos: Int): Any {
        val view = when (pos) {
            0 -> {
                val binding = ItemOnboardingSlide1Binding.inflate(
                    LayoutInflater.from(container.context), container, false
                )

                // The title string takes the app name as its format argument.
                binding.tvSlideTitle.text = container.context
                    .getString(R.string.slide_0_title, container.context.getString(R.string.app_name))

                binding.tvSlideSubtitle.setText(R.string.slide_0_subtitle)

                // The gauge gets a range running from 0 down to -60 and a current value of 45, all
                // fixed literals rather than data from any timer.
                binding.gaugeTimer.startValue = 0
                binding.gaugeTimer.endValue = -60
                binding.gaugeTimer.setValue(45)

                binding.root
            }
            1 -> {
                val binding = ItemOnboardingSlide2Binding.inflate(
                    LayoutInflater.from(container.context), container, false
                )

                binding.root
            }
            else -> {
                val binding = ItemOnboardingSlide3Binding.inflate(
                    LayoutInflater.from(container.context), container, false
                )

                // This one dimension sets both the axis label size and the chart's extra bottom
                // offset below.
                val textSize = binding.root.context.resources.getDimension(R.dimen._3sdp)
                val textColor = ContextCompat.getColor(binding.root.context, R.color.main_text_color)

                val dayAxisFormatter = DayAxisFormatter()
                val cal: Calendar = Calendar.getInstance()
                val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
                val hoursLabel = binding.root.context.getString(R.string.hours_short)

                val yAxisFormatter: ValueFormatter = HourAxisFormatter(hoursLabel)

                val values = mutableListOf<BarEntry>()

                val weekChart = binding.weekChart

                val xAxis = weekChart.xAxis
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setTextSize(textSize)
                    setDrawGridLines(false)
                    valueFormatter = dayAxisFormatter
                    setTextColor(textColor)
                    setDrawAxisLine(true)
                    axisLineColor = textColor
                    axisLineWidth = 1f
                }

                val yAxis = weekChart.axisLeft
                yAxis.apply {
                    setTextSize(textSize)
                    setDrawGridLines(false)
                    axisMinimum = 0f
                    // The y range 0..7 matches the random bar heights generated below, so no bar
                    // is clipped.
                    axisMaximum = 7f
                    setTextColor(textColor)
                    valueFormatter = yAxisFormatter
                    setDrawAxisLine(true)
                    axisLineColor = textColor
                    axisLineWidth = 1f
                }

                weekChart.axisRight.isEnabled = false
                // Only the bottom offset grows, by the label text size, which leaves room under
                // the x-axis labels.
                weekChart.setExtraOffsets(0f, 0f, 0f, textSize)
                weekChart.setFitBars(true)

                // Touch, pinch and double-tap zoom are all off, so the chart is a static picture.
                weekChart.setTouchEnabled(false)
                weekChart.setPinchZoom(false)
                weekChart.setDoubleTapToZoomEnabled(false)

                weekChart.description = Description().apply { text = "" }
                weekChart.legend.isEnabled = false

                // Calendar places this Monday inside the week defined by the locale's first day of
                // week. Where weeks start on Sunday and today is Sunday, that Monday is tomorrow,
                // so the check below moves it back seven days to the most recent Monday that is
                // not in the future.
                val fromDate = Calendar.getInstance().dayStart()
                fromDate[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

                if (fromDate.after(cal)) {
                    fromDate.add(Calendar.DAY_OF_YEAR, -7)
                }

                if (values.isEmpty()) {
                    for (day in 0..6) {
                        // nextInt(1, 8) excludes 8, so each day gets 1 to 7 hours, and x values
                        // 0..6 give one bar per weekday for the day-axis formatter.
                        val workHours = Random.nextInt(1, 8)
                        values.add(BarEntry(day.toFloat(), workHours.toFloat()))
                        fromDate.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }

                val dataSet = BarDataSet(values, "").apply {
                    setDrawValues(false)
                    // Bars use a transparent-to-white gradient and a white border of width 1, and
                    // the value labels above them are hidden.
                    setGradientColor(Color.TRANSPARENT, Color.WHITE)
                    setBarBorderColor(Color.WHITE)
                    barBorderWidth = 1f
                }

                val data = BarData(dataSet).apply {
                    // With x values spaced 1 apart, a width of 0.6 leaves a gap of 0.4 between
                    // neighbouring bars.
                    barWidth = 0.6f
                }

                binding.weekChart.data = data
                // invalidate makes the chart redraw now that its data has been assigned.
                binding.weekChart.invalidate()

                binding.root
            }
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) =
        collection.removeView(view as View)

    /**
     * Fixed at three slides, which match position 0, position 1 and the else branch.
     */
    override fun getCount() = 3

    override fun isViewFromObject(view: View, any: Any) = view === any

}
