/*
 * Builds the touch grid for entering one manual bet: main numbers, numeric extras shown inline or
 * in a bottom sheet, and boolean toggles. Its three lateinit values come from setArguments or from
 * the saved state, and they must be set before onViewCreated. onViewCreated adds the toggles and
 * then posts computeNumberSizes, which fits the cell sizes to the scroll area and calls
 * buildNumberGrid. Each tap goes through onNumberTapped, which edits the bet from getCurrentBet
 * inside the shared combination, restyles the cell, records it in mainNumberViews/checkedViews and
 * posts EventBus events on the shared handler. Events are received only between onResume and
 * onPause.
 */
package com.cydabex.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.MyViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Numero
import com.cydabex.beans.events.CombinacionApuestaAleatoria
import com.cydabex.beans.events.CombinacionApuestaClearEvent
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventApuestaVisible
import com.cydabex.beans.events.EventDrawerClosed
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.CombinacionJugadaStatusDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.utils.FontManager

import app.binding.FragmentManualApuestaDescriptorBinding
import de.greenrobot.event.EventBus
import app.fragments.ActionCallback
import app.belrerex.BelreRexLookup
import logging.Logger
import tooltip.TooltipManager
import tooltip.TooltipPosition

import kotlin.math.min

class ManualBetFragment : BaseFragment(), ActionCallback {

  /**
   * Set in onCreateView and cleared in onDestroyView. Outside that span requireBinding throws
   * NullPointerException, which is why listeners and posted callbacks first check isAdded or
   * binding.
   */
  private var binding: FragmentManualApuestaDescriptorBinding? = null
  private val requireBinding get() = binding!!
  companion object {
    /**
     * Writes the three values under the keys that onArgumentsReceived reads, and
     * onSaveInstanceState reuses it. betNumber goes in as a Serializable Int, which getInt still
     * reads back.
     */
    fun putArgs(
      bundle: Bundle,
      betNumber: Int,
      belreRex: GenericBelreRex?,
      manualCombinationDescriptor: CombinacionJugadaDescriptor?,
    ): Bundle =
      bundle.apply {
        putSerializable("NUM_APUESTA_ARG", betNumber)
        putParcelable("DESCRIPTOR_ARG", belreRex)
        putParcelable("COMBINACION_JUGADA_ARG", manualCombinationDescriptor)
      }
  }

  /**
   * One queue serves delayed bet events, sheet collapse and size retries. onNumberTapped and
   * onSaveInstanceState clear every pending callback on it at once.
   */
  private val handler = Handler()
  /**
   * Cell sizes in pixels, set by computeNumberSizes before each buildNumberGrid. Extras have their
   * own size because the star column can be shorter than the main grid.
   */
  private var extraNumberSize: Int = 0
  private var mainNumberSize: Int = 0
  private lateinit var manualCombination: CombinacionJugadaDescriptor
  private lateinit var belreRex: GenericBelreRex
  /**
   * Set once the modal extras sheet has first been shown; after that the modal branch of
   * buildNumberGrid returns early while the sheet root is hidden.
   */
  private var sheetShown: Boolean = false
  private var translucentBackground: View? = null
  private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
  /**
   * Ensures the top-gravity adjustment and the second sizing pass in the layout listener of
   * computeNumberSizes happen only once.
   */
  private var layoutDone: Boolean = false
  private var betNumber: Int = 0
  /**
   * Set after the Euromillones star column has been shrunk, so its listener is not added again.
   */
  private var extraLayoutDone: Boolean = false
  /**
   * True when numeric extras live in the bottom sheet. It is assigned only in buildNumberGrid, so
   * it reads false until the first grid build.
   */
  private var modalExtras: Boolean = false
  /**
   * Cell of the most recent extra, restored to its unselected look when a single-extra game
   * replaces that extra.
   */
  private var lastExtraView: TextView? = null
  /**
   * Defaults, replaced by dimension resources on each computeNumberSizes run.
   */
  private var numberMargin: Int = 2
  private var minNumberSize: Int = 40
  /**
   * Every selected cell goes into mainNumberViews, and selected extras also go into checkedViews.
   * The clear event walks these lists to reset the styles.
   */
  private val mainNumberViews: MutableList<TextView> = mutableListOf()
  private val checkedViews: MutableList<TextView> = mutableListOf()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    Logger.debug("ManualApuestaDescriptorFragment", "onCreate")

    binding = FragmentManualApuestaDescriptorBinding.inflate(inflater, container, false)

    // After recreation, the values written by onSaveInstanceState refill the lateinit fields here,
    // before onViewCreated reads them.
    if (savedInstanceState != null) {
      onArgumentsReceived(savedInstanceState)
    }

    return binding?.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The toggles are created first so that restoreBooleanStates finds their views in boolViews.
    addBooleanTypeViews()
    restoreBooleanStates()
    // Posted to the scroll view so sizing runs once it is attached and normally measured;
    // recomputeSizesIfAdded skips a fragment that was removed in the meantime.
    requireBinding.scroll.post { recomputeSizesIfAdded() }

    requireBinding.textAyuda.typeface = ViewUtils.typefaceFor(FontManager.FontFile.HELVETICALTSTD_ROMAN)

    updateHelpText()

    requireBinding.extrasDescriptor.root.setOnClickListener { onSheetToggle(it) }

