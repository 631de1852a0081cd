/*
 * Hosts the main screen and links a started-and-bound timer service to the MainVm view model. The
 * service is started in onCreate and bound in onStart. While bound, it runs in background mode and
 * pushes ticks to this activity through its callback. onStop switches it to foreground, detaches
 * the callback and unbinds. View-model events call into the service and then refresh the timer
 * status from it, and billing entitlement updates the ads-off preference.
 */
package com.pelsalor.toworktimer.activities

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.ads.InterAdManager
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.change
import com.pelsalor.toworktimer.billing.BillingViewModel
import com.pelsalor.toworktimer.billing.localdb.AugmentedSkuDetails
import com.pelsalor.toworktimer.billing.localdb.Entitlement
import com.pelsalor.toworktimer.databinding.ActivityMainBinding
import com.pelsalor.toworktimer.services.TimerService
import com.pelsalor.toworktimer.viewModels.MainVm

class MainActivity : AppCompatActivity(), TimerService.Callback {
	private val mainVm: MainVm by viewModels()

	private lateinit var binding: ActivityMainBinding

	private var timerService: TimerService? = null
	/**
	 * On connect, the service is stored, given this activity as its callback and moved to
	 * background. The status is then refreshed, so the view model reflects whatever the timer did
	 * while nothing was bound.
	 */
	private val timerServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
			val binder = iBinder as TimerService.TimerServiceBinder
			val service = binder.service
			timerService = service
			service.callback = this@MainActivity
			service.goBackground()
			updateTimerServiceStatus()
		}

		override fun onServiceDisconnected(name: ComponentName) {
			timerService?.callback = null
			timerService = null
		}
	}

	private val billingModel: BillingViewModel by viewModels()
	private val inappsObserver = Observer<List<AugmentedSkuDetails>> {
		// DO Nothing
	}
	/**
	 * A null entitlement leaves ads on, the same as an entitlement that is not entitled.
	 */
	private val noAdsObserver = Observer<Entitlement> { entitlement ->
		ToWorkApp.prefs.areAdsOff = entitlement != null && entitlement.entitled
	}

	private lateinit var interManager: InterAdManager

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		billingModel.inappSkuDetailsListLiveData.observe(this, inappsObserver)
		billingModel.noAdsLiveData.observe(this, noAdsObserver)

		interManager = InterAdManager(
			this,
			R.string.admob_interstitial_unit_id,
			object : InterAdManager.Callback {
				override fun onInterLoaded() {}

				override fun onInterAboutToShow(really: Boolean) {}

				override fun onInterDismissed() {}
			}
		)

		binding = ActivityMainBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Starting the service before any binding keeps it running after onStop unbinds, so the
		// timer can continue while the activity is hidden.
		startService(Intent(this, TimerService::class.java))

		binding.background.ivBg.setImageResource(ToWorkApp.prefs.themeBgResId)

		mainVm.toggleTimerEvent.observe(this) {
			timerService?.toggleTimer()
			updateTimerServiceStatus()
		}
		mainVm.finishTimerEvent.observe(this) {
			timerService?.stopTimer()
			updateTimerServiceStatus()
		}
		mainVm.isTimerTicking.observe(this) {
			updateKeepScreenOn()
		}
		mainVm.curScreenId.observe(this) {
			updateKeepScreenOn()
		}
		mainVm.updateBgEvent.observe(this) {
			updateBg()
		}
		mainVm.interRequestedEvent.observe(this) {
			interManager.showInter()
		}

		ToWorkApp.consentManager.checkConsent(this)
	}

	private fun updateKeepScreenOn() {
		// The screen stays on only while the timer ticks and the timers section is shown; a null
		// value from either LiveData counts as false.
		if (mainVm.isTimerTicking.value == true && mainVm.curScreenId.value == R.id.navSectionTimers) {
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloads the background from prefs on each resume, so a theme changed while paused is
		// shown.
		binding.background.ivBg.setImageResource(ToWorkApp.prefs.themeBgResId)
	}

	override fun onStart() {
		super.onStart()
		bindService(Intent(this, TimerService::class.java), timerServiceConnection, BIND_AUTO_CREATE)
	}

	override fun onStop() {
		// The service must go foreground before unbinding, because the activity no longer holds
		// it.
		timerService?.goForeground()
		// Ticks stop reaching this activity until onStart binds again.
		timerService?.callback = null
		unbindService(timerServiceConnection)
		super.onStop()
	}

	override fun onTick() {
		mainVm.tickTimer()
	}

	override fun onTimerFinished() {
		// Status is refreshed before the tick, so the view model already sees the finished state
		// when it ticks.
		updateTimerServiceStatus()
		mainVm.tickTimer()
	}

	private fun updateTimerServiceStatus() {
		// Passes null while unbound, and the view model receives that as is.
		mainVm.updateTimerStatus(timerService)
	}

	private fun updateBg() {
		binding.background.ivBg.change(ToWorkApp.prefs.themeBgResId)
	}
}
