/*
 * Shows the tickets of a single draw, chosen by the "sorteo" intent extra, as a filterable list.
 * The list opens one ticket's detail in a right-hand drawer. Setup in onCreate restores the
 * filter, binds the filter bar and adapter, and resolves proximoSorteo, fetching it in the
 * background if the saved info lacks it. loadBoletos asks BoletosViewModel for data, and
 * observeBoletos narrows the LiveData result to this draw, sorts it newest first and either fills
 * the list or shows an empty state whose action buys or scans. currentFilter, sorteoId,
 * proximoSorteo and drawerOpen are shared across these paths. EventBus registration and the cart
 * broadcast receiver are paired with onDestroy and onPause respectively.
 */
package com.cydabex.loteriaEspanya

import de.greenrobot.event.EventBus
import events.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapters.TicketListAdapter2
import app.binding.BoletosAgrupadosDetalleBinding
import app.fragments.AbstractDialogFragment
import app.fragments.BoletosViewModel
import app.fragments.FilterBarController
import app.fragments.ResultDetailFragment
import app.belrerex.BelreRexModifiers
import app.injection2.DrawListener
import app.services.BoletoFilters
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.BaseGameActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoAgrupado
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.Juego
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.Sorteo
import com.cydabex.beans.events.EventCarritoEnvioRecoger
import com.cydabex.fragments.PlusFragment
import com.cydabex.scanner.ScanActivity
import com.cydabex.utils.rx.RxErrorObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import tooltip.TooltipManager
import tooltip.TooltipPosition

class BoletosAgrupadosDetalleActivity : AbstractJugarActivity(), DrawListener {
  /**
   * Used only to delay the cart tooltip by 500 ms in refreshCarrito.
   */
  private val handler = Handler(Looper.getMainLooper())

    private lateinit var binding: BoletosAgrupadosDetalleBinding
    private lateinit var listAdapter: TicketListAdapter2
    private lateinit var gameDescModifier: BelreRexModifiers
    /**
     * Set by the drawer listener added in onTicket; decides whether back closes the drawer or
     * finishes the activity.
     */
    private var drawerOpen = false
  /**
   * Recreated on every onResume and unregistered in onPause, so at most one instance is registered
   * while the activity is resumed.
   */
  private var carritoReceiver: BroadcastReceiver? = null
  /**
   * Assigned in onCreate before the first loadBoletos and replaced by the filter bar listener;
   * read by the observer, the empty state and onBuyClick.
   */
  private lateinit var currentFilter: FilterDescriptor
  /**
   * Null only when the intent has no extras; with extras but no "sorteo" key, Bundle.getLong
   * yields 0.
   */
  private var sorteoId: Long? = null
  /**
   * May stay null until the background fetch in onCreate completes; while null the empty state
   * offers no action.
   */
  private var proximoSorteo: ProximoSorteo? = null
  private lateinit var boletosViewModel: BoletosViewModel

