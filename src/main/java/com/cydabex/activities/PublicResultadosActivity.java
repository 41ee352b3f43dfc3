/*
 * Shows one lottery draw's result, either passed in the launching Intent or, when none is passed,
 * the newest draw of the game named by a deep link, which is fetched asynchronously. onCreate
 * decides the source, then sets the toolbar title, and only then creates the search-index entry,
 * because that entry reads the title view the toolbar setup assigns. showSorteo rebuilds the whole
 * screen from the shared selectedSorteo field: the summary row, the detail fragment, the action
 * buttons and previous/next arrows. Those arrows step through boletosService's cached result list
 * in its stored order, replacing selectedSorteo and calling showSorteo again. The index entry is
 * added in onStart and removed in onStop.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentTransaction;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import app.adapters.ResultadosAdapter;
import app.adapters.ScanState;
import app.fragments.DrawMatchesFragment;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import app.fragments.ResultDetailFragment;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.services.appindexing.AppIndexingInfo;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.AppIntentUtils;
import com.cydabex.utils.SwipeBackListener;
import com.cydabex.utils.ToastHelper;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ErrorHandlingSubscriber;
import com.cydabex.utils.rx.RxSchedulers;
import com.cydabex.views.databinding.PublicResultadosBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

public class PublicResultadosActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; showSorteo and setToolbarTitle reach every view through
     * it.
     */
    private PublicResultadosBinding binding;
    /**
     * Assigned in setToolbarTitle; onCreate reads its text afterwards as the index entry's
     * description.
     */
    private TextView titleView;
    /**
     * The draw on screen; set from the Intent, from loadResults, or by showPrevious/showNext
     * before each showSorteo call.
     */
    private Sorteo selectedSorteo = null;
    /**
     * True only when no draw arrived in the Intent; then the back button calls goToMain instead of
     * finishing with a slide animation, and onBackPressed skips that animation.
     */
    private boolean standalone = false;

    /**
     * Builds the launch Intent; the draw travels as a parcelable extra under the key
     * showLiteInstalledWarning reads back.
     */
    public static Intent createIntent(Context context, Sorteo sorteo) {
        Intent intent = new Intent(context, PublicResultadosActivity.class);
        intent.putExtra("RESULTADO_INICIAL", sorteo);
        return intent;
    }

    @Inject
    AppIndexingInfoManagerService trackerProvider;

    private AppIndexingInfo tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        binding = PublicResultadosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSecurity();

        // A draw in the extras wins; the game is then looked up from that draw's game id rather
        // than from the deep link.
        selectedSorteo = showLiteInstalledWarning(getIntent());
        Juego juego = getJuegoOf(selectedSorteo);

        //Mostrar el sorteo que nos pasan. En caso contrario, entonces buscar el que nos pide en el intent
        if (selectedSorteo != null) {
            showSorteo();
        } else {
            // showSorteo runs later, from loadResults' callback, once the refreshed data arrives.
            standalone = true;
            loadResults(juego);
        }


        // Must run before the tracker is created below, since titleView is only assigned inside
        // setToolbarTitle.
        setTitleFor(juego);

        if (juego != null) {
            // Indexed under the deep link getJuegoFromIntent reads back ("resultados-" and the
            // game id in lower case, hyphenated).
            String indexUrl = endPointConfigService.getLandingUrl() + "/resultados-"
                    + juego.getId().toLowerCase(Locale.ROOT).replace('_', '-');
            this.tracker = trackerProvider.createInfo(indexUrl, juego.getNombre(), titleView.getText().toString());
        }
    }

    /**
     * Fed every touch event by onTouchEvent and dispatchTouchEvent so a swipe can trigger
     * SwipeBackListener.
     */
    private GestureDetectorCompat gestureDetector;

    private void initSecurity() {
        gestureDetector = new GestureDetectorCompat(this, new SwipeBackListener(this));
    }

    /**
     * Prefers the game of the passed draw; with no draw it falls back to the deep link, which may
     * also yield null.
     */
    private Juego getJuegoOf(Sorteo sorteo) {
        if (sorteo != null) {
            return juegosService.findJuegoById(sorteo.getJuego());
        } else {
            return getJuegoFromIntent(getIntent());
        }
    }

    /**
     * Refreshes all data, picks the newest draw of the given game and shows it; with a null game
     * nothing matches, so showSorteo shows the "not found" toast and closes.
     */
    private void loadResults(final Juego juego) {
        RxSchedulers.subscribeWithActivity((boletosService.refreshAllInfoSingle()), new ErrorHandlingSubscriber<AllInfo>(this, null) {
            @Override
            public void onSuccess(AllInfo allInfo) {
                onAllInfoReceived(allInfo);
            }

            public void onAllInfoReceived(AllInfo allInfo) {
                super.onSuccess(allInfo);

                if (allInfo == null) {
                    //Si no llega nada, usamos la información ya cargada
                    allInfo = boletosService.getAllInfo();
                }

                // Sorting a copy keeps the cached list in its stored order, which the
                // previous/next checks and navigation rely on.
                List<Sorteo> results = new ArrayList<>(allInfo.getResultados());

                //Ordenar por fecha descendente
                Collections.sort(results, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByDateDesc((Sorteo) o1, (Sorteo) o2);
                    }

                    // Arguments are swapped to get newest first: if sorteo1 is older than sorteo2,
                    // sorteo2's date compares greater, the result is positive, and sorteo1 sorts
                    // after it.
                    public int compareByDateDesc(Sorteo sorteo1, Sorteo sorteo2) {
                        return (sorteo2.getFecha().compareTo(sorteo1.getFecha()));
                    }

                });

                //Cogemos el último resultado
                for (Sorteo sorteo : results) {
                    // Since the list is newest first, the first draw whose game id matches is the
                    // latest one.
                    if (juego != null && sorteo.getJuego().equals(juego.getId())) {
                        selectedSorteo = sorteo;
                        break;
                    }
                }



                showSorteo();
            }
        }, this);
    }

    /**
     * Chooses a per-game title by game id; all three LOTERIA ids share one title, and QUINIGOL,
     * unknown ids and a null game keep the generic results title.
     */
    private void setTitleFor(Juego juego) {
        String title = getString(R.string.resultados);
        if (juego != null) {
            switch (juego.getId()) {
                case "BONOLOTO":
                    title = getString(R.string.resultado_bonoloto_title);
                    break;
                case "EUROMILLONES":
                    title = getString(R.string.resultado_euromillones_title);
                    break;
                case "GORDO_PRIMITIVA":
                    title = getString(R.string.resultado_gordo_primnitiva_title);
                    break;
                case "LOTERIA_NINYO":
                case "LOTERIA_NACIONAL":
                case "LOTERIA_NAVIDAD":
                    title = getString(R.string.resultado_loteria_title);
                    break;
                case "PRIMITIVA":
                    title = getString(R.string.resultado_primitiva_title);
                    break;
                case "SELVILIX":
                    title = getString(R.string.resultado_selvilix_title);
                    break;
                case "QUINIGOL":
                    break;
            }
        }
        setToolbarTitle(title);

    }

    /**
     * Installs the toolbar as the action bar, wires its progress bar, title and back button, and
     * hides its OK and right-hand buttons.
     */
    public void setToolbarTitle(String title) {
        Toolbar toolbar = binding.actionBar.getRoot();
        if(toolbar != null) {
            setSupportActionBar(toolbar);

            //progress
            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);

            //title
            titleView = (TextView) toolbar.findViewById(R.id.actionTitle);
            titleView.setText(title);
            Typeface font = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN);
            titleView.setTypeface(font);

            //back button
            backButton = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (standalone) {
                        goToMain((Integer) null);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_left_activity, R.anim.slide_out_right_activity);
                    }
                }
            });

            //OK button
            View okButton = toolbar.findViewById(R.id.actionBarOKButton);
            okButton.setVisibility(View.GONE);

            //Right action button
            View rightButton = toolbar.findViewById(R.id.rightImagen);
            rightButton.setVisibility(View.GONE);

        }
    }

    /**
     * A null draw shows a toast, a draw without an id logs a warning, and both close the screen;
     * otherwise the views are rebuilt for selectedSorteo.
     */
    private void showSorteo() {
        if (selectedSorteo == null) {
            ToastHelper.makeToast(this, "Sorteo no encontrado", Toast.LENGTH_SHORT).show();
            finish();
        } else if (selectedSorteo.getId() == null) {
            LoggerService.instance.warn("PublicResultadosActivity", "sorteo.getId() is null");
            finish();
        } else {

            // Clears the row left by a previous draw so navigating with the arrows does not stack
            // rows.
            if (binding.resultadoContent.getChildCount() > 0) {
                binding.resultadoContent.removeAllViews();
            }

            // The results list's row for this draw; the detail below already shows what its
            // taps would open, so they do nothing here.
            ResultadosAdapter.ResultadoViewHolder row = ResultadosAdapter.ResultadoViewHolder.Companion.create(
                    this, ScanState.RESULTADO, binding.resultadoContent,
                    new ResultadosAdapter.OnClickResultadoListener(sorteo -> Unit.INSTANCE),
                    new ResultadosAdapter.OnClickScannerListener(sorteo -> Unit.INSTANCE),
                    new ResultadosAdapter.OnLoadMoreResultsListener(() -> Unit.INSTANCE));
            // Fills the row from the current draw; it is inserted at index 0 so it sits above any
            // other child.
            row.bind(selectedSorteo);
            View sorteoRow = row.itemView;
            binding.resultadoContent.addView(sorteoRow, 0);

            ResultDetailFragment detailFrag = ResultDetailFragment.newInstance(selectedSorteo, true);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, detailFrag).commit();
            transaction.commit();

            // This may be null. Then the check button stays visible, and only the SELVILIX rule
            // can show the results button.
            final GenericBelreRex descriptor = boletosService.getAllInfo().obtainGenericBelreRex(selectedSorteo);

            //Tool buttons
            binding.actionsContainer.setVisibility(View.VISIBLE);
            binding.comprobarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // National lottery draws are checked by scanning a ticket; every other game
                    // opens the manual check screen.
                    if ("LOTERIA_NACIONAL".equals(selectedSorteo.getJuego())) {
                        startActivity(ScanActivity.createIntent(PublicResultadosActivity.this, selectedSorteo));
                    } else {
                        startActivity(ComprobarActivity.createIntentFromSorteo(PublicResultadosActivity.this, selectedSorteo));
                    }
                }
            });

            boolean resultButtonVisible = isCheckable(descriptor, selectedSorteo);
            binding.resultadosButton.setVisibility(resultButtonVisible ? View.VISIBLE : View.GONE);
            binding.bessocerButton.setVisibility("SELVILIX".equals(selectedSorteo.getJuego()) ? View.VISIBLE : View.GONE);

            binding.resultadosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawMatchesFragment.newInstance(selectedSorteo, descriptor).show(getSupportFragmentManager(), "DrawMatchesFragment");
                }
            });
            binding.bessocerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppIntentUtils.instance.openFutbolApp((Context) PublicResultadosActivity.this);
                }
            });

            // When the descriptor says prizes are not checked, the check button goes: GONE if the
            // results button is showing, so it takes its place, otherwise INVISIBLE, so it keeps
            // its space in the layout.
            if (descriptor != null && !descriptor.getCheckPrizes()) {
                if (binding.resultadosButton.getVisibility() != View.GONE) {
                    binding.comprobarButton.setVisibility(View.GONE);
                } else {
                    binding.comprobarButton.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.comprobarButton.setVisibility(View.VISIBLE);
            }

            // With no cached results both flags stay true, so both arrows are greyed out and
            // inactive.
            AllInfo allInfo = boletosService.getAllInfo();
            boolean isLastItem = true;
            boolean isFirstItem = true;
            if (allInfo != null && allInfo.getResultados() != null && allInfo.getResultados().size() > 0) {
                // First and last refer to the cached list's stored order, the same order
                // showPrevious and showNext walk.
                isFirstItem = selectedSorteo.equals(allInfo.getResultados().get(0));
                isLastItem = selectedSorteo.equals(allInfo.getResultados().get(allInfo.getResultados().size() - 1));
            }

            // At the first item the previous arrow loses its listener and gets the grey icon;
            // otherwise it gets the active icon and a listener.
            if (isFirstItem) {
                //previous
                binding.previousButton.setOnClickListener(null);
                binding.previousButton.setImageResource(R.drawable.icon_anterior_gris);
            } else {
                binding.previousButton.setImageResource(R.drawable.icon_anterior);
                binding.previousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrevious();
                    }
                });
            }

            if (isLastItem) {
                binding.nextButton.setOnClickListener(null);
                binding.nextButton.setImageResource(R.drawable.icon_siguiente_gris);
            } else {
                binding.nextButton.setImageResource(R.drawable.icon_siguiente);
                binding.nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNext();
                    }
                });
            }
        }
    }

    /**
     * True when the descriptor reports MATCHES, or for any SELVILIX draw even without a
     * descriptor; this decides whether the results button is shown.
     */
    private boolean isCheckable(GenericBelreRex descriptor, Sorteo selectedSorteo) {
        return (descriptor != null && DescriptorType.MATCHES.equals(descriptor.obtainDescriptorType())) || (selectedSorteo != null && "SELVILIX".equals(selectedSorteo.getJuego()));
    }

    /**
     * Remembers the last element that is not the current draw; on reaching the current draw it
     * shows the element just before it. If the current draw is first, or is not in the list,
     * nothing changes. For example, with list [A, B, C] and C shown, previous holds B when C is
     * reached, so B is shown.
     */
    private void showPrevious() {
        Sorteo previous = null;
        for (Sorteo s : boletosService.getAllInfo().getResultados()) {
            if (!s.equals(selectedSorteo)) {
                previous = s;
            } else {
                if (previous != null) {
                    selectedSorteo = previous;
                    showSorteo();
                }
                break;
            }
        }
    }

    /**
     * Sets a flag on reaching the current draw and shows the element right after it; when the
     * current draw is last or absent, the loop ends with no change.
     */
    private void showNext() {
        boolean found = false;
        for (Sorteo s : boletosService.getAllInfo().getResultados()) {
            if (found) {
                selectedSorteo = s;
                showSorteo();
                break;
            } else if (s.equals(selectedSorteo)) {
                found = true;
            }
        }
    }

    /**
     * Returns the draw stored by createIntent, or null when the Intent carries no extras.
     */
    private Sorteo showLiteInstalledWarning(Intent intent) {
        if (intent.getExtras() != null) {
            return intent.getParcelableExtra("RESULTADO_INICIAL");
        }
        return null;
    }

    /**
     * Only a VIEW Intent with data is read; its last path segment names the game, so
     * ".../resultados-gordo-primitiva" gives GORDO_PRIMITIVA. A missing segment becomes "", which,
     * like any unlisted segment, matches no case and yields null.
     */
    private Juego getJuegoFromIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String keyWord = data.getLastPathSegment();
            switch (keyWord != null ? keyWord : "") {
                case "resultados-bonoloto":
                    return juegosService.findJuegoById("BONOLOTO");
                case "resultados-selvilix":
                    return juegosService.findJuegoById("SELVILIX");
                case "resultados-euromillones":
                    return juegosService.findJuegoById("EUROMILLONES");
                case "resultados-primitiva":
                    return juegosService.findJuegoById("PRIMITIVA");
                case "resultados-gordo-primitiva":
                    return juegosService.findJuegoById("GORDO_PRIMITIVA");
                case "resultados-loteria-nacional":
                    return juegosService.findJuegoById("LOTERIA_NACIONAL");
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tracker exists only when a game was resolved in onCreate.
        if (tracker != null) {
            this.tracker.index();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tracker != null) {
            // Removed on stop, so the entry is indexed only while the screen is visible.
            this.tracker.removeIndex();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A standalone screen leaves with the default transition; otherwise the slide matches the
        // back button's.
        if (!standalone) {
            overridePendingTransition(R.anim.slide_in_left_activity, R.anim.slide_out_right_activity);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Also fed here, before child views get the event, so the swipe is seen even where a child
        // consumes the touch.
        this.gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


}
