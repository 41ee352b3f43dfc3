/*
 * Shows the outcome of a scanned ticket inside a draggable bottom sheet, filling its views from
 * LiveData in a CheckPrizeViewModel shared with the host ScanActivity. Each gameCode emission
 * selects which game layout is visible and then runs setup(), which resets the flags, slides the
 * sheet up and wires the touch, scroll, overlay and layout listeners. Drag handling relies on two
 * flags: headerOverlapping, set once per layout pass, and canDragSheet, set from scroll changes.
 * Closing the sheet by dragging, tapping the overlay or pressing back clears resultShown and asks
 * ScanActivity to reset the scanner.
 */
package com.cydabex.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.LayoutScannerCheckPrizeBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import java.util.Collections

class CheckPrizeFragment : Fragment() {

    private lateinit var viewModel: CheckPrizeViewModel

    private var _binding: LayoutScannerCheckPrizeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * True while the sheet counts as open; the back handler reads it to choose between closing the
     * sheet and finishing the activity.
     */
    private var resultShown = false

    companion object {
        fun newInstance() = CheckPrizeFragment()
    }

    /**
     * Measured height of the helper view, used as the sheet's fully hidden offset and as the
     * denominator for alpha and the release threshold; it stays 0 until that view has been laid
     * out.
     */
    private val sheetHeight:Int
        get() {
            return binding.sliderHeightHelper.height
        }

    /**
     * True when the header sits above the top-limit guideline, meaning the sheet content is taller
     * than the space and the scroll view must scroll before the sheet can be dragged.
     */
    private var headerOverlapping = false
    /**
     * Lets a drag on the scroll view move the sheet only right after the scroll has come back to
     * the top.
     */
    private var canDragSheet = false

    private fun setupScrollAndTouchListeners() {
        binding.scroll.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            onScrollChanged(oldScrollY, scrollY)
        }

