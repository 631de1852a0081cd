/*
 * A settings screen that loads the selected timer from the activity-scoped MainVm into a name
 * field and seven number pickers, then lets the user start or save it. Work and rest durations are
 * not stored in fields. They are recomputed in milliseconds from the pickers each time they are
 * read. Starting writes the chosen timer's durations and cycles into ToWorkApp.prefs before
 * calling toggleTimer, requestInter and popping back. Saving checks the name and the time, calls
 * saveTimer, and briefly shows a saved icon through a main-looper handler; onDestroyView clears
 * that handler before it drops the binding.
 */
package com.pelsalor.toworktimer.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.adapters.OnboardingPagerAdapter
import com.pelsalor.toworktimer.ads.BannerFragment
import com.pelsalor.toworktimer.app.MAX_CYCLES
import com.pelsalor.toworktimer.app.MAX_HOURS
import com.pelsalor.toworktimer.app.MAX_MINUTES
import com.pelsalor.toworktimer.app.MAX_SECONDS
import com.pelsalor.toworktimer.app.MIN_CYCLES
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.databinding.FragmentTimerSettingsBinding
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.viewModels.MainVm
import java.util.concurrent.TimeUnit

class TimerSettingsFragment : BannerFragment() {
    private val mainVm: MainVm by activityViewModels()

    /**
     * Posts to the main looper so the delayed UI reset runs on the UI thread; it is only created
     * on the first successful save.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var _binding: FragmentTimerSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var onboardingAdapter: OnboardingPagerAdapter? = null

    /**
     * Sums the three work pickers in milliseconds on every read, so it always reflects the current
     * picker values. For example, 1 h 2 m 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
     */
    private val workDuration: Long
        get() {
            val h = binding.npvWorkHours.value.toLong()
            val m = binding.npvWorkMinutes.value.toLong()
            val s = binding.npvWorkSeconds.value.toLong()
            return TimeUnit.HOURS.toMillis(h) +
                    TimeUnit.MINUTES.toMillis(m) +
                    TimeUnit.SECONDS.toMillis(s)
        }

    /**
     * Same summation as workDuration, but over the rest pickers.
     */
    private val restDuration: Long
        get() {
            val h = binding.npvRestHours.value.toLong()
            val m = binding.npvRestMinutes.value.toLong()
            val s = binding.npvRestSeconds.value.toLong()
            return TimeUnit.HOURS.toMillis(h) +
                    TimeUnit.MINUTES.toMillis(m) +
                    TimeUnit.SECONDS.toMillis(s)
        }
    val cycles: Int get() = binding.npvCycles.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it is removed with the fragment. It
        // sends system back through the same path as the on-screen back controls.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { onBackPressed() }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimerSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val font = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
        binding.npvWorkHours.setContentTextTypeface(font)
        binding.npvWorkMinutes.setContentTextTypeface(font)
        binding.npvWorkSeconds.setContentTextTypeface(font)

        binding.npvRestHours.setContentTextTypeface(font)
        binding.npvRestMinutes.setContentTextTypeface(font)
        binding.npvRestSeconds.setContentTextTypeface(font)

        binding.npvCycles.setContentTextTypeface(font)

