/*
 * Builds the SDK's widget screen in a fragment by filling the widget container of one inflated
 * base layout from the main screen configuration. If a "WIDGET_ID" argument is present, only that
 * widget is shown full screen. Otherwise each configured group is laid out, either straight into
 * the container or inside a labeled field group view. Every widget passes through showWidget,
 * which either adds a view from widgetProvider or builds a list row that navigates with that
 * widget's id. The layout is kept for reuse, and hasPrevView, set in onCreateView, tells
 * onViewCreated to skip rebuilding and only reset the title.
 */
package com.obrelia.sdk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pridalia.cpservicelog.CPServiceLogger
import com.cydabex.R
import com.obrelia.sdk.di.inject
import com.obrelia.sdk.model.DisplayType
import com.obrelia.sdk.model.DisplayWidget
import com.obrelia.sdk.model.DisplayWidgetGroup
import com.obrelia.sdk.model.MainScreenConfiguration
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.sdk.singleton.WidgetProvider

class WidgetFragment : Fragment() {

    val widgetProvider: WidgetProvider by inject()
    val configurationManager: ConfigurationManager by inject()

    /**
     * Tags BaseWidgetView widgets for uncaught exceptions and logs a launch entry; for type "X"
     * with a navigationMap usecase "Y", the third message is "X - Y - Launched".
     */
    private fun addLogger(view: View, widgetConfiguration: WidgetConfiguration) {
        (view as? BaseWidgetView)
            ?.uncaughtExceptionHandler("${widgetConfiguration.type} - Unhandled Exception")
        var widgetType = widgetConfiguration.type
        // widgetType changes only when navigationMap is non-empty and holds a non-empty "usecase"
        // entry, through the also assignment; otherwise it stays the plain type.
        widgetConfiguration.navigationMap?.takeIf { it.isNotEmpty() }?.let { useCasesMap ->
            useCasesMap["usecase"]?.takeIf { it.isNotEmpty() }?.let { useCase ->
                "$widgetType - $useCase".also { widgetType = it }
            } ?: widgetType
        } ?: widgetType

        CPServiceLogger.i(
            "${widgetConfiguration.type} launched",
            "${widgetConfiguration.type} launched",
            "$widgetType - Launched"
        )
    }