    // Shift the translucent background up one pixel when the density differs from the stable one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
      resources.configuration.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE
    ) {
      requireBinding.bottomsheetTranslucentBackground.y -= 1
    }
  }

  private fun recomputeSizesIfAdded() {
    if (isAdded) {
      computeNumberSizes()
    }
  }

  /**
   * A missing parcelable leaves the lateinit field as it was. If neither the arguments nor the
   * saved state set it, the first use throws UninitializedPropertyAccessException.
   */
  override fun onArgumentsReceived(args: Bundle) {
    this.betNumber = args.getInt("NUM_APUESTA_ARG")
    args.getParcelable<GenericBelreRex>("DESCRIPTOR_ARG")?.let {
      this.belreRex = it
    }
    args.getParcelable<CombinacionJugadaDescriptor>("COMBINACION_JUGADA_ARG")?.let {
      this.manualCombination = it
    }
  }

  /**
   * Overridden so the arguments take effect immediately, before any lifecycle callback.
   */
  override fun setArguments(args: Bundle?) {
    super.setArguments(args)
    if (args != null) onArgumentsReceived(args)
  }

  @SuppressLint("ResourceType")
  private fun updateNumberStyle(
    t: TextView,
    selected: Boolean?,
  ) {
    // Picks the unselected look. An explicit flag wins; otherwise a Boolean tag is used, and then,
    // for multi-state games, whether the tagged Numero is EXTRA. The Boolean is written back into
    // the tag, replacing any NumeroTag, so later calls reuse it.
    val isExtra =
      selected ?: (t.tag as? Boolean)
        ?: if (BelreRexLookup.isMultiStateGame(belreRex.juego)) {
          (t.tag as? NumeroTag)?.getNumero()?.tipoNumero?.name == "EXTRA"
        } else {
          false
        }
    t.tag = isExtra
    t.setTextColor(resources.getColor(R.color.red_light))
    // Extras get a rounded background and main numbers a square one, both resolved from theme
    // attributes through the hosting AbstractActivity; any other host activity fails the cast.
    t.setBackgroundResource(
      (activity as AbstractActivity)
        .resolveThemeAttrResourceId(
          when (isExtra) {
            true -> R.attr.casilla_background_rounded
            false -> R.attr.casilla_background
          },
        ),
    )
    ViewUtils.applyStyle(t, false)
  }

  @SuppressLint("ResourceType")
  private fun markSelected(
    t: TextView,
    extra: Boolean,
    skipSelectMore: Boolean,
  ) {
    // Resolves the theme's accentColorDark attribute to a resource id, which then gives the text
    // colour of a selected cell.
    val typedValue = TypedValue()
    requireActivity().theme.resolveAttribute(R.attr.accentColorDark, typedValue, true)
    t.setTextColor(resources.getColor(typedValue.resourceId))
    t.setBackgroundResource(
      (activity as AbstractActivity).resolveThemeAttrResourceId(
        when (extra) {
          true -> R.attr.casilla_background_rounded_pressed
          false -> R.attr.casilla_background_pressed
        },
      ),
    )
    ViewUtils.applyStyle(t, true)
    // The status is rebuilt from the shared combination after the change. The sheet opens on the
    // next frame when the main numbers are complete, extras remain, extras are modal and the
    // caller does not skip. Grid rebuilds pass their restore flag as the skip, so restoring a bet
    // does not pop the sheet.
    val status = CombinacionJugadaStatusDescriptor(manualCombination, betNumber, belreRex)
    if (status.numRestantes == 0 && status.extrasRestantes > 0 && modalExtras && !skipSelectMore) {
      expandSheetAsync()
    }
  }

  private fun expandSheet() {
    // Fades both overlays in and passes STATE_EXPANDED to the sheet behavior; it is reached
    // through expandSheetAsync.
    fadeIn(this.translucentBackground)
    fadeIn(requireBinding.bottomsheetTranslucentBackground)
    bottomSheetBehavior?.P0(BottomSheetBehavior.STATE_EXPANDED)
  }

  private fun updateHelpText() {
    // The help line comes from the current status as HTML, green when isOk and charcoal otherwise.
    // With modal extras the sheet header labels are refreshed too: the right label is charcoal
    // while extras remain and takes the neutral casilla colour once none remain.
    val ayuda = CombinacionJugadaStatusDescriptor(manualCombination, betNumber, belreRex)
    val ayudaParsed = ayuda.getHelpString(belreRex)
    val bgColor = if (ayuda.isOk()) R.color.green_jugar else R.color.gray_charcoal
    requireBinding.textAyuda.setText(Html.fromHtml(ayudaParsed), TextView.BufferType.SPANNABLE)
    requireBinding.textAyuda.setTextColor(resources.getColor(bgColor))
    if (this.modalExtras) {
      requireBinding.extrasDescriptor.leftLabel.text = ayuda.getHelpStringForExtraLeft()
      requireBinding.extrasDescriptor.rightLabel.text = ayuda.getHelpStringForExtraRight()
      requireBinding.extrasDescriptor.rightLabel.setTextColor(
        ContextCompat.getColor(
          tuActivity,
          if (ayuda.extrasRestantes !=
            0
          ) {
            R.color.gray_charcoal
          } else {
            R.color.casilla_text_normal_state_no_group
          },
        ),
      )
    }
  }

  private fun computeNumberSizes() {
    // Runs only while a binding exists. Otherwise the run branch retries after 300 ms, and keeps
    // retrying until a view exists.
    this.binding?.let {
      // Usable height is the scroll height minus the grid padding, the boolean row and its margins
      // when that row is visible, and the inline star content. Example: scroll 1000, padding
      // 20+20, hidden boolean row, inline stars 200 with padding 10+10 gives 1000 - 40 - 180 =
      // 780.
      var height =
        it.scroll.height -
          it.contentNumeros.paddingTop -
          it.contentNumeros.paddingBottom
      height -=
        if (it.booleanExtrasContainer.visibility == View.VISIBLE) {
          (
            it.booleanExtrasContainer.height + (
              (
                it.booleanExtrasContainer.layoutParams as?
                  ViewGroup.MarginLayoutParams
              )?.topMargin ?: 0
            ) +
              (
                (
                  it.booleanExtrasContainer.layoutParams as?
                    ViewGroup.MarginLayoutParams
                )?.bottomMargin ?: 0
              )
          )
        } else {
          0
        }
      // With modal extras the stars sit in the sheet and take no height here.
      if (!modalExtras) {
        height -= (it.contentEstrellas.height - it.contentEstrellas.paddingTop - it.contentEstrellas.paddingBottom)
      }

      // Width is the scroll width minus its start and end margins; the cast assumes the scroll
      // view has a FrameLayout parent.
      val paddingHorizontal =
        (it.scroll.layoutParams as FrameLayout.LayoutParams).let { p ->
          p.marginStart + p.marginEnd
        }
      val width = it.scroll.width - paddingHorizontal

      context?.resources?.let {
        this.numberMargin = it.getDimension(R.dimen.margin_number_manual).toInt()
      }
      context?.resources?.let {
        this.minNumberSize = it.getDimension(R.dimen.selvilixNumerosSize).toInt()
      }

      // The longest line among the main and numeric extra types; the main type falls back to
      // numbersPerColumn when it has no uiInfo.
      val maxNumbers = maxOf(
        belreRex.mainType.uiInfo?.length ?: belreRex.numbersPerColumn,
        belreRex.numericExtraType?.uiInfo?.length ?: 0,
      )

      // Only a rows layout caps the cell width by the number of cells that share a row.
      val maxWidthWithLength = when (belreRex.mainType.uiInfo?.direction ?: "columns") {
        "rows" -> width / maxNumbers - this.numberMargin * 2
        else -> null
      }

      // per number size
      val maxHeight = height / belreRex.numbersPerColumn - this.numberMargin * 2
      // In a columns layout getNumRows receives the longest line length, in a rows layout
      // numbersPerColumn; its result divides the width.
      val maxOrGetters = when (belreRex.mainType.uiInfo?.direction ?: "columns") {
        "columns" -> maxNumbers
        else -> belreRex.numbersPerColumn
      }

      val maxWidth = width / belreRex.getNumRows(maxOrGetters) - this.numberMargin * 2
      // Extras divide the height by getMaxColumnValue, which for Euromillones is the star count.
      val maxHeightExtra = height / getMaxColumnValue() - this.numberMargin * 2

      // Each size takes the smaller of its height fit and its width fit, so cells stay square.
      // Example: maxHeight 74 and maxWidth 96 give 74.
      mainNumberSize = min(maxHeight, maxWidth)
      extraNumberSize = min(maxHeightExtra, maxWidth)

      // For rows layouts outside Euromillones the per-row cap also applies, and the extras are
      // forced to the main size.
      if (maxWidthWithLength != null) {
        if (belreRex.juego != "EUROMILHOES") {
          this.mainNumberSize = min(this.mainNumberSize, maxWidthWithLength)
          this.extraNumberSize = this.mainNumberSize
        }
      }

      // Floors the size at the dimension minimum even if the grid then outgrows the scroll area;
      // the layout listener below handles that case by pinning the content to the top.
      if (extraNumberSize < minNumberSize) {
        extraNumberSize = minNumberSize
      }

      if (mainNumberSize < minNumberSize) {
        mainNumberSize = minNumberSize
      }

      // Sustract margins.
      extraNumberSize -= numberMargin
      mainNumberSize -= numberMargin

      if (belreRex.juego == "EUROMILHOES") {
        // On tall screens (width/height below 0.66) main cells shrink by the star size divided by
        // the main cells per row. Example: stars 60, maxValue 50 and 10 per column take off 60 / 5
        // = 12. Otherwise one more margin is taken off.
        if (it.scroll.width.toFloat() / it.scroll.height < 0.66) {
          this.mainNumberSize -=
            extraNumberSize / (belreRex.mainType.maxValue / belreRex.numbersPerColumn)
        } else {
          // minus margins here too;
          this.mainNumberSize -=
            context?.resources?.getDimension(R.dimen.margin_number_manual)?.toInt() ?: 0
        }
      }

      // Not a restore, so a completed main set may open the sheet during this rebuild.
      buildNumberGrid(false)

      // Once laid out, match the boolean extras width to the numbers grid.
      it.contentNumeros.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener,
          ViewTreeObserver.OnDrawListener {
          override fun onGlobalLayout() {
            if (!isAdded) {
              return
            }
            binding?.booleanExtrasContainer?.layoutParams
              ?: return

            (requireBinding.booleanExtrasContainer.layoutParams as LinearLayout.LayoutParams).let { layout ->
              layout.width = requireBinding.contentNumeros.width
              requireBinding.booleanExtrasContainer.layoutParams = layout
            }

            requireBinding.contentNumeros.viewTreeObserver.removeOnGlobalLayoutListener(this)

            requireBinding.let {
              // If the grid overflows the scroll area, the content is pinned to the top and the
              // sizes are recomputed once; layoutDone stops that second pass from looping.
              if (it.scrollContent.height > it.scroll.height && !layoutDone) {
                (it.scrollContent.layoutParams as FrameLayout.LayoutParams).let { params ->
                  params.gravity = Gravity.TOP
                  it.scrollContent.layoutParams = params
                }

                layoutDone = true
                computeNumberSizes()
              }
            }
          }

          override fun onDraw() {}
        },
      )
    } ?: run {
      // The binding is not available yet: try again a little later.
      handler.postDelayed({ computeNumberSizesDelayed() }, 300)
    }
  }

  private fun computeNumberSizesDelayed() {
    computeNumberSizes()
  }

  /**
   * Current value per boolean typeId, written back in full to the bet with
   * addOrReplaceBooleanTypes after each change.
   */
  private val booleanValues: HashMap<String, Boolean> = hashMapOf()
  /**
   * Toggle view per non-global boolean typeId; global types have no view here.
   */
  private val boolViews: HashMap<String, CheckedTextView> = hashMapOf()

  private fun addBooleanTypeViews() {
    // Only non-global boolean types get a toggle. When there are none, the container is hidden and
    // nothing is read from the bet.
    val boolTypes =
      belreRex.boolTypesOnPlay.filter {
        !it.global
      }
    if (boolTypes.isEmpty()) {
      requireBinding.booleanExtrasContainer.visibility = View.GONE
      return
    }
    requireBinding.booleanExtrasContainer.visibility = View.VISIBLE

    boolTypes.forEachIndexed { index, boolType ->
      val boolTextView = CheckedTextView(
        ContextThemeWrapper(
          this.context,
          R.style.casilla,
        ),
        null,
        0,
      ).apply {
        val params = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
          weight = 1f
        }
        layoutParams = params
        // boolViews gains the new toggle only at the end of this block, so its size equals the
        // index and this marks the final toggle; duplicate typeIds would overwrite entries and
        // break the count. Toggles before the last get an end margin, the last one a start margin.
        val isLast = boolViews.size + 1 == boolTypes.size
        if (!isLast) {
          params.marginEnd = this@ManualBetFragment.resources.getDimension(R.dimen.margin_number_manual).toInt()
        }
        if (isLast) {
          params.marginStart = this@ManualBetFragment.resources.getDimension(R.dimen.margin_number_manual).toInt()
        }
        // 10 dp of vertical padding, converted through the host AbstractActivity's dpToPx.
        val padding = (activity as AbstractActivity).dpToPx(this@ManualBetFragment.context, 10f)
        setPadding(0, padding, 0, padding)

        this.setTextSize(14f)
        gravity = Gravity.CENTER
        this.textAlignment = View.TEXT_ALIGNMENT_CENTER

        text = boolType.label.uppercase()

        setOnClickListener { onBoolTypeClick(this, boolType, it) }

        boolViews[boolType.typeId] = this
      }

      requireBinding.booleanExtrasContainer.addView(boolTextView)

      // A 3 dp Space goes between toggles, none after the last.
      if (index + 1 != boolTypes.size) {
        val divider =
          Space(activity).apply {
            layoutParams =
              LinearLayout.LayoutParams(
                (activity as AbstractActivity).dpToPx(this@ManualBetFragment.context, 3f),
                ViewGroup.LayoutParams.WRAP_CONTENT,
              )
          }

        requireBinding.booleanExtrasContainer.addView(divider)
      }
    }

    // Seeds the map from the bet, then writes the whole map back so that every listed type is
    // present in the bet.
    booleanValues.putAll(
      getCurrentBet().obtainBoolenValuesAsMap(belreRex),
    )
    getCurrentBet().addOrReplaceBooleanTypes(booleanValues, belreRex)
  }

  private fun onBoolTypeClick(
    boolTextView: CheckedTextView,
    boolType: TypeGenericDescriptor,
    it: View,
  ) {
    onBoolTypeClicked(boolTextView, boolType)
  }

  /**
   * A rows direction builds horizontal lines of cells; any other direction builds vertical
   * columns.
   */
  private fun createRowLayout(direction: String): ViewGroup {
    val rowLayout =
      LinearLayout(activity).apply {
        orientation = if (direction == "rows") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        layoutParams =
          LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
          )
      }
    return rowLayout
  }

  /**
   * Applies the bet's stored value for every boolean type on play, including global ones that have
   * no view. A missing value becomes false both on screen and in booleanValues.
   */
  private fun restoreBooleanStates() {
    belreRex.boolTypesOnPlay.forEach { type ->
      val savedValue: Boolean? =
        getCurrentBet().obtainCombinacionApuestaTypeById(type.typeId)?.obtainValueAsBool()
      if (savedValue != null) {
        boolViews[type.typeId]?.let {
          it.isChecked = savedValue
          ViewUtils.refreshStyle(it)
        }
        booleanValues[type.typeId] = savedValue
      } else {
        boolViews[type.typeId]?.let {
          it.isChecked = false
          ViewUtils.refreshStyle(it)
        }
        booleanValues[type.typeId] = false
      }
    }
  }

  private fun buildNumberGrid(restore: Boolean) {
    // Clears and refills all three containers. restore reaches markSelected as its skip flag.
    requireBinding.contentNumeros.removeAllViews()
    requireBinding.contentEstrellas.visibility = View.VISIBLE
    requireBinding.contentEstrellas.removeAllViews()
    requireBinding.contentEstrellasHorizontal.removeAllViews()
    val parentLayout = requireBinding.contentNumeros
    val parentLayout2 = requireBinding.contentEstrellas
    val parentLayout3 = requireBinding.contentEstrellasHorizontal

    val mainType = belreRex.mainType

    val isCircleShape =
      when (mainType.uiInfo?.shape) {
        null -> false
        "circle" -> true
        else -> false
      }

    // Defaults to columns; it is a var because Euromillones switches the stars to columns.
    var direction = mainType.uiInfo?.direction ?: "columns"

    // For rows, the outer container stacks the horizontal lines vertically.
    if (direction == "rows") {
      parentLayout.orientation = LinearLayout.VERTICAL
    }

    var currentRowLayout = createRowLayout(direction)
    parentLayout.addView(currentRowLayout)

    var maxSize = 0

    // Unless the index is drawn outside the board, the bet indicator takes the first cell of the
    // first line, so that line holds one number fewer.
    addBetIndicator(currentRowLayout, this.mainNumberSize)

    // For Euromillones the line length is maxValue / numbersPerColumn, e.g. 50 / 10 = 5; otherwise
    // it is uiInfo.length or numbersPerColumn.
    if (belreRex.juego == "EUROMILHOES") {
      maxSize = belreRex.mainType.maxValue / belreRex.numbersPerColumn
    } else {
      maxSize = mainType.uiInfo?.length ?: belreRex.numbersPerColumn
    }

    // Numbers 1..maxValue become main NUMERO cells. A new line starts whenever the current one
    // reaches maxSize children, and an empty line is still appended when the last number fills a
    // line. Example: with maxSize 5 the first line holds the indicator and 1-4, the next 5-9.
    for (i in 1..mainType.maxValue) {
      val numero = Numero().apply {
        tipoNumero = Numero.TipoNumero.NUMERO
        this.numero = i.toString()
      }
      createNumberView(numero, currentRowLayout, mainNumberSize, false, isCircleShape, restore)

      if (currentRowLayout.childCount == maxSize) {
        currentRowLayout = createRowLayout(direction)
        parentLayout.addView(currentRowLayout)
      }
    }

    if (belreRex.juego == "EUROMILHOES") {
      // Euromillones always lays out its stars in columns.
      direction = "columns"
    }

    // Three-digit hex colours are expanded, e.g. #f0a becomes #ff00aa, because Color.parseColor
    // expects the #RRGGBB or #AARRGGBB forms.
    mainType.uiInfo?.highlightColor?.let {
      val str =
        if (it.length ==
          4
        ) {
          it.replace(
            Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"),
            "#$1$1$2$2$3$3",
          )
        } else {
          it
        }

      if (this.modalExtras) {
        requireBinding.extrasDescriptor.background.setBackgroundColor(Color.parseColor(str))
      }

      // Fullscreen colours the whole root and drops the grid background. Otherwise the grid
      // drawable is tinted with SRC_ATOP and padded by six_dp.
      if (mainType.uiInfo?.fullscreen == true) {
        requireBinding.rootLayout.setBackgroundColor(Color.parseColor(str))
        requireBinding.contentNumeros.background = null
      } else {
        val drawable =
          ResourcesCompat.getDrawable(
            this.resources,
            R.drawable.fondo_jugar_numeros,
            tuActivity.theme,
          )
        drawable?.setColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_ATOP)
        requireBinding.contentNumeros.background = drawable
        val padding = resources.getDimension(R.dimen.six_dp).toInt()
        requireBinding.contentNumeros.setPadding(padding, padding, padding, padding)
      }
    }

    // Extras are built only when the game has a numeric extra type and the combination still needs
    // extras; otherwise the tail of the method hides both star containers.
    belreRex.numericExtraType?.let { numericExtraType ->
      val totalExtraNumbers = manualCombination.obtainAllTiposJugada()
      if (totalExtraNumbers.getNumExtrasNeeded(belreRex) > 0) {
        this.modalExtras = numericExtraType.uiInfo?.modal ?: false
        requireBinding.spaceForBottomsheetHeader.visibility =
          if (this.modalExtras) View.VISIBLE else View.GONE
        // Target container: the sheet for modal extras, the horizontal star strip for rows, and
        // the vertical one for columns.
        val selectedParent =
          if (this.modalExtras) {
            requireBinding.extrasDescriptor.container
          } else if (direction == "rows") {
            requireBinding.contentEstrellasHorizontal
          } else {
            requireBinding.contentEstrellas
          }

        // First modal build while the sheet root is hidden: if the sheet was already shown, the
        // method stops here without building extras. Otherwise onPagerPost later resizes, shows
        // the sheet and sets sheetShown.
        if (this.modalExtras && requireBinding.extrasDescriptor.root.visibility != View.VISIBLE) {
          updateHelpText()
          if (sheetShown) return
          requireBinding.scroll.post { onPagerPost() }

          // The sheet is wired only once. The top overlay is sized to cover the top space plus the
          // custom action bar.
          if (bottomSheetBehavior == null) {
            val pager = tuActivity.findViewById<View>(R.id.pager) as MyViewPager

            translucentBackground =
              tuActivity.findViewById<View>(
                R.id.translucent_background_top,
              )
            val actionBarCustomView = tuActivity.findViewById<View>(R.id.actionbar_customview_jugar)
            val topSpace = tuActivity.findViewById<View>(R.id.top_space)
            translucentBackground?.let {
              // Reassigning layoutParams makes the view request a layout with the changed height.
              it.layoutParams.height = topSpace.height + actionBarCustomView.height
              it.layoutParams = it.layoutParams
            }

            bottomSheetBehavior =
              BottomSheetBehavior.k0(requireBinding.extrasDescriptor.root).apply {
                Y(
                  object : BottomSheetBehavior.f_2() {
                    override fun c(
                      bottomSheet: View,
                      newState: Int,
                    ) {
                      // On STATE_EXPANDED both overlays fade in and the pager stops paging; on
                      // STATE_COLLAPSED this is reversed. Any other state changes nothing.
                      when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                          fadeIn(requireBinding.bottomsheetTranslucentBackground)
                          fadeIn(translucentBackground)
                          pager.setPagingEnabled(false)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                          fadeOut(requireBinding.bottomsheetTranslucentBackground)
                          fadeOut(this@ManualBetFragment.translucentBackground)
                          pager.setPagingEnabled(true)
                        }
                      }
                    }

                    override fun b(
                      bottomSheet: View,
                      slideOffset: Float,
                    ) {}
                  },
                )
              }
            // A tap on either overlay collapses the sheet.
            translucentBackground?.setOnClickListener { onSheetClick(it) }
            requireBinding.bottomsheetTranslucentBackground.setOnClickListener { onSheetButtonClick(it) }
          }
        } else {
          parentLayout.visibility = View.VISIBLE
        }

        // Only the star container that matches the direction stays; the other is hidden.
        if (direction == "rows") {
          parentLayout2.visibility = View.GONE
        } else {
          parentLayout3.visibility = View.GONE
        }

        // Extras run from minValue to maxValue inclusive as EXTRA cells, in lines of uiInfo.length
        // or numbersPerColumn, with the same line-break rule as the main numbers.
        currentRowLayout = createRowLayout(direction)
        selectedParent.removeAllViews()
        selectedParent.addView(currentRowLayout)

        var minvalue = numericExtraType.minValue
        maxSize = numericExtraType.uiInfo?.length ?: belreRex.numbersPerColumn

        val extraShapeIsCircle =
          when (numericExtraType.uiInfo?.shape) {
            null -> false
            "circle" -> true
            else -> false
          }

        while (minvalue <= numericExtraType.maxValue) {
          val numero = Numero().apply {
            tipoNumero = Numero.TipoNumero.EXTRA
            this.numero =
              minvalue.toString()
          }
          createNumberView(
            numero,
            currentRowLayout,
            extraNumberSize,
            true,
            extraShapeIsCircle,
            restore,
          )

          if (currentRowLayout.childCount == maxSize) {
            currentRowLayout = createRowLayout(direction)
            selectedParent.addView(currentRowLayout)
          }
          minvalue++
        }

        // Toto games past the first bet stop here, so their extras container is neither made
        // visible nor coloured.
        if (BelreRexLookup.isTotoGame(belreRex.juego) && betNumber > 1) return

        selectedParent.visibility = View.VISIBLE

        val extraRefView: View = selectedParent
        numericExtraType.uiInfo?.let {
          it.highlightColor?.let {
            val str =
              if (it.length ==
                4
              ) {
                it.replace(Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"), "#$1$1$2$2$3$3")
              } else {
                it
              }
            if (this.modalExtras) {
              requireBinding.extrasDescriptor.background.setBackgroundColor(
                Color.parseColor(
                  str,
                ),
              )
            }
            // Fullscreen extras colour the root and clear every grid background. Otherwise the
            // tinted drawable goes only on the extras container.
            if (numericExtraType.uiInfo?.fullscreen == true) {
              requireBinding.rootLayout.setBackgroundColor(Color.parseColor(str))
              requireBinding.contentNumeros.background = null
              requireBinding.contentEstrellas.background = null
              requireBinding.contentEstrellasHorizontal.background = null
            } else {
              val drawable =
                ResourcesCompat.getDrawable(
                  this.resources,
                  R.drawable.fondo_jugar_numeros,
                  tuActivity.theme,
                )
              drawable?.setColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_ATOP)
              extraRefView.background = drawable
              val padding = resources.getDimension(R.dimen.six_dp).toInt()
              extraRefView.setPadding(padding, padding, padding, padding)
            }
          }
        }

        // Shrink the stars when their column ends up taller than the numbers grid.
        if (belreRex.juego == "EUROMILHOES" && !extraLayoutDone) {
          // Added only while extraLayoutDone is false. Example: numbers inner height 600, stars
          // inner height 800 and extra size 80 give 600 / 800 * 80 = 60, after which the grid is
          // rebuilt.
          requireBinding.contentEstrellas.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                if (!isAdded) {
                  return
                }

                requireBinding.contentEstrellas.viewTreeObserver.removeOnGlobalLayoutListener(this)

                requireBinding.let {
                  if (it.contentEstrellas.height > it.contentNumeros.height) {
                    extraNumberSize =
                      (
                        (
                          it.contentNumeros.height - it.contentNumeros.paddingTop -
                            it.contentNumeros.paddingBottom
                        ).toFloat() /
                          (
                            it.contentEstrellas.height - it.contentEstrellas.paddingTop -
                              it.contentEstrellas.paddingBottom
                          )
                      ).times(
                        extraNumberSize,
                      ).toInt()

                    extraLayoutDone = true
                    buildNumberGrid(false)
                  }
                }
              }
            },
          )
        }
        // Skips the tail that would hide the star containers.
        return
      }
    }

    // No numeric extras are needed, so only the numbers grid remains.
    parentLayout2.visibility = View.GONE
    parentLayout3.visibility = View.GONE
    parentLayout.visibility = View.VISIBLE
  }

  private fun onPagerPost() {
    // Runs a frame after the modal branch. computeNumberSizes rebuilds the grid before the sheet
    // root becomes visible and sheetShown is set.
    if (!isAdded) {
      return
    }

    computeNumberSizes()
    requireBinding.extrasDescriptor.root.visibility = View.VISIBLE
    sheetShown = true
  }

  private fun onSheetClick(it: View) {
    requestCollapse()
  }

  private fun onSheetButtonClick(it: View) {
    requestCollapse()
  }

  /**
   * It rewrites every bet after the first from the tapped number, whichever bet this fragment
   * shows.
   */
  private fun onExtraNumberAdded(numero: Numero) {
    // Only toto games propagate extras between bets.
    if (!BelreRexLookup.isTotoGame(belreRex.juego)) {
      return
    }

    // The remaining bets share the extra number of this one.
    manualCombination.bets.drop(1).forEach { bet ->
      bet.removeAllAndAddExtraNumber(numero, belreRex)
    }

    // The Totobola variants also copy the first bet's super 14 selection into the current bet.
    if (listOf(
        "TOTOBOLA",
        "TOTOBOLA_EXTRA",
      ).contains(belreRex.juego)
    ) {
      syncSuper14Selection()
    }
  }

  private fun onBoolTypeClicked(
    boolTextView: CheckedTextView,
    boolType: TypeGenericDescriptor,
  ) {
    // Flips the toggle and then applies the dependency rules: checking a type also checks the type
    // it depends on, and unchecking one clears its dependants. The full map is then written to the
    // bet and EventNumeroClicked is posted.
    boolTextView.isChecked = !boolTextView.isChecked
    ViewUtils.refreshStyle(boolTextView)
    booleanValues[boolType.typeId] = boolTextView.isChecked
    if (boolType.dependsOn != null) {
      enableDependency(boolTextView.isChecked, boolType)
    }
    if (belreRex.hasBooleanTypeDependant(boolType)) {
      clearDependantTypes(boolTextView.isChecked, boolType)
    }

    getCurrentBet().addOrReplaceBooleanTypes(booleanValues, belreRex)
    EventBus.getDefault().post(EventNumeroClicked())
  }

  private fun clearDependantTypes(
    isChecked: Boolean,
    boolType: TypeGenericDescriptor,
  ) {
    // Only unchecking clears dependants.
    if (isChecked) return

    belreRex.typesDependantOf(boolType).forEach {
      // A tip appears only for a dependant that was on, and only when Prefs.shouldShowTip allows
      // the key, e.g. manual_A_depends_of_B for parent A and dependant B.
      if ((booleanValues[it.typeId] ?: false) &&
        Prefs.shouldShowTip(
          "manual_" + boolType.typeId + "_depends_of_" + it.typeId,
        )
      ) {
        boolViews[it.typeId]?.let { checkedTextView ->
          TooltipManager.getInstance().showTooltipInContext(
            CydaBexApp.S.withPlaceholders(
              CydaBexApp.S.withKey.games.play.validation.tipDependantOn,
              mapOf("game1" to it.label, "game2" to boolType.label),
            ),
            checkedTextView,
            TooltipPosition.TOP_RIGHT,
            "revanchitaInfo",
            context,
          )
        }
      }

      // Dependants are cleared whether or not the tip was shown.
      boolViews[it.typeId]?.let { checkedTextView ->
        checkedTextView.isChecked = false
        ViewUtils.refreshStyle(checkedTextView)
      }
      booleanValues[it.typeId] = false
    }
  }

  private fun enableDependency(
    isChecked: Boolean,
    boolType: TypeGenericDescriptor,
  ) {
    if (isChecked) {
      // Checking a dependant enables and checks its parent. The caller has already ensured that
      // dependsOn is non-null.
      boolViews[boolType.dependsOn!!]?.let {
        it.isEnabled = true
        it.isChecked = true
        ViewUtils.refreshStyle(it)
      }
      booleanValues[boolType.dependsOn!!] = true
    }
  }

  private fun onNumberTapped(
    numero: Numero,
    t: TextView,
    extra: Boolean,
  ) {
    // acted is set only when a number is added; removals leave it false, so EventApuestaCorrecta
    // is scheduled only after an addition.
    var acted = false
    if (getCurrentBet().getMainNumbers(belreRex).contains(numero)) {
      getCurrentBet().removeMainNumber(numero, belreRex)
      updateNumberStyle(t, extra)
      removeFromSelection(t)
    } else if (getCurrentBet().getExtraNumbers(belreRex).contains(numero)) {
      getCurrentBet().removeExtraNumber(numero, belreRex)
      // In toto games, removing an extra also removes it from every later bet.
      if (BelreRexLookup.isTotoGame(belreRex.juego)) {
        manualCombination.bets.drop(1).forEach { bet ->
          bet.removeExtraNumber(numero, belreRex)
        }
      }
      updateNumberStyle(t, extra)
      removeFromSelection(t)
    } else {
      val status =
        CombinacionJugadaStatusDescriptor(manualCombination, betNumber, belreRex)
      if (Numero.TipoNumero.NUMERO == numero.tipoNumero) {
        // A main number is added only while the status reports numbers remaining. With a full set
        // the tap changes nothing, but the events below still run.
        if (status.numRestantes > 0) {
          getCurrentBet().addMainNumber(numero, belreRex)
          markSelected(t, extra, false)
          trackView(t, extra)
          acted = true
        }
      } else if (Numero.TipoNumero.EXTRA == numero.tipoNumero) {
        // Si ya tenemos todas acabamos de sobreescribir el valor
        if (CombinacionJugadaStatusDescriptor(
            manualCombination,
            betNumber,
            belreRex,
          ).extrasRestantes ==
          0
        ) {
          val totalExtraNumbers = manualCombination.obtainAllTiposJugada()

          // With no extras remaining and more than one extra needed, the tap is dropped before any
          // event or help update. With exactly one needed, the old extra is removed and its cell
          // restored, so the tap replaces it.
          if (totalExtraNumbers.getNumExtrasNeeded(belreRex) > 1) {
            return
          }

          getCurrentBet().getExtraNumbers(belreRex).forEach { oldNumber ->
            getCurrentBet().removeExtraNumber(oldNumber, belreRex)
          }

          lastExtraView?.let {
            updateNumberStyle(
              it,
              extra,
            )
            removeFromSelection(it)
          }
        }
        getCurrentBet().addExtraNumber(numero, belreRex)
        onExtraNumberAdded(numero)
        markSelected(t, extra, false)
        trackView(t, extra)
        acted = true

        // Clears every pending callback on the shared handler, including earlier number events and
        // size retries, then schedules a collapse one second later.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ hideSheetDelayed() }, 1000)

        lastExtraView = t
      }
    }

    val status = CombinacionJugadaStatusDescriptor(manualCombination, betNumber, belreRex)
    if (acted && status.isOk()) {
      // The delay is 1100 ms when bottomSheetBehavior exists and its o0 value equals
      // STATE_EXPANDED, and 0 otherwise, so the event posts after the one-second collapse.
      val toExpand = bottomSheetBehavior
      handler.postDelayed(
        { postCorrectEvent() },
        if (toExpand != null && toExpand.o0() == BottomSheetBehavior.STATE_EXPANDED) 1100L else 0L,
      )
      CombinacionJugadaStatusDescriptor(manualCombination, betNumber, belreRex)
    }

    val toExpand = bottomSheetBehavior
    handler.postDelayed(
      { postNumberEvent() },
      if (toExpand != null && toExpand.o0() == BottomSheetBehavior.STATE_EXPANDED) 1100L else 0L,
    )

    updateHelpText()
  }

  private fun hideSheetDelayed() {
    requestCollapse()
  }

  private fun collapseSheet() {
    if (!isAdded) {
      return
    }

    fadeOut(this.translucentBackground)
    fadeOut(requireBinding.bottomsheetTranslucentBackground)
    bottomSheetBehavior?.P0(BottomSheetBehavior.STATE_COLLAPSED)
  }

  private fun getMaxColumnValue(): Int =
    if (belreRex.juego == "EUROMILHOES") {
      belreRex.types.first {
        it.typeId == "estrellas"
      }.maxValue
    } else {
      belreRex.numbersPerColumn
    }

  private fun postCorrectEvent() {
    EventBus.getDefault().post(EventApuestaCorrecta())
  }

  private fun postNumberEvent() {
    EventBus.getDefault().post(EventNumeroClicked())
  }

  private fun onSheetToggle(it: View) {
    // Collapses when o0 equals STATE_EXPANDED and expands in every other case, including when
    // there is no behavior yet.
    if (bottomSheetBehavior?.o0() == BottomSheetBehavior.STATE_EXPANDED) {
      requestCollapse()
    } else {
      expandSheetAsync()
    }
  }

  private fun createNumberView(
    numero: Numero,
    parent: ViewGroup,
    itemSize: Int,
    extra: Boolean,
    circle: Boolean,
    obtainValuesFromMatches: Boolean,
  ) {
    // Inflates a rounded or square cell that is itemSize wide and high.
    val v =
      requireActivity().layoutInflater.inflate(
        when (circle) {
          true -> R.layout.fragment_manual_numero_rounded
          false -> R.layout.fragment_manual_numero
        },
        parent,
        false,
      )
    v.layoutParams.width = itemSize
    v.layoutParams.height = itemSize

    val currentBetCasillas =
      v.findViewById<TextView>(R.id.numero).apply {
        text = numero.numero
        // The tag carries the Numero until updateNumberStyle overwrites it with a Boolean.
        tag = NumeroTag(numero, extra)

        applyMargins(this)

        // A tap first dismisses open tooltips, then hands the cell's circle flag to onNumberTapped
        // as its extra flag, which selects the rounded styling.
        setOnClickListener {
          TooltipManager.getInstance().dismissAll()
          onNumberTapped(
            numero,
            this,
            circle,
          )
        }
      }

    // The cell is styled from the bet. A selected extra becomes lastExtraView, so a later
    // single-extra replacement knows which cell to restore.
    if (getCurrentBet().getMainNumbers(belreRex).contains(numero) ||
      getCurrentBet().getExtraNumbers(belreRex).contains(numero)
    ) {
      markSelected(currentBetCasillas, circle, obtainValuesFromMatches)
      trackView(currentBetCasillas, circle)
      if (Numero.TipoNumero.EXTRA == numero.tipoNumero) {
        this.lastExtraView = currentBetCasillas
      }
    } else {
      updateNumberStyle(currentBetCasillas, circle)
      removeFromSelection(currentBetCasillas)
    }
    parent.addView(v)
  }

  private fun removeFromSelection(currentBetCasillas: TextView) {
    mainNumberViews.remove(currentBetCasillas)
    checkedViews.remove(currentBetCasillas)
  }

  private fun addBetIndicator(
    currentRowLayout: ViewGroup,
    numberSize: Int,
  ) {
    // When the index is drawn outside the board, the dedicated label shows it, with a trailing dot
    // for EURODREAMS or when AppFlags enables the dot, and no cell is added.
    if (belreRex.uiInfo?.boardIndexOutside == true) {
      requireBinding.boardIndexOutside.visibility = View.VISIBLE
      requireBinding.boardIndexOutside.apply {
        text = belreRex.getBetIndicatorFormatted(betNumber)
        if ("EURODREAMS" == belreRex.juego || AppFlags.isBetIndicatorDotEnabled()) text =
          "$text."
      }
      return
    }

    val betIndicatorLayout =
      requireActivity().layoutInflater.inflate(
        R.layout.fragment_manual_numero_apuesta,
        currentRowLayout,
        false,
      )

    // The indicator cell is sized like a number cell.
    betIndicatorLayout.layoutParams.let {
      it.width = numberSize
      it.height = numberSize
    }

    betIndicatorLayout.findViewById<TextView>(R.id.numero).apply {
      text = belreRex.getBetIndicatorFormatted(betNumber)
      applyMargins(this)
    }
    currentRowLayout.addView(betIndicatorLayout)
  }

  private fun trackView(
    t: TextView,
    extra: Boolean?,
  ) {
    mainNumberViews.add(t)
    // Extras also go into checkedViews so that the clear event restores their rounded style.
    if (extra == true) {
      checkedViews.add(t)
    }
  }

  private fun syncSuper14Selection() {
    // Copies the value of the first selection in the first super 14 container of the first bet
    // into the current bet's. The casts and first() calls throw if the structure differs or is
    // empty.
    val manualBelreRex =
      MatchesDescriptorHelper(belreRex)

    val currentValue =
      (
        manualBelreRex.getSuper14Values(
          getCurrentBet(),
        ).first() as SelectionValuesContainer
      ).selections.first() as SelectionValue

    val firstMatchValue =
      (
        manualBelreRex.getSuper14Values(
          this.manualCombination.bets.first() as CombinacionApuestaDescriptor,
        ).first() as SelectionValuesContainer
      ).selections.first() as SelectionValue

    currentValue.value = firstMatchValue.value
  }

  override fun onPrimaryAction() {
    // Posts EventApuestaCorrecta only when the status for this bet isOk.
    val status =
      CombinacionJugadaStatusDescriptor(
        manualCombination,
        betNumber,
        belreRex,
      )

    if (status.isOk()) {
      EventBus.getDefault().post(EventApuestaCorrecta())
    }
  }

  override fun onSecondaryAction() {
    updateHelpText()
  }

  fun onEvent(event: EventApuestaVisible) {
    // Events for other bets are ignored.
    if (event.numApuesta != betNumber) return
    updateHelpText()
  }

  fun onEvent(event: CombinacionApuestaClearEvent) {
    // Resets every tracked cell to its unselected style, using checkedViews to pick the extra
    // look, then reloads the boolean states from the bet.
    if (event.numApuestaToClear == betNumber) {
      mainNumberViews.forEach { updateNumberStyle(it, checkedViews.contains(it)) }
      mainNumberViews.clear()
      checkedViews.clear()

      restoreBooleanStates()

      // Later bets take the extra number of the first one again.
      if (BelreRexLookup.isTotoGame(belreRex.juego) && betNumber > 1) {
        (
          manualCombination.bets.first() as CombinacionApuestaDescriptor
        ).getExtraNumbers(belreRex)
          .firstOrNull()?.let { onExtraNumberAdded(it) }
      }
    }

    // Runs for every clear event, including events for other bets.
    updateHelpText()
  }

  private fun requestCollapse() {
    // Posted to the view so the collapse runs after the current frame; nothing happens when there
    // is no view.
    view?.post { collapseSheet() }
  }

  override fun onPause() {
    // Registration lasts only from onResume to onPause, so events posted while paused are missed.
    EventBus.getDefault().unregister(this)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault().register(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Pending callbacks are dropped first so that none of them touch the view after the state is
    // saved.
    handler.removeCallbacksAndMessages(null)
    super.onSaveInstanceState(outState)
    putArgs(
      outState,
      betNumber,
      belreRex,
      manualCombination,
    )
  }

  fun onEvent(event: EventDrawerClosed) {
    // Closing the drawer hides both overlays and collapses the sheet.
    fadeOut(requireBinding.bottomsheetTranslucentBackground)
    fadeOut(this.translucentBackground)
    requestCollapse()
  }

  private fun expandSheetAsync() {
    view?.post { expandSheet() }
  }

  private fun fadeIn(view: View?) {
    // Visibility is set before the animation so the fade to alpha 1 over 250 ms can be seen.
    view?.visibility = View.VISIBLE
    view
      ?.animate()
      ?.setDuration(250)
      ?.alpha(
        1f,
      )
  }

  private fun fadeOut(view: View?) {
    // When alpha reaches 0 after 200 ms the view turns INVISIBLE and stops receiving touches.
    view
      ?.animate()
      ?.setDuration(200)
      ?.alpha(
        0f,
      )
      ?.withEndAction {
        view.visibility = View.INVISIBLE
      }
  }

  fun onEvent(event: CombinacionApuestaAleatoria) {
    // A random fill for this bet rebuilds the grid in restore mode so the selection does not open
    // the sheet, reloads the booleans and posts EventApuestaCorrecta when the status isOk.
    if (event.numApuestaPosition == betNumber) {
      buildNumberGrid(true)

      restoreBooleanStates()

      onPrimaryAction()
    }

    updateHelpText()
  }

  inner class NumeroTag(
    private val numero: Numero,
    private val selected: Boolean,
  ) {
    fun getNumero() = numero
  }

  private fun applyMargins(
    t: TextView,
  ) {
    // Assumes the TextView sits in a LinearLayout inside the inflated layout, and applies
    // numberMargin on all sides.
    val layoutParams = t.layoutParams as LinearLayout.LayoutParams
    layoutParams.setMargins(numberMargin, numberMargin, numberMargin, numberMargin)
    t.layoutParams = layoutParams
  }

  /**
   * betNumber is 1-based, so bet 1 is index 0. Zero or a number past the end throws
   * IndexOutOfBoundsException, and any entry that is not a CombinacionApuestaDescriptor fails the
   * cast.
   */
  fun getCurrentBet(): CombinacionApuestaDescriptor =
    (manualCombination.bets[betNumber - 1] as CombinacionApuestaDescriptor)
}
