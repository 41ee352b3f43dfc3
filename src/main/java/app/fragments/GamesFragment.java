/*
 * A fragment that lists upcoming games under a filter bar that slides away while scrolling. The
 * first updateContent call builds the QuickPlayController and UpcomingGamesAdapter; later calls
 * pass the inherited info to the adapter. Each call also builds a FilterBarController, which
 * either hides the bar when fewer than two filters are visible or rebuilds it and tracks the
 * chosen filter. The filter is saved under "FILTRO" and read back through onArgumentsReceived. Up
 * and down gestures slide the bar with a 200 ms animation, and scrollOffset records where it
 * ended.
 */
package app.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import administracion.QuickPlayController;

import app.adapters.UpcomingGamesAdapter;
import app.binding.GamesFragmentBinding;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;

import logging.Logger;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

public class GamesFragment extends AbstractMainFragment implements ObservableScrollViewCallbacks {

    private final String logTag = "JuegosFragment";
    private QuickPlayController listHelper;
    private GamesFragmentBinding binding;

    private FilterDescriptor filter = new FilterDescriptor(Filtro.TODO);
    /**
     * The bar's current vertical translation: 0 when shown, minus its height when hidden. It is
     * checked before animating, so repeated gestures do not restart the slide.
     */
    private int scrollOffset = 0;

    public GamesFragment() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void hideHeader() {
        // Height is read on every call, so a 120 px bar ends at -120 px.
        int height = binding.scrollView.getHeight();
        if (scrollOffset != -height) {
            // Cancels any running slide first, so the new one starts from the current position.
            binding.scrollView.animate().cancel();
            binding.scrollView.animate().translationY(-height).setDuration(200).start();
            scrollOffset = -height;
        }
    }

    private void showHeader() {
        if (scrollOffset != 0) {
            binding.scrollView.animate().cancel();
            binding.scrollView.animate().translationY(0).setDuration(200).start();
            scrollOffset = 0;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // An upward gesture hides the bar and a downward one shows it; other states change
        // nothing.
        if (scrollState == ScrollState.UP) {
            hideHeader();
        } else if (scrollState == ScrollState.DOWN) {
            showHeader();
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.info(logTag, "onCreateView");

        // On recreation, the saved filter is restored before the view is built.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        binding = GamesFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // listHelper is null until updateContent first runs, hence the check.
        if (listHelper != null) listHelper.cancelSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bar is shown again on every resume.
        showHeader();

        if (binding.filterGamesLayout != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getViewPager().setIgnoreTouchView(binding.filterGamesLayout);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("FILTRO", filter);
    }

    @Override
    protected void onArgumentsReceived(@NonNull Bundle argsBundle) {
        super.onArgumentsReceived(argsBundle);

        this.filter = (FilterDescriptor) argsBundle.getSerializable("FILTRO");
    }

    @Override
    protected void updateContent(boolean force) {
        // With no adapter yet (first run, or a newly built view), the controller and adapter are
        // created and a tap on the empty layout opens CreateGroupActivity. Otherwise only the new
        // info is pushed into the existing adapter.
        if (binding.gamesList == null || binding.gamesList.getAdapter() == null) {

            listHelper = new QuickPlayController((AbstractJugarActivity) getActivity());
            UpcomingGamesAdapter adapter = new UpcomingGamesAdapter((AbstractActivity) getActivity(), filter, listHelper);
            binding.gamesList.setAdapter(adapter);
            binding.privateEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            UpcomingGamesAdapter jugarAdapter = (UpcomingGamesAdapter) binding.gamesList.getAdapter();
            Logger.instance.debug("JUEGOS", "Hay cambios: Refrescando list con nuevo allInfo");
            jugarAdapter.updateData(info, force);
        }

        // Registered on every call, so the gesture callbacks above drive the bar.
        binding.gamesList.setScrollViewCallbacks(this);

        FilterBarController filterBarController = new FilterBarController(binding.gamesList, binding.filterGamesLayout, binding.scrollView, (AbstractActivity) getActivity(), filter, FilterBarController.FilterType.INTEGRATOR_GAMES, false, true);

        // With 0 or 1 visible filters the bar is hidden and the list gets a 6 dp top padding
        // instead; at density 2.0 that is 12 px.
        if (filterBarController.getVisibleFilters().size() < 2){
            binding.scrollView.setVisibility(View.GONE);
            binding.gamesList.setPadding(binding.gamesList.getPaddingLeft(),dpToPx(6),binding.gamesList.getPaddingRight(),binding.gamesList.getPaddingBottom());
        } else {
            filterBarController.rebuild();
            // Keeps the field in step with the bar, so the chosen filter is what
            // onSaveInstanceState stores.
            filterBarController.setFilterChangedListener(newFilter -> filter = newFilter);
        }

    }

    /**
     * Uses the system display density and rounds: 6 dp at density 2.625 is 15.75, which rounds to
     * 16 px.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

}