  /**
   * Registered as a property so it exists before the activity starts, as the result API requires;
   * game results come back here from startGame.
   */
  private val resultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
  ) { result -> onBoletoResult(result) }

  fun setProximoSorteo(proximoSorteo: ProximoSorteo?) {
    this.proximoSorteo = proximoSorteo
  }

  /**
   * Always enabled: with the drawer open it closes the drawer, otherwise it finishes. The toolbar
   * back button calls it directly, so both paths behave alike.
   */
  private val backPressedCallback =
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
      if (drawerOpen) {
        onClear()
      } else {
        finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Logger.debug("BoletosAgrupadosDetalleActivity", "onCreate")
    binding = BoletosAgrupadosDetalleBinding.inflate(layoutInflater)
    gameDescModifier =
        ViewModelProvider(this, viewModelFactory).get(BelreRexModifiers::class.java)
    boletosViewModel = ViewModelProvider(this, viewModelFactory).get(BoletosViewModel::class.java)
    setContentView(binding.root)

    onBackPressedDispatcher.addCallback(this, backPressedCallback)

    val title = intent.extras?.getString("toolbarTitle")
    setupToolbar(title, null, true, binding.actionbarCustomview.root)

    currentFilter = moneyFormatter.getLastGlobalBoletoFilter()
    if (currentFilter.filtro == null || !moneyFormatter.getTicketFilterList().contains(currentFilter)) {
      currentFilter = FilterDescriptor(Filtro.TODO)
    }

    // Each filter change replaces currentFilter and reloads, so the observer reapplies the new
    // filter to the next result.
    val filterController =
        FilterBarController(
            binding.listBoletos,
            binding.filterBoletosLayout,
            binding.scroll,
            this,
            currentFilter,
            FilterBarController.FilterType.BUNDLE,
            false,
        )
    filterController.rebuild()
    filterController.setFilterChangedListener(
        object : FilterBarController.FilterChangedListener {
          override fun onFilterChanged(filtro: FilterDescriptor) {
            currentFilter = filtro
            loadBoletos()
          }
        },
    )

    binding.actionbarCustomview.toolbar.subtitle = intent.extras?.getString("toolbarSubtitle")

    listAdapter =
        TicketListAdapter2(
            this,
            gameDescModifier,
            TicketListAdapter2.OnBoletoClickListener { boleto -> onTicket(boleto) },
        )
    binding.listBoletos.adapter = listAdapter

    sorteoId = intent.extras?.getLong("sorteo")
    // Uses the saved info directly; the !! assumes session info is already loaded when this screen
    // opens.
    proximoSorteo = session.allInfoSaved!!.getProximoSorteoBySorteoId(sorteoId)
    if (proximoSorteo == null) {
      Logger.warning("BoletosAgrupadosDetalleActivity", "proximoSorteo is null!")
      // The fallback fetch is for LOTERIA_NACIONAL regardless of sorteoId. Back on the main
      // thread, a visible empty state is redrawn so its action reflects the fetched draw, which
      // may still be null.
      lifecycleScope.launch(Dispatchers.IO) {
        val fetched = ticketService.getProximoSorteo("LOTERIA_NACIONAL")
        withContext(Dispatchers.Main) {
          setProximoSorteo(fetched)
          if (binding.emptyLayout.visibility == View.VISIBLE) {
            showEmptyState(true)
          }
        }
      }
    }

    backButton.setOnClickListener { backPressedCallback.handleOnBackPressed() }

    // The observer is attached right after the first load; LiveData delivers results only while
    // the activity is at least started.
    loadBoletos()
    observeBoletos()

    // Balanced by unregister in onDestroy so no events reach a destroyed activity.
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  /**
   * Called by EventBus by method name, hence the unused suppression. A back-press event only
   * redraws existing rows, any other cart event reloads the tickets.
   */
  @Suppress("unused")
  fun onEvent(event: EventCarritoEnvioRecoger) {
    if (event.isBackPressed) {
      refreshAdapter()
    } else {
      loadBoletos()
    }
  }

  override fun onPause() {
    super.onPause()

    // Null only if onPause runs before any onResume.
    carritoReceiver?.let { unregisterReceiver(it) }
  }

  override fun onResume() {
    super.onResume()

    carritoReceiver =
        object : BroadcastReceiver() {
          override fun onReceive(
              context: Context,
              intent: Intent,
          ) {
            // Defaults to true, so a BROADCAST_CARRITO without this extra shows the cart tooltip.
            val showTutorial = intent.getBooleanExtra("BROADCAST_CARRITO_ACTION_ADD", true)
            refreshCarrito(showTutorial)
          }
        }

    val mActionFilter =
        IntentFilter().apply {
      addAction("BROADCAST_CARRITO")
    }

    TooltipManager.getSharedInstance().dismissAll()
    registerReceiver(carritoReceiver, mActionFilter)

    // Cart state is refreshed without the tooltip and tickets are reloaded on each return to the
    // screen.
    refreshCarrito(false)
    loadBoletos()
  }

  /**
   * Draws without an id are ignored; otherwise the result detail opens through onBet.
   */
  override fun onDraw(sorteo: Sorteo?) {
    Logger.debug("BoletosAgrupadosDetalleActivity", "showDialogResultados")
    if (sorteo?.id == null) {
      Logger.warning("BoletosAgrupadosDetalleActivity", "sorteo.getId() is null")
      return
    }
    onBet(ResultDetailFragment.newInstanceWithActions(sorteo))
  }

  /**
   * Any dialog already tagged "dialog" is removed in the same transaction that shows the new one,
   * so only one such dialog is on screen; the transaction is added to the back stack so back
   * dismisses it.
   */
  override fun onBet(dialog: AbstractDialogFragment?) {
    val ft = supportFragmentManager.beginTransaction()
    val prev = supportFragmentManager.findFragmentByTag("dialog")
    if (prev != null) {
      ft.remove(prev)
    }
    ft.addToBackStack(null)

    dialog?.show(ft, "dialog")
  }

  private fun observeBoletos() {
    // A BoletoAgrupado for this draw has its children filtered by currentFilter; otherwise the
    // plain list is narrowed by sorteo id only. Both are sorted by fechaCreacion descending, e.g.
    // dates 1, 3, 2 become 3, 2, 1. An empty result shows the empty state, and the progress bar is
    // hidden in every branch.
    boletosViewModel.getBoletosLiveData().observe(this) { boletos ->
          if (boletos.isNotEmpty()) {
            val grouped = boletos.firstOrNull { it is BoletoAgrupado && it.sorteoId == sorteoId }
            if (grouped is BoletoAgrupado) {
              val filteredBoletos = BoletoFilters.filter(grouped.boletos.toList(), currentFilter)
              listAdapter.submitList(
                  filteredBoletos?.sortedWith { a, b ->
                    compareValues(b.apuesta.fechaCreacion, a.apuesta.fechaCreacion)
                  },
              )
              showEmptyState(filteredBoletos.isEmpty())
            } else {
              val filteredBoletos =
                  boletos.filter { it.sorteo?.id == sorteoId }.sortedWith { a, b ->
                    compareValues(b.apuesta.fechaCreacion, a.apuesta.fechaCreacion)
                  }
              listAdapter.submitList(filteredBoletos)
              showEmptyState(filteredBoletos.isEmpty())
            }
          } else {
            showEmptyState(true)
          }
          binding.actionbarCustomview.progressBar.visibility = View.INVISIBLE
        }
  }

  fun addBoleto(boleto: Boleto) {
    boletosService.addBoletoToCarrito(boleto)
  }

  /**
   * Returns the drawer layout's bottom coordinate in pixels.
   */
  override fun count(): Int = binding.drawerLayout.bottom

  /**
   * Redraws every row without new data; used when the drawer closes and on back-press cart events.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun refreshAdapter() {
    listAdapter.notifyDataSetChanged()
  }

  fun loadBoletos() {
    // Shown here and hidden by the observer in observeBoletos once a result arrives.
    binding.actionbarCustomview.progressBar.visibility = View.VISIBLE
    boletosViewModel.loadBoletos(this, currentFilter, true)
  }

  /**
   * The ticket detail replaces the right drawer's content on a back stack entry named
   * RIGHT_DRAWER. commitAllowingStateLoss avoids an exception if state was already saved. The
   * drawer is then opened and unlocked, and a listener tracks drawerOpen and redraws rows on
   * close.
   */
  override fun onTicket(boleto: Boleto?) {
    val plus = PlusFragment()
    plus.setShowHeader(false)
    plus.arguments = PlusFragment.putBoletoArgument(Bundle(), boleto)
    val ft = supportFragmentManager
    ft.beginTransaction()
        .replace(R.id.right_drawer, plus, "RIGHT_DRAWER")
        .addToBackStack("RIGHT_DRAWER")
        .commitAllowingStateLoss()

    val drawerLayout = binding.drawerLayout
    drawerLayout.openDrawer(Gravity.END)
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    drawerLayout.addDrawerListener(
        object : DrawerLayout.DrawerListener {
          override fun onDrawerOpened(drawerView: View) {
            drawerOpen = true
          }

          override fun onDrawerClosed(drawerView: View) {
            drawerOpen = false
            refreshAdapter()
          }

          override fun onDrawerStateChanged(newState: Int) {}

          override fun onDrawerSlide(
              drawerView: View,
              slideOffset: Float,
          ) {}
        },
    )
  }

  /**
   * No action on refresh for this screen.
   */
  override fun onRefresh() {}

  /**
   * Closes the detail drawer; the drawer listener then clears drawerOpen and redraws the list.
   */
  override fun onClear() {
    binding.drawerLayout.closeDrawer(Gravity.END)
  }

  private fun onBoletoResult(result: ActivityResult) {
    // Only result code 46 is handled; any other result is ignored.
    if (result.resultCode == 46) {
      handleBoletoResult(result)
    }
  }

  /**
   * Requires an IDBOLETO extra. All info is refreshed in the background, then the ticket is looked
   * up in the refreshed session info and opened in the drawer if found. A failed refresh is
   * reported to the observer on the UI thread and yields null.
   */
  private fun handleBoletoResult(result: ActivityResult) {
    val data = result.data
    if (data != null && data.extras?.containsKey("IDBOLETO") == true) {
      val errorObserver =
          object : RxErrorObserver<AllInfo?>(this) {
            override fun onSuccess2(allInfo: AllInfo?) {
              val id = data.extras!!.getLong("IDBOLETO")
              val info = session.allInfoSaved!!
              val boleto = info.getBoleto(id)
              if (boleto != null) {
                onTicket(boleto)
              }

              super.onSuccess2(allInfo)
            }
          }

      launchInBackground(
          {
            try {
              session.refreshAllInfo(true)
            } catch (e: Exception) {
              runOnUiThread { errorObserver.onError2(e) }
              null
            }
          },
          errorObserver,
      )
    }
  }

  /**
   * Tooltips are dismissed and the cart link shown first. With showTutorial the tooltip follows
   * after 500 ms and the cart stays visible; otherwise an empty cart brings back the back button
   * and hides the link, e.g. sizeCarrito 0 and showTutorial false gives back visible, cart gone.
   */
  private fun refreshCarrito(showTutorial: Boolean) {
    TooltipManager.getSharedInstance().dismissAll()
    hideBackButton()
    updateCartButton(true)
    if (showTutorial) {
      handler.postDelayed({ showCarritoTooltip() }, 500L)
    } else {
      if (boletosService.sizeCarrito == 0) {
        showBackButton()
        updateCartButton(false)
      }
    }
  }

  /** The toolbar's cart link; the cart tooltip points at it. */
  private val carritoView: View
    get() = binding.actionbarCustomview.carritoLink

  /** Shows the toolbar's cart link with the number of tickets in the cart, or hides it. */
  private fun updateCartButton(show: Boolean) {
    binding.actionbarCustomview.carritoLink.visibility = if (show) View.VISIBLE else View.GONE
    // The count is refreshed even when the link is hidden, and the click listener is reset on
    // every call.
    binding.actionbarCustomview.carritoAmount.text = boletosService.sizeCarrito.toString()
    binding.actionbarCustomview.carritoLink.setOnClickListener { startActivity(Intent(this, CarritoEnvioActivity::class.java)) }
  }

  /** Saving a décimo's image needs the storage permission the user has refused (the décimo dialogs). */
  fun showGalleryAccessDeniedDialog() {
    createMessageDialog(CydaBexApp.strings.withKey.error.permissions.requestWritePermissionMessage).show()
  }

  /**
   * Anchored below-left of the cart link; earlier tooltips were dismissed in refreshCarrito.
   */
  private fun showCarritoTooltip() {
    TooltipManager.getSharedInstance().showTooltipWithId(
      CydaBexApp.S.withKey.tickets.bag.tooltip,
      carritoView,
      TooltipPosition.BOTTOM_LEFT,
      null,
    )
  }

  /**
   * Swaps list and empty layout. With no proximoSorteo or a closed administration the action is
   * hidden and taps do nothing. Otherwise taps go to onBuyClick, and the text and icon depend on
   * the filter: ALMACENADOS offers the store view, PREMIADOS shows the awarded text, any other
   * filter offers buying.
   */
  private fun showEmptyState(show: Boolean) {
    if (show) {
      binding.emptyLayout.visibility = View.VISIBLE
      binding.listBoletos.visibility = View.GONE
      if (proximoSorteo == null || proximoSorteo!!.isAdministracionCerrada) {
        binding.emptyAction.visibility = View.GONE
        // Nothing can be bought for this draw, so the tap does nothing
        binding.emptyLayout.setOnClickListener { }
      } else {
        binding.emptyLayout.setOnClickListener { v -> onBuyClick(v) }
        binding.emptyAction.visibility = View.VISIBLE
        when (currentFilter.filtro) {
          Filtro.ALMACENADOS -> {
            binding.emptyHint.text = CydaBexApp.S.withKey.tickets.emptyList.description.otherBundle
            binding.emptyAction.text = CydaBexApp.S.withKey.tickets.emptyList.buttonStoreBundleView
            binding.icEmpty.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.boletos_empty),
            )
          }

          Filtro.PREMIADOS -> {
            binding.emptyHint.text = CydaBexApp.S.withKey.tickets.emptyList.description.awardedBundle
            binding.emptyAction.text = CydaBexApp.S.withKey.tickets.emptyList.buttonBuyBundleView
            binding.icEmpty.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.empty_state_results),
            )
          }

          else -> {
            binding.emptyHint.text = CydaBexApp.S.withKey.tickets.emptyList.description.otherBundle
            binding.emptyAction.text = CydaBexApp.S.withKey.tickets.emptyList.buttonBuyBundleView
            binding.icEmpty.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.boletos_empty),
            )
          }
        }
      }
    } else {
      binding.emptyLayout.visibility = View.GONE
      binding.listBoletos.visibility = View.VISIBLE
    }
  }

  /**
   * Reached only from the empty state's listener, set when proximoSorteo was non-null. Stored
   * tickets open the scanner; any other filter starts the draw's game.
   */
  private fun onBuyClick(v: View?) {
    if (currentFilter.filtro == Filtro.ALMACENADOS) {
      startScanner(proximoSorteo)
    } else {
      val nLnejuego = juegosService.findJuegoById(proximoSorteo!!.juego)
      startGame(nLnejuego, proximoSorteo!!)
    }
  }

  private fun startScanner(p: ProximoSorteo?) {
    eventTracker.trackClick(
        this,
        AnalyticsEvent("check_prize", "from_sanner_row_on_results"),
    )
    val scanActivityIntent = ScanActivity.createIntent(this, p)
    startActivity(scanActivityIntent)
  }

  /**
   * LOTERIA_NACIONAL uses createIntent, every other game createIntentWithWeekly with an extra
   * false flag. The result comes back to onBoletoResult through resultLauncher.
   */
  private fun startGame(nLnejuego: Juego, p: ProximoSorteo) {
    eventTracker.trackClick(
        this,
        AnalyticsEvent("play_main", "from_game_button"),
    )

    val allInfo = session.allInfoSaved!!
    val dIntent: Intent
    if ("LOTERIA_NACIONAL" == nLnejuego.id) {
      dIntent = BaseGameActivity.createIntent(this, nLnejuego, allInfo.userInfo.saldo, p, true, false, null)
    } else {
      dIntent =
          BaseGameActivity.createIntentWithWeekly(this, nLnejuego, allInfo.userInfo.saldo, p, true, false, null, false)
    }
    resultLauncher.launch(dIntent)
  }
}