    /**
     * True when onCreateView returned a view cached from an earlier call rather than a fresh
     * inflation.
     */
    var hasPrevView = false
    /**
     * Holds the inflated layout for as long as this fragment instance lives, so the view is reused
     * with its widgets already added.
     */
    var myView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Assumes reuse first; only the inflation branch below resets it to false.
        hasPrevView = true

        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_base, container, false)
            hasPrevView = false
        }


        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var widgetIdShowed: String? = null
        // May be null; the kept view's title is the fallback below.
        var label = configurationManager.mainScreenConfiguration?.label

        // The view was kept from an earlier creation; only the title is refreshed
        if (hasPrevView) {
            // With no configured label, the title text already in the kept view is reused; if no
            // title view is found, the label becomes the text "null".
            if (label == null){
                label = "${(myView as View).findViewById<AppTextView>(R.id.title)?.text}"
            }
            with(activity as SDKActivity) { setTitle(label) }

            // Returning here keeps widgets from being added a second time to the container they
            // are already in.
            return
        } else{
            with(activity as SDKActivity) { setTitle(label) }
        }

        val mainScreenConfiguration = configurationManager.mainScreenConfiguration
        if (mainScreenConfiguration != null) {
            // The list row click listener passes this argument, which switches the fragment to
            // single-widget mode.
            arguments?.getString("WIDGET_ID")?.let { widgetId ->
                widgetIdShowed = widgetId
                val viewGroup = requireView().findViewById<LinearLayout>(R.id.widgetContainer)
                val fullScreenWidget =
                    DisplayWidget(id = widgetId)
                showWidget(
                    viewGroup = viewGroup,
                    mainScreenConfiguration = mainScreenConfiguration,
                    displayWidget = fullScreenWidget,
                    displayType = DisplayType.FullScreen
                )
            }
            // Still null only without the argument; an id missing from the widgets map still
            // counts as shown, so nothing is added then.
            if (widgetIdShowed == null) {
                showDisplayWidgetsForMainScreen(mainScreenConfiguration)
            }
        }
    }



    /**
     * With exactly one group, its widgets go straight into widgetContainer with no header; zero or
     * several groups, or one group whose widgets are null, fall to the run branch, where each
     * group gets its own field group view.
     */
    private fun showDisplayWidgetsForMainScreen(mainScreenConfiguration: MainScreenConfiguration) {
        mainScreenConfiguration.displayWidgetGroups.takeIf { it.size == 1 }
            ?.getOrNull(0)?.widgets?.forEach { displayWidget ->
                val viewGroup = requireView().findViewById<LinearLayout>(R.id.widgetContainer)
                showWidget(
                    viewGroup = viewGroup,
                    mainScreenConfiguration = mainScreenConfiguration,
                    displayWidget = displayWidget,
                    displayType = displayWidget.displayType ?: DisplayType.FullScreen,
                    displayWidgetGroups = mainScreenConfiguration.displayWidgetGroups[0]
                )
            } ?: run {
            mainScreenConfiguration.displayWidgetGroups.forEach { displayWidgetGroups ->
                val fieldGroupView =
                    layoutInflater.inflate(
                        R.layout.layout_field_group,
                        requireView().findViewById(R.id.widgetContainer),
                        false
                    )
                // A non-empty group label is shown as HTML; a null or empty one hides the label
                // view.
                displayWidgetGroups.label?.takeIf { it.isNotEmpty() }?.let { label ->
                    fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).setHtmlText(label)
                    fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).visibility =
                        View.VISIBLE
                } ?: run {
                    fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).visibility =
                        View.GONE
                }
                displayWidgetGroups.widgets?.forEach { displayWidget ->
                    val viewGroup =
                        fieldGroupView.findViewById<LinearLayout>(R.id.fieldGroupContainer)
                    showWidget(
                        viewGroup = viewGroup,
                        mainScreenConfiguration = mainScreenConfiguration,
                        displayWidget = displayWidget,
                        displayType = displayWidget.displayType ?: DisplayType.FullScreen,
                        displayWidgetGroups = displayWidgetGroups
                    )
                }
                // The group view was inflated unattached, so it is added here only after its
                // widgets are filled, keeping group order.
                requireView().findViewById<LinearLayout>(R.id.widgetContainer)
                    .addView(fieldGroupView)
            }
        }
    }

    /**
     * Routes a widget by displayType: FullScreen and Expanded add a provided widget view, List
     * adds a navigable row, and any other type adds nothing.
     */
    private fun showWidget(
        viewGroup: ViewGroup,
        mainScreenConfiguration: MainScreenConfiguration,
        displayWidget: DisplayWidget, displayType: DisplayType,
        displayWidgetGroups: DisplayWidgetGroup? = null
    ) {
        when (displayType) {
            DisplayType.FullScreen, DisplayType.Expanded -> {
                // An id missing from the widgets map, or a host that is not an SDKActivity, adds
                // no view, yet the privacy views below are still hidden.
                mainScreenConfiguration.widgets[displayWidget.id]?.let { widgetConfiguration ->
                    (activity as? SDKActivity)?.let { sdkActivity ->
                        val view =
                            widgetProvider.getWidget(widgetConfiguration.type, sdkActivity)
                        // Full screen widgets fill the width with weight 1 so they take the
                        // remaining height, and only they get the launch logger; Expanded uses
                        // default layout params.
                        if (displayType == DisplayType.FullScreen) {
                            viewGroup.addView(
                                view, LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1f
                                )
                            )
                            addLogger(view, widgetConfiguration)
                        } else {
                            viewGroup.addView(view)
                        }

                        (view as? BaseWidgetView)?.initializeFromConfiguration(
                            widgetConfiguration
                        )
                    }
                }
                // Any FullScreen or Expanded widget hides the privacy policy views, even ones a
                // list row set up earlier.
                requireView().findViewById<LinearLayout>(R.id.privacyPolicyParentView).visibility =
                    View.GONE
                requireView().findViewById<AppButton>(R.id.privacyPolicyButtonInList).visibility =
                    View.GONE
            }
            DisplayType.List -> {
                val viewStub = layoutInflater.inflate(
                    R.layout.layout_widget_list_stub, viewGroup,
                    false
                )
                // Keys read like "g1.w2.label" for group "g1" and widget "w2"; without a group the
                // prefix is "null", and only the first localizedResources entry is searched.
                val labelKey = "${displayWidgetGroups?.id}.${displayWidget.id}.label"

                val label = mainScreenConfiguration.localizedResources?.takeIf { it.isNotEmpty() }
                    ?.let { localizedResources ->
                        localizedResources.getOrNull(0)?.strings?.get(labelKey)
                    } ?: ""
                // A missing localized label falls back to displayWidget.label, which renders as
                // "null" when that is null too.
                label.takeIf { it.isNotEmpty() }?.let {
                    viewStub.findViewById<AppTextView>(R.id.listItemLabel).setHtmlText(it)
                } ?: viewStub.findViewById<AppTextView>(R.id.listItemLabel)
                    .setHtmlText("${displayWidget.label}")

                val subLabelKey = "${displayWidgetGroups?.id}.${displayWidget.id}.subLabel"
                val sublebel = mainScreenConfiguration.localizedResources?.takeIf { it.isNotEmpty() }
                    ?.let { localizedResources ->
                        localizedResources.getOrNull(0)?.strings?.get(subLabelKey)
                    } ?: ""
                viewStub.findViewById<AppTextView>(R.id.listItemSubLabel).setHtmlText(sublebel)
                // The row's tag carries the widget id.
                viewStub.findViewById<LinearLayout>(R.id.listItemClickableLayout).tag =
                    displayWidget.id
                // Reads as the select prefix, then the label, with the sub-label on a second line
                // when one exists.
                var contentDescription =
                    "${getString(R.string.content_des_select)} ${label.ifEmpty { displayWidget.label.orEmpty() }}"
                if (sublebel.isNotEmpty()) {
                    contentDescription = "$contentDescription\n$sublebel"
                }
                viewStub.findViewById<LinearLayout>(R.id.listItemClickableLayout).contentDescription =
                    contentDescription
                // Passes the id under "WIDGET_ID", the same key onViewCreated reads to show a
                // single widget.
                viewStub.findViewById<LinearLayout>(R.id.listItemClickableLayout)
                    .setOnClickListener(
                        Navigation.createNavigateOnClickListener(
                            R.id.singleWidgetFragment,
                            Bundle().apply { putString("WIDGET_ID", displayWidget.id) })
                    )
                viewGroup.addView(viewStub)
                // The same root-level button is configured for every list widget that has a
                // configuration.
                mainScreenConfiguration.widgets[displayWidget.id]?.let { widgetConfiguration ->
                    val btn = requireView().findViewById<AppButton>(R.id.privacyPolicyButtonInList)
                    btn.setupPrivacyPolicy(activity!!, widgetConfiguration)
                }
            }
            else -> { }
        }
    }

}
