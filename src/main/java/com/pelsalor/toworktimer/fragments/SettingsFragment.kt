/*
 * Runs a settings screen where the user picks a theme, a sound and whether vibration is on,
 * writing each choice straight into ToWorkApp.prefs and redrawing check marks from those stored
 * values. After inflation, onViewCreated fills two lists of check-mark views, syncs every mark
 * with prefs, then wires the buttons. Sound buttons preview through one lazily built
 * MediaPlayerWrapper that lives until onDestroy, while the binding is dropped earlier in
 * onDestroyView. Theme changes also ask the activity-scoped MainVm to refresh the background.
 */
package com.pelsalor.toworktimer.fragments

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.app.underline
import com.pelsalor.toworktimer.billing.BillingViewModel
import com.pelsalor.toworktimer.databinding.FragmentSettingsBinding
import com.pelsalor.toworktimer.utils.MediaPlayerWrapper
import com.pelsalor.toworktimer.utils.openPrivacyPolicy
import com.pelsalor.toworktimer.viewModels.MainVm

class SettingsFragment : Fragment(), MediaPlayerWrapper.Callback {

    private val mainVm by activityViewModels<MainVm>()
    private val billingModel by activityViewModels<BillingViewModel>()
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, so click handlers only use
     * it while the view exists.
     */
    private val binding get() = _binding!!

    private var mediaPlayerWrapper: MediaPlayerWrapper? = null

    /**
     * A view's position in this list matches the stored index it marks, so themeIndex 2 shows the
     * third check.
     */
    private val themeChecks = mutableListOf<ImageView>()
    private val soundChecks = mutableListOf<ImageView>()

    /**
     * Lazy, so the activity is first required when vibrateClick runs, by which time the fragment
     * is attached. On S and later it takes the VibratorManager default vibrator.
     */
    private val vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireActivity()
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvPrivacyPolicy.underline()

        // The fragment instance and these lists outlive a destroyed view, so clearing stops views
        // of an old layout from piling up when the view is recreated.
        themeChecks.clear()
        themeChecks.add(binding.ivTheme1Check)
        themeChecks.add(binding.ivTheme2Check)
        themeChecks.add(binding.ivTheme3Check)
        themeChecks.add(binding.ivTheme4Check)
        themeChecks.add(binding.ivTheme5Check)

        soundChecks.clear()
        soundChecks.add(binding.ivSound0Check)
        soundChecks.add(binding.ivSound1Check)
        soundChecks.add(binding.ivSound2Check)
        soundChecks.add(binding.ivSound3Check)
        soundChecks.add(binding.ivSound4Check)

        // Marks are synced from prefs before any listener is set, so the screen opens showing the
        // stored choices.
        setThemeChecked()
        setSoundChecked()
        checkVibration()

        binding.bTheme1.setOnClickListener { ToWorkApp.prefs.themeIndex = 0; setThemeChecked() }
        binding.bTheme2.setOnClickListener { ToWorkApp.prefs.themeIndex = 1; setThemeChecked() }
        binding.bTheme3.setOnClickListener { ToWorkApp.prefs.themeIndex = 2; setThemeChecked() }
        binding.bTheme4.setOnClickListener { ToWorkApp.prefs.themeIndex = 3; setThemeChecked() }
        binding.bTheme5.setOnClickListener { ToWorkApp.prefs.themeIndex = 4; setThemeChecked() }

        binding.bSound0.setOnClickListener {
            ToWorkApp.prefs.soundIndex = 0
            setSoundChecked()
            // Index 0 stops any running preview instead of playing a sound.
            getPlayer().stopPlayer()
        }
        binding.bSound1.setOnClickListener {
            ToWorkApp.prefs.soundIndex = 1
            setSoundChecked()
            playCheckedSound()
        }
        binding.bSound2.setOnClickListener {
            ToWorkApp.prefs.soundIndex = 2
            setSoundChecked()
            playCheckedSound()
        }
        binding.bSound3.setOnClickListener {
            ToWorkApp.prefs.soundIndex = 3
            setSoundChecked()
            playCheckedSound()
        }
        binding.bSound4.setOnClickListener {
            ToWorkApp.prefs.soundIndex = 4
            setSoundChecked()
            playCheckedSound()
        }

        // Only switching vibration on gives a test vibration as feedback.
        binding.bVibrationYes.setOnClickListener { ToWorkApp.prefs.isVibrationOn = true; checkVibration(); vibrateClick() }
        binding.bVibrationNo.setOnClickListener { ToWorkApp.prefs.isVibrationOn = false; checkVibration() }
        binding.bRemoveAds.setOnClickListener { billingModel.buyNoAds(requireActivity()) }

        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.tvBack.setOnClickListener { onBackPressed() }
        binding.tvPrivacyPolicy.setOnClickListener { openPrivacyPolicy(requireActivity()) }
    }

    private fun checkVibration() {
        val isVibrationOn = ToWorkApp.prefs.isVibrationOn
        // INVISIBLE rather than GONE keeps the hidden mark's space, so the layout does not shift.
        binding.ivVibrationYesCheck.visibility = if (isVibrationOn) View.VISIBLE else View.INVISIBLE
        binding.ivVibrationNoCheck.visibility = if (!isVibrationOn) View.VISIBLE else View.INVISIBLE
    }

    private fun setThemeChecked() {
        val checkedIndex = ToWorkApp.prefs.themeIndex
        for (i in themeChecks.indices) {
            themeChecks[i].visibility = if (checkedIndex == i) View.VISIBLE else View.INVISIBLE
        }
        // Runs on every sync, including the first one in onViewCreated, so the background is
        // refreshed whenever the screen opens.
        mainVm.updateBg()
    }

    private fun setSoundChecked() {
        val checkedIndex = ToWorkApp.prefs.soundIndex
        for (i in soundChecks.indices) {
            soundChecks[i].visibility = if (checkedIndex == i) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onPlayerStateChanged(state: MediaPlayerWrapper.State) {

    }

    private fun playCheckedSound() {
        // Looks up soundResIds by the stored index; the buttons that call this store 1 to 4, so
        // the list needs at least five entries.
        getPlayer().togglePlay(requireContext(), soundResIds[ToWorkApp.prefs.soundIndex])
    }

    private fun getPlayer(): MediaPlayerWrapper {
        // Builds the wrapper on first use only and reuses it for later clicks, with volume set
        // once to full.
        if (mediaPlayerWrapper == null) {
            mediaPlayerWrapper = MediaPlayerWrapper(MediaPlayer(), this).apply {
                setVolume(1f)
            }
        }
        return mediaPlayerWrapper!!
    }

    private fun releasePlayer() {
        mediaPlayerWrapper?.release()
        mediaPlayerWrapper = null
    }

    /**
     * Released here rather than in onDestroyView, so the player survives view recreation; clearing
     * the field lets getPlayer build a fresh one if needed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    private fun vibrateClick() {
        // Q and later use the predefined click effect; older versions fall back to a fixed 100
        // millisecond pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    }

    private fun onBackPressed() {
        // Leaves the screen by popping it off the navigation back stack.
        findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment itself may
        // stay alive.
        _binding = null
    }
}
