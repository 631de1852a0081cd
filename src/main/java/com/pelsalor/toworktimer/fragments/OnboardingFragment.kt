/*
 * Runs a paged onboarding flow. The next button moves forward through the pager. On the last page
 * it saves that onboarding should not show again and pops this destination. Back moves the pager
 * backward, and from the first page it finishes the activity. The button label follows the page
 * being scrolled.
 */
package com.pelsalor.toworktimer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.adapters.OnboardingPagerAdapter
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.databinding.FragmentOnboardingBinding

class OnboardingFragment : Fragment() {

    private var _binding: FragmentOnboardingBinding? = null
    private val binding get() = _binding!!
    private lateinit var onboardingAdapter: OnboardingPagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so it only intercepts back while the fragment is
        // started. Because it is enabled from the start, it takes every back press in that time in
        // place of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    private fun onBackPressed() {
        if (binding.onboardingViewPager.currentItem > 0) {
            binding.onboardingViewPager.currentItem = binding.onboardingViewPager.currentItem - 1
        } else {
            requireActivity().finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingAdapter = OnboardingPagerAdapter()

        binding.onboardingViewPager.adapter = onboardingAdapter

        binding.onboardingViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // position is the page at the left of the current scroll. During a drag from page
                // 1 to page 2 it stays 1, so the label turns to start only once page 2 settles.
                // Pages 0 and 1 show continue, and any later page shows start.
                when (position) {
                    0, 1 -> {
                        binding.bNext.setText(R.string.continue_btn)
                    }
                    else -> {
                        binding.bNext.setText(R.string.start_btn)
                    }
                }
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.bNext.setOnClickListener {
            // count - 1 is the last index. With three pages, taps on pages 0 and 1 advance, and a
            // tap on page 2 finishes.
            if (binding.onboardingViewPager.currentItem < onboardingAdapter.count - 1) {
                binding.onboardingViewPager.currentItem = binding.onboardingViewPager.currentItem + 1
            } else {
                ToWorkApp.prefs.setShouldShowOnboarding(false)
                findNavController().popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
