/*
 * Supports tests that run SDK widgets inside TestHarnessActivity, which shows a WidgetFragment
 * built from its intent extras. setupTestKoin must run before that activity is created, because
 * SDKActivity injects from the Koin application it installs. In that application, a test module
 * supplies an event handler that accepts every event, along with the caller's widget provider.
 * createTestConfigurationManager builds a US-locale ConfigurationManager from a loaded file, and
 * getViewHierarchy dumps a view tree as indented text.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obrelia.sdk.DISABLE_ACTION_BAR
import com.obrelia.sdk.di.KoinContext
import com.obrelia.sdk.di.getAndroidModule
import com.obrelia.sdk.di.getSdkModule
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.sdk.singleton.WidgetProvider
import com.obrelia.sdk.singleton.buildGson
import com.obrelia.sdk.singleton.loadResource
import com.obrelia.util.dagger.EventHandler
import com.obrelia.util.utils.FragmentUtils
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class TestHarnessActivity: SDKActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment fills android.R.id.content and receives the launching intent's extras,
        // which may be null.
        replaceFragment(intent.extras)
    }

    fun replaceFragment(bundle: Bundle?) = FragmentUtils.replaceFragment(this, WidgetFragment(), bundle, android.R.id.content, false, false)
}

/**
 * Walks the tree depth first, parents before children, with one line per view; a FrameLayout
 * without an id holding one TextView gives "[FrameLayout] no_id" followed by "  [TextView]
 * pkg:id/label".
 */
fun getViewHierarchy(v: View): String {
    val builder = StringBuilder()
    getViewHierarchy(v, builder, 0)
    return builder.toString()
}

fun createTestEventHandler(): EventHandler {
    class TestEventHandler : EventHandler {
        /**
         * Reports every event as handled without acting on it.
         */
        override fun handleEvent(activity: AppCompatActivity, eventName: String, bundle: Bundle?): Boolean {
            return true
        }
    }
    return TestEventHandler()
}

fun createTestWidgetProvider(): WidgetProvider {
    class TestWidgetProvider : WidgetProvider {
        /**
         * Ignores the type and returns a fresh BaseWidgetView for every request.
         */
        override fun getWidget(type: String, sdkActivity: SDKActivity): View {
            return BaseWidgetView(sdkActivity)
        }
    }
    return TestWidgetProvider()
}

fun setupTestKoin(context: Context, widgetProvider: WidgetProvider) {
    // Set first so that SDKActivity.onCreate keeps the toolbar out of the action bar in tests.
    DISABLE_ACTION_BAR = true
    val application = koinApplication {
        androidLogger(Level.DEBUG)
        androidContext(context)
        modules(
                listOf(
                        getAndroidModule(),
                        getSdkModule(),
                        module {
                            single<EventHandler> {
                                createTestEventHandler()
                            }
                            single<WidgetProvider> {
                                widgetProvider
                            }
                        }
                )
        )
    }

    // koinApplication does not start global Koin, so the application is published through
    // KoinContext instead; calling this again replaces it.
    KoinContext.koinApplication = application
}

fun createTestConfigurationManager(context: Context, filename: String): ConfigurationManager {
    // The default locale is always en_US, independent of the device locale.
    val defaultLocale = Locale.US.toString()

    val configurationManager = ConfigurationManager(defaultLocale, buildGson())

    val configuration = loadResource(context, filename)
    configurationManager.loadConfiguration(configuration)
    return configurationManager
}

/**
 * Same as the two-argument overload, except that the constant and resource file names are passed
 * to the constructor.
 */
fun createTestConfigurationManager(context: Context, filename: String,
                                   constantFile: String, resourceFile: String): ConfigurationManager {
    val defaultLocale = Locale.US.toString()

    val configurationManager = ConfigurationManager(defaultLocale, buildGson(),
            constantFile,
            resourceFile)

    val configuration = loadResource(context, filename)
    configurationManager.loadConfiguration(configuration)
    return configurationManager
}

private fun getViewHierarchy(v: View, desc: StringBuilder, margin: Int) {
    desc.append(getViewMessage(v, margin))
    if (v is ViewGroup) {
        for (i in 0 until v.childCount) {
            val child = v.getChildAt(i)
            getViewHierarchy(child, desc, margin + 1)
        }
    }
}

private fun getViewMessage(v: View, marginOffset: Int): String {
    // Two spaces of indentation per nesting level
    val margin = String(CharArray(marginOffset)).replace("\u0000", "  ")
    val name = try {
        if (v.resources != null) {
            // View.NO_ID is -1 and generated ids may have no name, so only positive ids are looked
            // up; getResourceName throws NotFoundException for ids absent from resources, which is
            // caught below.
            if (v.id > 0) {
                v.resources.getResourceName(v.id)
            } else {
                "no_id"
            }
        } else {
            "no_resources"
        }
    } catch (e: Resources.NotFoundException) {
        return margin + "[" + v.javaClass.simpleName + "] " + "name_not_found" + "\n"
    }

    return margin + "[" + v.javaClass.simpleName + "] " + name + "\n"
}
