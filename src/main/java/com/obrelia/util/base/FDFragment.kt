/*
 * Base fragment that inflates the layout named by layoutId, passes the view to bindViews, and logs
 * each lifecycle step. bindSingletons runs first in onCreate and is where subclasses fill the
 * lateinit injected services. On recreation, Icepick restores the fields that onSaveInstanceState
 * stored. On resume, the title goes to the activity or to the subclass toolbar. When the view is
 * destroyed, the keyboard is hidden. isViewContextDying lets callers check whether the fragment or
 * its host is going away.
 */
package com.obrelia.util.base

import android.app.NotificationManager
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.obrelia.util.dagger.EventHandler
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.widget.GenericViewContextInterface

import icepick.Icepick

import javax.inject.Inject

abstract class FDFragment : Fragment(), GenericViewContextInterface
{
	var showBackButton = true

	@Inject
	lateinit var connectivityManager: ConnectivityManager

	@Inject
	lateinit var eventHandler: EventHandler

	@Inject
	lateinit var inputMethodManager: InputMethodManager

	@Inject
	lateinit var notificationManager: NotificationManager

	@Inject
	lateinit var sharedPreferences: SharedPreferences

	@Inject
	lateinit var telephonyManager: TelephonyManager

	@Inject
	lateinit var wifiManager: WifiManager

	abstract val title: String

	protected abstract val layoutId: Int

	protected open val toolbar: Toolbar?
		get() = null

	// A missing activity counts as dying, the same as one that is destroyed or finishing.
	private val isActivityDying: Boolean
		get() = activity == null || (activity != null && activity!!.isDestroyed) || (activity != null && activity!!.isFinishing)

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		FDLogger.d("FRAGMENT", "%s onCreate", javaClass.simpleName)
		// This runs before restoration, so the injected fields are already set when
		// onSubsequentCreate runs.
		bindSingletons()
		// A first creation gets a null bundle and skips restoring.
		if (savedInstanceState != null)
		{
			onSubsequentCreate(savedInstanceState)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View?
	{
		FDLogger.d("FRAGMENT", "%s onCreateView", javaClass.simpleName)
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		val view = inflater.inflate(layoutId, container, false)
		bindViews(view)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		FDLogger.d("FRAGMENT", "%s onViewCreated saved instance state is %s", javaClass.simpleName,
				if (savedInstanceState == null) "null" else savedInstanceState.toString())
	}

	/**
	 * Override this method to perform custom Injection of dependencies.
	 */
	protected open fun bindSingletons()
	{

	}

	/**
	 * This method expects implementors to bind any instance fields required by the Fragment.
	 *
	 * @param view The inflated [View] for the fragment.
	 */
	protected open fun bindViews(view: View)
	{}

	/**
	 * Gets called when a Fragment is attempting to recreate after being destroyed.
	 */
	protected open fun onSubsequentCreate(savedInstanceState: Bundle)
	{
		Icepick.restoreInstanceState(this, savedInstanceState)
	}

	override fun onDestroy()
	{
		super.onDestroy()
		FDLogger.d("FRAGMENT", "%s onDestroy", javaClass.simpleName)
	}


	override fun onDestroyView()
	{
		super.onDestroyView()
		// This uses inputMethodManager, so bindSingletons must have injected it; reading an unset
		// lateinit field throws.
		hideKeyboard()
	}

	override fun onPause()
	{
		super.onPause()
		FDLogger.d("FRAGMENT", "%s onPause", javaClass.simpleName)
	}

	override fun onResume()
	{
		super.onResume()
		FDLogger.d("FRAGMENT", "%s onResume", javaClass.simpleName)
		// An empty title leaves the activity and toolbar as they are, including the back button.
		if (TextUtils.isEmpty(title))
		{
			return
		}
		// Without a toolbar, only the activity title changes; with one, the toolbar becomes the
		// support action bar, so the host must be an AppCompatActivity or the cast throws.
		if (toolbar == null)
		{
			activity?.title = title
		}
		else
		{
			toolbar?.title = title
			(activity as AppCompatActivity).setSupportActionBar(toolbar)
			if ((activity as AppCompatActivity).supportActionBar != null)
			{
				(activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowBackButton())
				(activity as AppCompatActivity).supportActionBar?.title = title
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle)
	{
		super.onSaveInstanceState(outState)
		// This stores the Icepick-annotated fields that onSubsequentCreate reads back after
		// recreation.
		Icepick.saveInstanceState(this, outState)
	}

	override fun onStart()
	{
		super.onStart()
		FDLogger.d("FRAGMENT", "%s onStart", javaClass.simpleName)
	}

	override fun onStop()
	{
		super.onStop()
		FDLogger.d("FRAGMENT", "%s onStop", javaClass.simpleName)
	}

	override fun isViewContextDying(): Boolean
	{
		// This is true if any one of removal, detachment or a dying host applies.
		return isRemoving || isDetached || isActivityDying
	}

	protected open fun hideKeyboard()
	{
		val view = view
		// Before onCreateView or after the view is destroyed there is no window token, so nothing
		// is hidden.
		if (view != null)
		{
			inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}

	// Subclasses can override this per screen; by default it follows showBackButton, which is read
	// on each onResume.
	protected open fun shouldShowBackButton(): Boolean
	{
		return showBackButton
	}
}
