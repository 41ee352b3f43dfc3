/*
 * A dialog that shows the matches of one draw. A Sorteo and a GenericBelreRex descriptor come in
 * through newInstance's arguments or saved state and are copied into fields. onViewCreated sets
 * the title and starts MatchesLoadTask, which fetches PartidosInfo from SorteoService in the
 * background and maps each caught failure to a MatchesLoadResult. onPostExecute then does one of
 * these: renders the matches, shows maintenance, logs out, opens an SMS verification dialog whose
 * callback starts a new load, or shows a connection-error toast. The matches field is written by
 * the task and read by showMatches.
 */
package app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.binding.DrawMatchesFragmentBinding;
import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.VerificationRequiredException;
import app.observers.VerificationSmsDialogBuilder;
import app.selvilix.manual.MatchesSectionRenderer;
import app.selvilix.manual.SelvilixManualRenderer;
import app.services.SorteoService;
import app.services.TicketService;

import callbacks.MatchesCallbacks;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.MatchesInfoSorteo;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

public class DrawMatchesFragment extends AbstractDialogFragment {

    private final String logTag = "PartidosSorteoFragment";

    private Sorteo draw;
    private GenericBelreRex belreRex;
    /**
     * Set only by a successful MatchesLoadTask run and read by showMatches; it stays null until
     * then.
     */
    PartidosInfo matches;
    private MatchesDescriptorHelper descriptorHelper;

    @Inject
    TicketService session;

    @Inject
    SorteoService matchesService;

    /**
     * A no-argument Handler is bound to the Looper of the thread that creates the fragment; the
     * error toasts are posted through it.
     */
    final Handler handler = new Handler();
    private DrawMatchesFragmentBinding binding;

    public DrawMatchesFragment() {
    }

    /**
     * Writes both values as Parcelables under "sorteo" and "descriptor", the same keys that
     * restoreState and onSaveInstanceState use.
     */
    private static Bundle buildArguments(Bundle args, Sorteo draw, GenericBelreRex belreRex) {
        args.putParcelable("sorteo", draw);
        args.putParcelable("descriptor", belreRex);
        return args;
    }