        onboardingAdapter = OnboardingPagerAdapter()
        binding.ivSaved.visibility = View.GONE
        // The clear button is shown only when there is a name to clear; afterTextChanged keeps
        // this in sync after later edits.
        binding.ibClearNameField.visibility = if (mainVm.selectedTimer.name.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.etName.setText(mainVm.selectedTimer.name)

        // Each hour, minute and second picker has its range set before its value is loaded from
        // the selected timer; each range runs from 0 to its MAX constant.
        binding.npvWorkHours.minValue = 0
        binding.npvWorkHours.maxValue = MAX_HOURS
        binding.npvWorkHours.value = mainVm.selectedTimer.workHours

        binding.npvWorkMinutes.minValue = 0
        binding.npvWorkMinutes.maxValue = MAX_MINUTES
        binding.npvWorkMinutes.value = mainVm.selectedTimer.workMinutes

        binding.npvWorkSeconds.minValue = 0
        binding.npvWorkSeconds.maxValue = MAX_SECONDS
        binding.npvWorkSeconds.value = mainVm.selectedTimer.workSeconds

        binding.npvRestHours.minValue = 0
        binding.npvRestHours.maxValue = MAX_HOURS
        binding.npvRestHours.value = mainVm.selectedTimer.restHours

        binding.npvRestMinutes.minValue = 0
        binding.npvRestMinutes.maxValue = MAX_MINUTES
        binding.npvRestMinutes.value = mainVm.selectedTimer.restMinutes

        binding.npvRestSeconds.minValue = 0
        binding.npvRestSeconds.maxValue = MAX_SECONDS
        binding.npvRestSeconds.value = mainVm.selectedTimer.restSeconds

        // Cycles start at MIN_CYCLES rather than 0, unlike the time pickers.
        binding.npvCycles.minValue = MIN_CYCLES
        binding.npvCycles.maxValue = MAX_CYCLES
        binding.npvCycles.value = mainVm.selectedTimer.cycles

        binding.etName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit puts back the highlighted background, which replaces the red border
                // that trySaveTimer sets for an empty name.
                override fun afterTextChanged(s: Editable?) {
                    binding.etName.setBackgroundResource(R.drawable.item_on_bg)
                    binding.ibClearNameField.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }

            }
        )

        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etName.setBackgroundResource(R.drawable.item_on_bg)
            } else {
                binding.etName.setBackgroundResource(R.drawable.item_bg)
            }
        }

        // Setting empty text also fires afterTextChanged, which hides the button too.
        binding.ibClearNameField.setOnClickListener {
            binding.etName.setText("")
            binding.ibClearNameField.visibility = View.INVISIBLE
        }

        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.tvBack.setOnClickListener { onBackPressed() }

        binding.bStartTimer.setOnClickListener {
            // An empty name on the selected timer means no stored timer was picked, so a new
            // TimerData is built from the current fields. Otherwise the selected timer is used as
            // it is, and any picker edits made on this screen do not affect the run.
            if (mainVm.selectedTimer.name.isEmpty()) {
                val timer = TimerData(
                    binding.etName.text.toString(),
                    workDuration,
                    restDuration,
                    cycles
                )
                mainVm.selectedTimer = timer
            }

            // The prefs are written before toggleTimer so they hold the durations and cycles of
            // the timer being started.
            ToWorkApp.prefs.workCycleDuration = mainVm.selectedTimer.workDuration
            ToWorkApp.prefs.restCycleDuration = mainVm.selectedTimer.restDuration
            ToWorkApp.prefs.cycles = mainVm.selectedTimer.cycles

            mainVm.toggleTimer()

            mainVm.requestInter()
            findNavController().popBackStack()
        }

        binding.bSaveTimer.setOnClickListener { trySaveTimer() }
    }

    /**
     * The checks run in order: an empty name only marks the field, and no toast is shown for it.
     */
    private fun trySaveTimer() {
        val name = binding.etName.text.toString()
        if (name.isEmpty()) {
            binding.etName.setBackgroundResource(R.drawable.item_red_border_bg)
            return
        }

        // Rejects only when both phases are zero; for example, 30 s of work with 0 s of rest
        // passes.
        if (workDuration == 0L && restDuration == 0L) {
            Toast.makeText(
                requireContext(),
                getString(R.string.timer_time_0_error),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Passes the selected timer's id together with the current field values, not the stored
        // durations.
        mainVm.saveTimer(
            mainVm.selectedTimer.id,
            name,
            workDuration,
            restDuration,
            cycles
        )

        // Hiding the save button for 1000 ms blocks repeated taps until the icon is swapped back.
        binding.ivSaved.visibility = View.VISIBLE
        binding.bSaveTimer.visibility = View.INVISIBLE
        handler.postDelayed({
            binding.ivSaved.visibility = View.GONE
            binding.bSaveTimer.visibility = View.VISIBLE
        }, 1000)

    }

    /**
     * Shared by system back and both on-screen back controls: it calls prefs.onTimerFinished, then
     * requestInter, then leaves the screen.
     */
    private fun onBackPressed() {
        ToWorkApp.prefs.onTimerFinished()
        mainVm.requestInter()
        findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delayed "saved" reset must not run once the binding is gone
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }
}