        // Finger-to-sheet offset shared by both views' listeners through this closure; the
        // callback writes the updated value back here.
        var dY = 0f
        val onTouchListener = View.OnTouchListener{ v, event ->
            onBottomSheetTouch(v, event, dY) { newDY -> dY = newDY }
        }
        binding.scroll.setOnTouchListener(onTouchListener)
        binding.header.setOnTouchListener(onTouchListener)
    }

    private fun onScrollChanged(oldScrollY: Int, newScrollY: Int) {
        // Becomes true only on the step where the scroll returns to 0 from a positive offset, e.g.
        // 40 to 0; any other change, including 0 to 0, clears it.
        canDragSheet = oldScrollY > 0 && newScrollY == 0
    }

    private fun onBottomSheetTouch(v: View, event: MotionEvent?, dY: Float, updateDY: (Float) -> Unit): Boolean {
        if (event == null) return false
        var newDY = dY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records how far the sheet top lies from the finger, e.g. sheet y 200 and rawY
                // 500 give -300, so later moves keep that gap.
                newDY = binding.scannerBottomSheet.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Hands the event back to the scroll view so that tall content scrolls normally
                // instead of dragging the sheet.
                if (v == binding.scroll && headerOverlapping && !canDragSheet) {
                    return false
                }
                // With dY -300 and the finger at 650, the sheet goes to 350; positions at or above
                // 0 are ignored, so the sheet cannot be dragged above its resting place.
                val newY = event.rawY + dY
                if (newY > 0f) {
                    binding.scannerBottomSheet.animate()
                        .translationY(newY)
                        .setDuration(0)
                        .start()
                    // Fades the fragment as the sheet goes down: sheetHeight 1000 and y 350 give
                    // alpha 0.65.
                    binding.root.alpha =
                        (sheetHeight - binding.scannerBottomSheet.y) / sheetHeight

                    // Fewer than 400 px of sheet still showing closes it, e.g. y 700 of 1000
                    // leaves 300; the listener is removed first so further moves in this gesture
                    // do nothing.
                    if (sheetHeight - binding.scannerBottomSheet.y < 400) {
                        v.setOnTouchListener(null)
                        closeSheet()
                    }
                }
                // Once the sheet is fully up, another drag from the scroll view needs the scroll
                // to return to the top again.
                if (binding.scannerBottomSheet.translationY == 0f) {
                    canDragSheet = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (v == binding.scroll && headerOverlapping && !canDragSheet) {
                    return false
                }
                // On release, a position past half the height closes the sheet, e.g. 600 / 1000 =
                // 0.6, and anything else springs it back up.
                if ((event.rawY + dY) / sheetHeight > 0.50f) {
                    closeSheet()
                } else {
                    showSheet()
                }
            }
            else -> return false
        }
        updateDY(newDY)
        return true
    }


    private fun onPrizeStateChanged(state: PrizeState?) {
        // Hides every state view first, so that a null or unmatched state leaves none of them
        // showing.
        binding.estadoBoletoFuturo.visibility = View.GONE
        binding.estadoBoletoNoPremiado.visibility = View.GONE
        binding.estadoBoletoNoPremiadoPendienteEscrutinio.visibility = View.GONE
        binding.estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes.visibility = View.GONE
        binding.estadoBoletoPremiado.visibility = View.GONE
        binding.estadoBoletoPremiadoPendienteEscrutinio.visibility = View.GONE
        when (state) {
            PrizeState.FUTURO -> binding.estadoBoletoFuturo.visibility = View.VISIBLE
            PrizeState.NO_PREMIADO -> binding.estadoBoletoNoPremiado.visibility = View.VISIBLE
            PrizeState.NO_PREMIADO_PERO_TODAVIA_SORTEOS_PENDIENTES -> binding.estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes.visibility =
                View.VISIBLE
            PrizeState.NO_PREMIADO_PENDIENTE_ESCRUTINIO -> binding.estadoBoletoNoPremiadoPendienteEscrutinio.visibility =
                View.VISIBLE
            PrizeState.PREMIADO -> binding.estadoBoletoPremiado.visibility = View.VISIBLE
            PrizeState.PREMIADO_PENDIENTE_ESCRUTINIO -> binding.estadoBoletoPremiadoPendienteEscrutinio.visibility =
                View.VISIBLE

            else -> {}
        }
    }

    private fun restoreSheetPosition() {
        // Places the sheet at sheetHeight, below its open position, before making it visible.
        binding.scannerBottomSheet.y = sheetHeight.toFloat()
        binding.scannerBottomSheet.visibility = View.VISIBLE
    }

    private fun resetState() {
        // Goes back to the non-overlapping layout until the layout listener measures the header
        // again.
        headerOverlapping = false
        canDragSheet = false
        updateConstraints()
        binding.root.alpha = 1f
    }

    private fun addLayoutListener() {
        // Check if header overlaps with top_limit
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on its first call, so the overlap is checked once per registration,
                // after the next layout pass.
                binding.scrollContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                headerOverlapping = binding.header.y < binding.topLimitGuideline.y
                updateConstraints()
            }
        }
        binding.scrollContent.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun setupOverlayClick() {
        (binding.scannerBottomSheet.parent as View).setOnClickListener { view ->
            onOverlayClick(view)
        }
    }

    private fun onOverlayClick(it: View) {
        closeSheet()
    }

    /**
     * Rebuilds the header and scroll constraints inside scannerBottomSheet. When the header
     * overlaps, it is pinned to the guideline and the scroll hangs below it; otherwise the
     * header's bottom is chained to the scroll's top.
     */
    private fun updateConstraints() {
        val v = binding.scannerBottomSheet
        val cs = ConstraintSet()
        // Copies the current constraints so that only the three cleared anchors change.
        cs.clone(v)
        cs.clear(R.id.header, ConstraintSet.TOP)
        cs.clear(R.id.header, ConstraintSet.BOTTOM)
        cs.clear(R.id.scroll, ConstraintSet.TOP)
        if (headerOverlapping) {
            cs.connect(R.id.header, ConstraintSet.TOP, R.id.top_limit_guideline, ConstraintSet.TOP)
            cs.connect(R.id.scroll, ConstraintSet.TOP, R.id.header, ConstraintSet.BOTTOM)
        } else {
            cs.connect(R.id.header, ConstraintSet.BOTTOM, R.id.scroll, ConstraintSet.TOP)
        }
        cs.applyTo(v)
    }

    /**
     * Runs on every gameCode emission; the touch and click setters replace earlier listeners, and
     * the layout listener removes itself after firing.
     */
    private fun setup( ) {
        resetState()
        showSheet()
        setupScrollAndTouchListeners()
        setupOverlayClick()
        addLayoutListener()
    }

    private fun showSheet() {
        // Skips the work when the fragment is detached, because the activity and binding would not
        // be usable.
        if (isAdded) {
            binding.scannerBottomSheet.visibility = View.VISIBLE
            slideSheetUp()
            binding.root.animate()
                .withLayer()
                .setDuration(300)
                .alpha(1f)
            (activity as ScanActivity).setPriceBackground()
            resultShown = true
        }
    }

    private fun collapseSheet() {
        binding.scannerBottomSheet.animate()
            .withLayer()
            .setDuration(300)
            .translationY(sheetHeight.toFloat())
            .start()
    }

    private fun slideSheetUp() {
        binding.scannerBottomSheet.animate()
            .withLayer()
            .setDuration(300)
            .translationY(0f)
            .start()
    }

    /**
     * With isError true the sheet slides down without fading the root view.
     */
    private fun closeSheet(isError: Boolean = false) {
        if (isAdded) {
            collapseSheet()
            if (!isError) {
                binding.root.animate()
                    .withLayer()
                    .setDuration(300)
                    .alpha(0f)
            }
            (activity as ScanActivity).clearPriceBackground()
            resultShown = false
            (activity as ScanActivity).resetScanner()
        }
    }

    /**
     * Passes the standard notification container to the activity's notification drawer.
     */
    fun initNotificationContainer() {
        LoggerService.log("CheckPrizeFragment", "initNotificationContainer")
        (activity as ScanActivity).initNotificationDrawer(binding.notificationContainer)
    }

    fun restoreState() {
        if (isAdded) {
            // Resets state
            if (binding.scannerBottomSheet.visibility == View.GONE) {
                binding.scannerBottomSheet.visibility = View.INVISIBLE
                binding.scannerBottomSheet.post {
                    restoreSheetPosition()
                }
            } else {
                // A visible sheet is closed only when a result is showing.
                if (resultShown) {
                    closeSheet()
                }
            }
            binding.root.alpha = 1f
            resultShown = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initNotificationContainer()

        // Scoped to the activity, so the activity and this fragment share one ViewModel instance.
        viewModel = ViewModelProvider(requireActivity()).get(CheckPrizeViewModel::class.java)

        // Observers follow the view lifecycle, so they stop before the binding is cleared.
        viewModel.prizeState.observe(viewLifecycleOwner) { state -> onPrizeStateChanged(state) }
        viewModel.totalPrize.observe(viewLifecycleOwner) {
            val scanActivity: ScanActivity? = activity as? ScanActivity
            if (scanActivity != null) {
                // Both prize texts get the amount formatted by the activity's currency service
                // under the placeholder amountWithCurrency; when the host is not a ScanActivity,
                // the update is skipped.
                binding.estadoBoletoPremiado.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.scanner.resultWithPrize,
                    Collections.singletonMap("amountWithCurrency", scanActivity.endPointConfigService.formatCurrency(it))
                )
                binding.estadoBoletoPremiadoPendienteEscrutinio.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.check.toast.scanPricePendingScrutiny,
                    Collections.singletonMap("amountWithCurrency", scanActivity.endPointConfigService.formatCurrency(it))
                )
            }
        }
        viewModel.draw.observe(viewLifecycleOwner) { binding.nombreSorteo.text = it }
        viewModel.prizeMessage.observe(viewLifecycleOwner) { binding.precioSorteo.text = it }
        viewModel.bettingDate.observe(viewLifecycleOwner) { binding.fechaSorteo.text = it }
        viewModel.gameName.observe(viewLifecycleOwner) {
            // A null value hides the image; any other value is loaded as a URL, with the loading
            // drawable shown meanwhile.
            when (it) {
                null -> binding.contenidoLoteriaNacional.imagenDecimo.visibility = View.GONE
                else -> {
                    binding.contenidoLoteriaNacional.imagenDecimo.visibility = View.VISIBLE
                    UrlImageViewHelper.loadUrlWithPlaceholder(
                        binding.contenidoLoteriaNacional.imagenDecimo,
                        it,
                        R.drawable.loading
                    )
                }
            }
        }
        viewModel.validationStatus.observe(viewLifecycleOwner) {
            // Same rule as above for the image in the contenidoCruzRoja layout.
            when (it) {
                null -> {
                    binding.contenidoCruzRoja.imagenDecimo.visibility = View.GONE
                }
                else -> {
                    binding.contenidoCruzRoja.imagenDecimo.visibility = View.VISIBLE
                    UrlImageViewHelper.loadUrlWithPlaceholder(
                        binding.contenidoCruzRoja.imagenDecimo,
                        it,
                        R.drawable.loading
                    )
                }
            }
        }
        // One series value fills both layouts that show a series.
        viewModel.serie.observe(viewLifecycleOwner) {
            binding.contenidoLoteriaNacional.serie.text = it
            binding.contenidoCruzRoja.serie.text = it
        }
        viewModel.fraction.observe(viewLifecycleOwner) {
            binding.contenidoLoteriaNacional.fraccion.text = it
        }
        // One combination string is written into every game layout that has a combination field,
        // whichever of them is visible.
        viewModel.combinations.observe(
            viewLifecycleOwner
        ) {
            binding.contenidoBonoloto.combinacion.text = it
            binding.contenidoPrimitiva.combinacion.text = it
            binding.contenidoGordo.combinacion.text = it
            binding.contenidoEuromillones.combinacion.text = it
            binding.contenidoSelvilix.combinacionView.text = it
        }
        viewModel.refund.observe(viewLifecycleOwner) {
            binding.contenidoBonoloto.reintegro.text = it
            binding.contenidoPrimitiva.reintegro.text = it
        }
        viewModel.joker2.observe(viewLifecycleOwner) {
            binding.contenidoPrimitiva.joker.text = it
            // The spacer is shown only when there is joker text.
            binding.contenidoPrimitiva.spacerJoker.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        viewModel.million.observe(viewLifecycleOwner) { binding.contenidoEuromillones.elMillon.text = it }
        viewModel.gameCode.observe(viewLifecycleOwner) {
            // Hides all results
            binding.contenidoLoteriaNacional.root.visibility = View.GONE
            binding.contenidoBonoloto.root.visibility = View.GONE
            binding.contenidoPrimitiva.root.visibility = View.GONE
            binding.contenidoGordo.root.visibility = View.GONE
            binding.contenidoEuromillones.root.visibility = View.GONE
            binding.contenidoSelvilix.root.visibility = View.GONE
            binding.contenidoCruzRoja.root.visibility = View.GONE
            // LOTERIA_NACIONAL, LOTERIA_NAVIDAD and LOTERIA_NINYO share the
            // contenidoLoteriaNacional layout; an unknown code leaves every game layout hidden.
            when (it) {
                "LOTERIA_NACIONAL" -> binding.contenidoLoteriaNacional.root.visibility =
                    View.VISIBLE
                "BONOLOTO" -> binding.contenidoBonoloto.root.visibility = View.VISIBLE
                "LOTERIA_NAVIDAD" -> binding.contenidoLoteriaNacional.root.visibility =
                    View.VISIBLE
                "GORDO_PRIMITIVA" -> binding.contenidoGordo.root.visibility = View.VISIBLE
                "SELVILIX" -> binding.contenidoSelvilix.root.visibility = View.VISIBLE
                "LOTERIA_NINYO" -> binding.contenidoLoteriaNacional.root.visibility =
                    View.VISIBLE
                "PRIMITIVA" -> binding.contenidoPrimitiva.root.visibility = View.VISIBLE
                "CRUZ_ROJA" -> binding.contenidoCruzRoja.root.visibility = View.VISIBLE
                "EUROMILLONES" -> binding.contenidoEuromillones.root.visibility =
                    View.VISIBLE
            }
            // The sheet is reset and shown again after each game code change.
            setup()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("CheckPrizeFragment", "onCreateView")
        _binding = LayoutScannerCheckPrizeBinding.inflate(inflater, container, false)

        // Close result when back button pressed
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back closes an open result first; a second press finishes the activity.
                    if (resultShown) {
                        closeSheet()
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
        return _binding?.root
    }


    override fun onDestroyView() {
        // Cleared before super so that nothing reads a stale binding once the view is gone.
        _binding = null
        super.onDestroyView()
    }


    /**
     * Moves the notification drawer to the max-width container.
     */
    fun changeNotificationContainerWidth() {
        LoggerService.log("CheckPrizeFragment", "changeToNotificationContainerMaxWidth")
        (activity as ScanActivity).initNotificationDrawer(binding.notificationContainerMaxWidth)
    }
}