    public static DrawMatchesFragment newInstance(Sorteo sorteo, GenericBelreRex belreRex) {
        DrawMatchesFragment fragment = new DrawMatchesFragment();

        Bundle args = buildArguments(new Bundle(), sorteo, belreRex);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A missing key leaves its field null. draw must be present, because onViewCreated and the
     * load task read it.
     */
    private void restoreState(Bundle savedInstanceState) {
        draw = savedInstanceState.getParcelable("sorteo");
        belreRex = savedInstanceState.getParcelable("descriptor");
    }

    /**
     * Runs only after an OK load, so matches is set. SELVILIX uses its own manual renderer; other
     * games use a section renderer driven by the descriptor.
     */
    private void showMatches() {
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);

        // A constant-first equals call, so a null game name takes the descriptor branch instead of
        // throwing.
        if ("SELVILIX".equals(draw.getJuego())) {

            CombinacionJugada combinacionJugada = matches.createCombinacionJugada();

            SelvilixManualRenderer selvilixManualRenderer = new SelvilixManualRenderer((AbstractActivity) getActivity(), binding.scrollView, getLayoutInflater(),
                    this.matches, combinacionJugada, 1, false, null, null, null);
            selvilixManualRenderer.renderApuesta();

        } else {

            // The helper is built from the same descriptor and handed to the section renderer
            // below.
            descriptorHelper = new MatchesDescriptorHelper(belreRex);
            CombinacionJugadaDescriptor combinacionJugadaDescriptor = this.matches.createCombinacionJugadaDescriptor(belreRex);
            MatchesInfoSorteo matchesInfoSorteoApuesta = matches.createMatchesInfoSorteo(belreRex);

            // With an empty match list nothing is added, so the scroll view is shown but empty.
            if (this.matches.getPartidos().size() > 0) {

                // The container is built in code as a vertical, full-width, height-wrapping layout
                // with the matches background, and the section renderer draws into it.
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setBackgroundResource(R.drawable.fondo_jugar_partidos);
                binding.scrollView.addView(linearLayout);

                MatchesSectionRenderer matchesSectionRenderer = new MatchesSectionRenderer(combinacionJugadaDescriptor, matchesInfoSorteoApuesta,
                        linearLayout, this.belreRex, (AbstractActivity) getActivity(), ((AbstractActivity) getActivity()).getAppPreferences(), 1, new ArrayList<>(), new ArrayList<>(), new MatchesCallbacks(), descriptorHelper);
                matchesSectionRenderer.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(logTag, "onCreate");

        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);

        super.onCreate(savedInstanceState);

        // Paired with FEATURE_NO_TITLE in onCreateDialog so that the dialog has no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the window content is set; onCreateDialog runs before
        // that happens.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call only logs, and its returned view is discarded in favour of the
        // binding's root.
        super.onCreateView(inflater, container, savedInstanceState);
        if ( getDialog()!=null ) {
            // getDialog is null when the fragment is not shown as a dialog, so the title is set
            // only in the dialog case.
            getDialog().setTitle(CydaBexApp.strings.withKey.results.detail.buttons.matches);
        }
        binding = DrawMatchesFragmentBinding.inflate(inflater, container, false);

        // On recreation, the saved Parcelables replace whatever setArguments copied into the
        // fields.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the current fields under the argument keys, so onCreateView can restore them
        // through restoreState after recreation.
        outState.putParcelable("sorteo", draw);
        outState.putParcelable("descriptor", belreRex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null ) {
            // Set in onStart, once the dialog window exists, so the dialog spans the screen width
            // and wraps its height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no round number, the title is the draw name plus the draw number in parentheses
        // when that number is non-empty. For example, name "X" and number "12" give "X (12)".
        // Otherwise the football-round string is filled with the round under the placeholder "n".
        if (draw.getNumJornada() == null) {
            String title = draw.getNombre();
            if (draw.getNumSorteo() != null && !draw.getNumSorteo().isEmpty()) {
                title = title + " (" + draw.getNumSorteo() + ")";
            }
            binding.title.setText(title);
        } else {
            binding.title.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.global.footballRound, Collections.singletonMap("n", draw.getNumJornada())));
            binding.title.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.global.footballRound, Collections.singletonMap("n", draw.getNumJornada())));
        }

        // Every view creation starts a fresh load, and its result is handled in onPostExecute.
        new DrawMatchesFragment.MatchesLoadTask().execute((Void) null);
    }

    @Override
    public void setArguments(Bundle args) {
        // Copies the values into fields at once, so a fragment from newInstance has draw and
        // belreRex set before any lifecycle call.
        super.setArguments(args);

        restoreState(args);
    }

    /**
     * The outcome of one load: doInBackground picks it from the exception type and onPostExecute
     * dispatches on it.
     */
    public enum MatchesLoadResult {
        OK,
        HTTP_ERROR,
        LOGIN_INCORRECT,
        MAINTENANCE_MODE,
        VERIFICATION_NEEDED
    }

    public class MatchesLoadTask extends LegacyTask<Void, MatchesLoadResult> {

        /**
         * Seconds before a verification retry, taken from the server's operation info. It stays 0
         * when that info or its value is absent, and it is passed to the SMS dialog.
         */
        private long retrySeconds = 0;

        @Override
        public Object doInBackground(Void params, @NotNull Continuation<? super MatchesLoadResult> continuation) {
            try {
                // Runs off the main thread and writes the shared matches field; showMatches reads
                // it only after OK.
                matches = matchesService.getInfoPartidos(draw.getId());
                return MatchesLoadResult.OK;
            } catch (ApiException2 apiException) {
                return MatchesLoadResult.HTTP_ERROR;
            } catch (LoginIncorrectException loginException) {
                return MatchesLoadResult.LOGIN_INCORRECT;
            } catch (MessageException messageException) {
                // A MessageException is reported as maintenance mode.
                return MatchesLoadResult.MAINTENANCE_MODE;
            } catch (VerificationRequiredException verificationRequiredException) {
                VerificationRequiredRestOperation verificationRequiredRestOperation = verificationRequiredException.getVerificationRestOperation();
                // Both the info object and its seconds value are null-checked, so if either is
                // missing retrySeconds stays at 0.
                if (verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    retrySeconds = verificationRequiredRestOperation.getInfo().getSecondsToRetry();
                }
                return MatchesLoadResult.VERIFICATION_NEEDED;
            }
        }

        @Override
        public void onPostExecute(final MatchesLoadResult result) {

            // If the fragment was detached while loading, nothing is shown.
            if (!isAdded()) {
                return;
            }

            // Hides the spinner for every result; only OK then reveals the scroll view in
            // showMatches.
            binding.progressBar.setVisibility(View.GONE);

            if (MatchesLoadResult.OK.equals(result)) {
                showMatches();
            } else if (MatchesLoadResult.MAINTENANCE_MODE.equals(result)) {
                ((AbstractActivity) getActivity()).showMaintenanceIfResumed();
            } else if (MatchesLoadResult.LOGIN_INCORRECT.equals(result)) {
                // The toast is posted through the handler, while logout is called immediately
                // after.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeToast(getActivity(), CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                    }
                });
                ((AbstractActivity) getActivity()).logout();
            }
            else if (MatchesLoadResult.VERIFICATION_NEEDED.equals(result)) {

                AbstractActivity activity = ((AbstractActivity) getActivity());
                MatchesLoadTask task = this;

                // User info comes from the session's saved data and retrySeconds from
                // doInBackground. The dialog's callback calls retry on this task.
                VerificationSmsDialogBuilder builder = new VerificationSmsDialogBuilder(session.getAllInfoSaved2().getUserInfo(), activity.getUserService(), retrySeconds, activity.getEventViewModel(), (retry) -> {
                    task.retry(retry);
                    return Unit.INSTANCE;
                });
                builder.createDialog(activity).show();
            }
            else {
                // HTTP_ERROR, and any result not handled above, ends with a connection-error
                // toast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeToast(getActivity(), CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
                    }
                });
            }

        }

        private Unit retry(AbstractActivity activity) {
            // Ignores its argument and starts a new task instance, since each retry runs a fresh
            // MatchesLoadTask.
            new DrawMatchesFragment.MatchesLoadTask().execute((Void) null);
            return Unit.INSTANCE;
        }
    }

}
