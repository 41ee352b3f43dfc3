/*
 * Dialog that loads the matches of one draw and renders them through a PartidosManager. The draw
 * arrives as a parcelable argument and is saved and restored across state changes under the same
 * key. onViewCreated sets the title from the draw number and starts a background task that fetches
 * the matches. The task's result either renders the matches or leads to maintenance mode, the
 * login screen or an error toast.
 */
package com.cydabex.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.services.BoletosService;
import com.cydabex.services.MatchesService;
import com.cydabex.services.exceptions.HttpErrorException;
import com.cydabex.services.exceptions.LoginException;
import com.cydabex.services.exceptions.MaintenanceException;

import javax.inject.Inject;

public class PartidosSorteoFragment extends BaseDialogFragment {


    /**
     * Outcome of the background load; each value other than OK stands for one caught service
     * exception.
     */
    public static enum LoadResult {OK, HTTP_ERROR, LOGIN_INCORRECT, MAINTENANCE_MODE}

    ;

    @BindView
    View progress;

    @BindView
    ViewGroup scroll;

    @BindView
    TextView titleJornada;

    @Inject
    BoletosService lotteryService;

    @Inject
    MatchesService matchesService;

    /**
     * Filled by setArguments and, after recreation, from the saved state in onCreateView.
     * onViewCreated and the task dereference it without a null check.
     */
    private Sorteo sorteo;

    /**
     * Written by the background task and read on the main thread in showMatches, which runs only
     * after an OK result.
     */
    PartidosInfo matchesInfo;

    public static PartidosSorteoFragment newInstance(Sorteo sorteo) {

        PartidosSorteoFragment fragmento = new PartidosSorteoFragment();

        // setArguments is overridden below, so this call also fills sorteo immediately.
        fragmento.setArguments(putSorteo(new Bundle(), sorteo));

        return fragmento;
    }


    private static Bundle putSorteo(Bundle args, Sorteo sorteo) {
        args.putParcelable("sorteo", sorteo);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE,
                getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // getDialog is null when the fragment is shown embedded rather than as a dialog, so the
        // title is set only in dialog mode.
        if (getDialog() != null) {
            getDialog().setTitle(getActivity().getResources().getString(R.string.resultados_apuesta_title));
        }

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_partidos_sorteo,
                container, false);

        // A saved state overrides the draw read from the arguments.
        if (savedInstanceState != null) {
            readSorteo(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleJornada.setText("Jornada " + sorteo.getNumSorteo());
        // A new task starts on every view creation, so a recreated view fetches the matches again.
        new LoadMatchesTask().execute((Void) null);
    }


    private void showMatches() {

        progress.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);

        CombinacionJugada combinacionJugada = matchesInfo.createCombinacionJugada();

        PartidosManager partidosManager = new PartidosManager((BaseActivity) getActivity(), scroll,
                getLayoutInflater(null),
                matchesInfo, combinacionJugada,
                1, false, null, null);
        partidosManager.render();


    }



    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        readSorteo(args);
    }

    private void readSorteo(Bundle savedInstanceState) {
        sorteo = savedInstanceState.getParcelable("sorteo");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Uses the same key as putSorteo, so readSorteo reads arguments and saved state alike.
        outState.putParcelable("sorteo", sorteo);

        super.onSaveInstanceState(outState);
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment,
     * normally the main thread, so posted toasts run there.
     */
    final Handler mainHandler = new Handler();

    public class LoadMatchesTask extends AsyncTask<Void, Void, LoadResult> {

        @Override
        protected LoadResult doInBackground(Void... params) {
            // Runs off the main thread; it only stores matchesInfo, and all view work waits for
            // onPostExecute.
            return loadMatches(params);
        }

        @Override
        protected void onPostExecute(LoadResult result) {
            handleResult(result);
        }

        @Override
        protected void onCancelled() {
        }

        protected LoadResult loadMatches(Void... params) {
            try {
                // Only these three exception types become a LoadResult; any other exception
                // escapes the background work.
                matchesInfo = matchesService.getMatchesInfo(sorteo.getId());

                return LoadResult.OK;

            } catch (HttpErrorException e) {
                return LoadResult.HTTP_ERROR;
            } catch (LoginException e) {
                return LoadResult.LOGIN_INCORRECT;
            } catch (MaintenanceException e) {
                return LoadResult.MAINTENANCE_MODE;
            }
        }

        protected void handleResult(LoadResult result) {
            // The result is dropped once the fragment is no longer added, because its views and
            // activity may be gone.
            if (isAdded()) {
                progress.setVisibility(View.GONE);

                if (LoadResult.OK.equals(result)) {
                    showMatches();
                } else if (LoadResult.MAINTENANCE_MODE.equals(result)) {
                    ((BaseActivity) getActivity()).showMaintenanceMode();

                } else if (LoadResult.LOGIN_INCORRECT.equals(result)) {
                    // The toast is posted rather than shown directly, so it appears after
                    // showLogin has already been called.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(),
                                    getString(R.string.error_http_login), Toast.LENGTH_LONG).show();
                        }
                    });
                    ((BaseActivity) getActivity()).showLogin();
                } else {
                    // The only remaining value is HTTP_ERROR, which shows the generic error toast.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(),
                                    getString(R.string.error_http), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }


    }

}
