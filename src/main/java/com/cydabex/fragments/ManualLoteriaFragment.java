/*
 * Shows a lottery draw's available décimos in a list and lets the user narrow it with a four-page
 * filter panel: five digit wheels, a minimum number of décimos, one administración, or a
 * provincia. All filter state lives in this fragment's fields; each page listener edits those
 * fields and schedules refreshRunnable, which passes them to DecimosAdapter.setFilters. The
 * hosting activity must implement ApuestaHost, ApuestaFragment.ActivityCallbacks and be a
 * BaseActivity; onAttach stores the first two, and the ticket held by ApuestaHost drives the price
 * labels and the viability event. Dependencies are injected in onCreate before restoreState or
 * initViews read dataService, and initViews runs from onViewCreated once the bound views exist.
 */
package com.cydabex.fragments;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AdministracionFilterActivity;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.FilterSelectionDialog;
import com.cydabex.adapters.DecimosAdapter;
import com.cydabex.beans.Administracion;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.events.EventJugarManualViable;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.services.BoletosService;
import com.cydabex.utils.AdministracionFilterList;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.Fonts;
import com.cydabex.utils.Tooltips;
import com.cydabex.utils.wheelSelector.WheelAdapter;
import com.cydabex.utils.wheelSelector.WheelItem;
import com.cydabex.utils.wheelSelector.WheelView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ManualLoteriaFragment extends BaseFragment {

	@Inject
	BoletosService dataService;

	@BindView(R.id.iconoSeccion)
	ImageView pageIcon;
	@BindView(R.id.miPapeletaText)
	TextView textView;
	@BindView(R.id.precioDecimalText)
	TextView precioDecimalText;
	@BindView(R.id.PrecioSimpleText)
	TextView precioEnteroText;
	@BindView(R.id.numDecimosText)
	TextView numDecimosText;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.limpiarApuesta)
	View limpiarApuesta;
	@BindView(R.id.actions_container)
	View actions_container;
	@BindView(R.id.miPapeletaView)
	View viewPhrase;
	@BindView(R.id.textLimpiarApuestaLabel)
	TextView textLimpiarApuestaLabel;
	@BindView(R.id.textPrecioBoletoLabel)
	TextView textPrecioBoletoLabel;
	@BindView(R.id.tooltipOk)
	View tooltipOk;

	/**
	 * Kept across initViews calls, such as after clearing the ticket, so a rebuilt panel reopens
	 * in the same shown or hidden state.
	 */
	private boolean filtersVisible = false;
    /**
     * Last page chosen in the filter pager; setupSearchPanel restores it and picks the matching
     * icon.
     */
    private int currentPage = 0;
    private LoteriaSorteoInfo sorteoInfo;
    private ProximoSorteo sorteo;
    /**
     * True once the host ticket has at least one bet; updateJugarViable uses the old value to show
     * the finish tooltip only on the change from false to true.
     */
    private boolean viable = false;
	private ApuestaHost ticketHost;
	private ApuestaFragment.ActivityCallbacks activityCallbacks;

	final Handler tooltipHandler = new Handler();
	private GroupInfoBase groupInfo;

	public ManualLoteriaFragment() {
	}

    /**
     * Holds either the single id chosen on the administración page or, for a provincia, that
     * provincia's administración ids joined with '+'; null means no place filter.
     */
    String administracionIds = null;
    String administracionName = null;
	private AdministracionFilterList provinciaFilter;
	/**
	 * Index into provinciaFilter.getItems(), or -1 when no provincia is selected.
	 */
	int provinciaIndex = -1;
	/**
	 * Minimum number of décimos; 1 is the reset value and is not counted as an active filter by
	 * hasActiveFilter.
	 */
	int decimosCount = 1;
	/**
	 * One char per digit position of the five-digit number; '_' marks a position left open, and
	 * any other char counts as a selected digit in hasDecimosSelected.
	 */
	char[] numberDigits = new char[]{'_', '_', '_', '_', '_'};
	private DecimosAdapter decimosAdapter;

	// Applies the current filters to the list; posted with a delay so consecutive changes are grouped
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
			// The adapter is created in initViews, so a run before that has nothing to filter and
			// does nothing.
			if(decimosAdapter != null)
            	decimosAdapter.setFilters(numberDigits, decimosCount, administracionIds);
        }
    };

    /**
     * Each filter change removes any pending refreshRunnable and posts it again after 1000 ms, so
     * only the last change in a quick series reaches the adapter; the clear buttons post with no
     * delay instead.
     */
    final Handler refreshHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp)getActivity().getApplication()).getAppComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException if the activity does not implement the interface, so
		// the fragment can only live in a host that provides both.
		this.ticketHost = ((ApuestaHost) activity);
		this.activityCallbacks = (ApuestaFragment.ActivityCallbacks)activity;
	}

	/**
	 * Writes under the same keys restoreState reads; the group is stored only by id, with -1 for
	 * no group, and is looked up again from dataService on restore.
	 */
	public static Bundle putArgs(Bundle args, boolean viable, ProximoSorteo sorteo, LoteriaSorteoInfo sorteoInfo, GroupInfoBase info) {
		args.putBoolean("VIABLE_ARG", viable);
		args.putParcelable("SORTEO_ARG", sorteo);
		args.putParcelable("SORTEOINFO_ARG", sorteoInfo);
		if(info != null) {
			args.putLong("GROUP_INFO_ID_ARG", info.getId());
		} else {
			args.putLong("GROUP_INFO_ID_ARG", -1);
		}
		return args;
	}

	public static Bundle putArgsNotViable(Bundle args, ProximoSorteo sorteo, LoteriaSorteoInfo sorteoInfo, GroupInfoBase info) {
		return putArgs(args, false, sorteo, sorteoInfo, info);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_manual_loteria, container, false);

        if(savedInstanceState != null) {
        	restoreState(savedInstanceState);
        }

        return rootView;
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		viable = savedInstanceState.getBoolean("VIABLE_ARG");
		sorteo = savedInstanceState.getParcelable("SORTEO_ARG");
		sorteoInfo = savedInstanceState.getParcelable("SORTEOINFO_ARG");
        long id = savedInstanceState.getLong("GROUP_INFO_ID_ARG", -1);
		// -1 is the marker putArgs writes for a null group, so groupInfo stays null in that case.
		if(id != -1) {
			groupInfo = dataService.getInfo().getGroupById(id);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same four values restoreState reads, so a recreated fragment gets its draw,
		// its viability and its group back.
		putArgs(outState, viable, sorteo, sorteoInfo, groupInfo);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
	}

	public void initViews() {

        // Setting a listener, even null, makes the container clickable, so taps on it are consumed
        // rather than passed to views behind it.
        actions_container.setOnClickListener(null);
        
        Typeface font = fontHelper.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN);
        
        this.textLimpiarApuestaLabel.setTypeface(font);
        this.textPrecioBoletoLabel.setTypeface(font);
		// getPriceLabel comes from BaseActivity, so this cast requires the host to extend it.
		this.textPrecioBoletoLabel.setText(((BaseActivity)getActivity()).getPriceLabel());
		
        this.precioDecimalText.setTypeface(fontHelper.getTypeface(Fonts.FontType.HELVETICALTSTD_FRACTIONSBD));
        this.precioEnteroText.setTypeface(fontHelper.getTypeface(Fonts.FontType.HELVETICALTSTD_FRACTIONSBD));
        this.numDecimosText.setTypeface(fontHelper.getTypeface(Fonts.FontType.HELVETICALTSTD_FRACTIONSBD));

		limpiarApuesta.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        // clearTickets empties the host ticket's décimos and calls initViews again,
		        // rebuilding the list adapter and the filter pager around the empty ticket.
		        clearTickets();
				updateJugarViable();
		    }
		});

		// Needs ticketHost from onAttach; it sets the count and price labels from the current
		// ticket and posts the viability event.
		updateJugarViable();

        setupSearchPanel();

		// A new adapter replaces the list's previous one on each initViews call, and it gets this
		// fragment, the draw data and the group.
		decimosAdapter = new DecimosAdapter(sorteoInfo, sorteo, this, fontHelper,dataService,preferenceHelper,groupInfo);
		listView.setAdapter(decimosAdapter);

        // Built after setupSearchPanel; the pager reads it when the provincia page or dialog needs
        // provincia names.
        provinciaFilter = new AdministracionFilterList( dataService.getInfo().getAdministraciones());
	}

	public void setPhrase(String phrase) {
		textView.setText(phrase);
		// The pager may not have an adapter yet, so the clear buttons are only refreshed when one
		// is set.
		ManualLoteriaFragment.FilterPagerAdapter adapter = (ManualLoteriaFragment.FilterPagerAdapter) viewPager.getAdapter();
		if(adapter != null) {
			adapter.updateClearButtons();
		}
	}

	private void setupSearchPanel() {
		// The search tooltip keeps appearing until the user first opens the filter panel, which
		// stores this preference as true.
		if(!preferenceHelper.getBoolean("SHOULD_SHOW_SEARCH_TOOLTIP", false)) {
			tooltipHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Tooltips.TooltipHelper.getInstance().show(getActivity().getText(R.string.lotery_filter_tooltip).toString(), pageIcon , Gravity.BOTTOM, null);
				}
			}, 60);
		}

		textView.setTypeface(fontHelper.getTypeface(Fonts.FontType.HELVETICANEUELTSTD_ROMAN));
		// The phrase is filled with the draw's total décimos and total stock from sorteoInfo, so
		// sorteoInfo must be set before initViews runs.
		String text = getActivity().getResources().getString(R.string.decimos_phrase, sorteoInfo.getTotalDecimosEnSorteo(), sorteoInfo.getTotalStockEnSorteo());
		textView.setText(text);
		viewPhrase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the phrase toggles the filter pager between GONE and VISIBLE, and
				// filtersVisible records the result for later rebuilds.
				if(viewPager.getVisibility() == View.GONE) {
					viewPager.setVisibility(View.VISIBLE);
					preferenceHelper.putBoolean("SHOULD_SHOW_SEARCH_TOOLTIP", true);
					Tooltips.TooltipHelper.getInstance().dismiss();
					filtersVisible = true;
				}
				else {
					viewPager.setVisibility(View.GONE);
					filtersVisible = false;
				}
				v.requestLayout();

			}
		});

		if(filtersVisible) {
			viewPager.setVisibility(View.VISIBLE);
		}
		else {
			viewPager.setVisibility(View.GONE);
		}
		// A fresh adapter is set on every call, so all filter pages are rebuilt from the current
		// field values.
		viewPager.setAdapter(new FilterPagerAdapter((BaseActivity) getActivity()));

		viewPager.a(new ViewPager.f_2() {
			@Override
			public void a(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void a(int position) {

			}

			@Override
			public void b(int position) {
				// The b(int) callback stores the page so rebuilds return to it, swaps the icon,
				// and marks the pager tooltip as seen so createPage stops scheduling it.
				currentPage = position;
				setPageIcon(position);
				preferenceHelper.putBoolean("SHOULD_SHOW_SEARCH_PAGER_TOOLTIP", true);

			}
		});
		viewPager.setCurrentItem(currentPage);
		setPageIcon(currentPage);
	}

	private void setPageIcon(int position) {
		// Pages 0 to 2 have their own icons; page 3 and any other position use the provincia icon.
		switch (position) {
			case 0: pageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.lupa));
				break;
			case 1: pageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.amount_filter));
				break;
			case 2: pageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.admin_filter));
				break;
			default:
				pageIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.filter_provincia));
				break;
		}
	}

	private void clearTickets() {
		// Changes the shared ticket owned by the host, then rebuilds the whole view so labels and
		// list reflect the empty ticket.
		this.ticketHost.getTicket().getDecimos().clear();
		initViews();
	}
	
	private void refreshPages() {
		ManualLoteriaFragment.FilterPagerAdapter adapter = (ManualLoteriaFragment.FilterPagerAdapter) viewPager.getAdapter();
		if(adapter != null) {
			// The adapter returns POSITION_NONE for every page, so this destroys and recreates
			// each page; updateClearButtons then sets their clear buttons from the current
			// filters.
			adapter.notifyDataSetChanged();
			adapter.updateClearButtons();
		}
	}

	private double calculatePrice(int totalTickets) {
		// Price per décimo times the count; for example a price of 20.0 and 3 décimos gives 60.0.
		double result = (sorteo.getPrecio() * totalTickets * 1);
		return result;
	}
	
	private void updatePriceLabels(int totalTickets) {
		
        this.numDecimosText.setText(Integer.valueOf(totalTickets).toString());

        double buttonAmount = calculatePrice(totalTickets); 
		
        switchPrecioDecimalLabel(buttonAmount);
		// The fraction is prefixed with an apostrophe and shown only for amounts below 100; for
		// 60.0 both parts show, for 120.0 switchPrecioDecimalLabel hides the fraction.
		this.precioDecimalText.setText("'" + AmountFormatter.formatDecimals(buttonAmount));
        this.precioEnteroText.setText(AmountFormatter.formatIntegers(buttonAmount));

	}

	private void switchPrecioDecimalLabel(double buttonAmount) {
		if (buttonAmount >= 100) {
			precioDecimalText.setVisibility(View.GONE);
		}else{
			precioDecimalText.setVisibility(View.VISIBLE);
		}
	}

	public void updateJugarViable() {
		int numApuestas = ticketHost.getTicket().getNumApuestas();
		updatePriceLabels(numApuestas);

		boolean showTooltip = false;
		// The tooltip shows only when bets appear while viable was false: 0 bets sets viable
		// false, a later call with 2 shows the tooltip and sets it true, and a call with 3 after
		// that shows nothing.
		if(numApuestas > 0) {
			showTooltip = !viable;
			ManualLoteriaFragment.this.viable = true;
		}
		else {
			ManualLoteriaFragment.this.viable = false;
		}
		if(showTooltip) {
			Tooltips.TooltipHelper.getInstance().show("Pulsa aquí si quieres terminar", tooltipOk, Gravity.BOTTOM, null);
		}
		Log.d("BORRAR", "Jugar viable: " + ManualLoteriaFragment.this.viable);
		// The event is posted on every call with the current state, not only when it changes.
		EventBus.getDefault().post(new EventJugarManualViable(ManualLoteriaFragment.this.viable));
	}

	public void onFilterChanged() {

	}

    public void setAdministracionFilter(final String administracionId, final String administracionNombre) {
        // A selected provincia also writes administracionIds, so the user must confirm before an
        // administración replaces it; without one the filter applies at once.
        if(provinciaIndex >= 0) {
            BaseActivity.ConfirmCallback callback = new BaseActivity.ConfirmCallback() {
                @Override
                public void ok(android.app.Dialog dialog) {
                    applyAdministracionFilter(administracionId, administracionNombre);
                    // Rebuilds the pages so the administración button shows the new name and the
                    // provincia button loses its old one.
                    viewPager.getAdapter().notifyDataSetChanged();
                }

				@Override
				public boolean showProgressOnClick() {
					return false;
				}
			};
            ((BaseActivity)getActivity()).createConfirmDialog(String.format("¿Quieres sustituir el filtro de la provincia %s\npor el de la administración %s?", provinciaFilter.getItems().get(
                    provinciaIndex).toString(), administracionNombre), callback, false).show();

        }
        else {
            applyAdministracionFilter(administracionId, administracionNombre);
        }
    }

    private void applyAdministracionFilter(String administracionId, String administracionNombre) {
        this.administracionIds = administracionId;
        this.administracionName = administracionNombre;
		refreshPages();

		refreshHandler.removeCallbacks(refreshRunnable);
		refreshHandler.postDelayed(refreshRunnable, 1000);
		// The administración ids replace any provincia ids, so the provincia selection is dropped.
		provinciaIndex = -1;
    }

	private void setupWheel(final int index, WheelView wheel) {
		// The wheel starts at the stored char for its position, so a rebuilt number page keeps the
		// digits already chosen.
		String value = String.valueOf(this.numberDigits[index]);


		WheelAdapter adapter = new WheelAdapter(getActivity());

		int position = adapter.getPosition(value);

		wheel.setAdapter(adapter);
		wheel.setSelection(position);
		wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
			@Override
			public void onWheelItemSelected(int index1, WheelItem item) {
				// The captured index, not the wheel's own index1, decides which of the five digit
				// positions is written.
				numberDigits[index] = item.getValue();
				FilterPagerAdapter filterAdapter = (FilterPagerAdapter) viewPager.getAdapter();
				if(filterAdapter != null) {
					filterAdapter.updateClearButtons();
				}

				refreshHandler.removeCallbacks(refreshRunnable);
				refreshHandler.postDelayed(refreshRunnable, 1000);
			}
		});
	}

	/**
	 * Builds the four filter pages by hand. Because getItemPosition returns POSITION_NONE, every
	 * notifyDataSetChanged recreates all pages, which is how they show changed field values. The
	 * clear-button fields point at views of the most recently created pages.
	 */
	private class FilterPagerAdapter extends PagerAdapter {

		BaseActivity activity;
		public FilterPagerAdapter(BaseActivity activity) {
			this.activity = activity;
		}

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

		View clearAllButton, numberClearButton, amountClearButton, administracionClearButton, provinciaClearButton;
		/**
		 * Resets every filter to its empty value, rebuilds the pages so wheels, selector and
		 * buttons show the reset, and runs the refresh at once rather than after the usual delay.
		 */
		OnClickListener clearAllListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				decimosCount = 1;
				for(int i = 0; i < 5; i++) {
					numberDigits[i] = '_';
				}
				administracionIds = null;
				administracionName = null;
				provinciaIndex = -1;
				notifyDataSetChanged();

				refreshHandler.removeCallbacks(refreshRunnable);
				refreshHandler.post(refreshRunnable);

				updateClearButtons();
			}
		};

		public View createPage(ViewGroup container, int position) {
			View view;
			switch (position) {
				case 0:
					view = createNumberPage(container);

					// Until the user has changed page once, a tooltip points at the number page's
					// right arrow 80 ms after it is built.
					if(!preferenceHelper.getBoolean("SHOULD_SHOW_SEARCH_PAGER_TOOLTIP", false)) {
						final View pageView = view;
						tooltipHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Tooltips.TooltipHelper.getInstance().show(activity.getText(R.string.search_lotto_filters_help).toString(), pageView.findViewById(R.id.green_arrow_right) , Gravity.TOP, null);
							}
						}, 80);
					}
					break;
				case 1:
					view = createAmountPage(container);
					break;
				case 2:
					view = createAdministracionPage(container);
					break;
				case 3:
					view = createProvinciaPage(container);
					break;
				// Only four pages exist, so this branch is reached only for positions the pager
				// never asks for.
				default:
					view = createProvinciaPage(container);
					break;
			}

			bindArrows(view);
            // The view is both added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
		}

		private void bindArrows(View view) {
			ImageView leftArrow = (ImageView) view.findViewById(R.id.green_arrow_left);
			ImageView rightArrow = (ImageView) view.findViewById(R.id.green_arrow_right);

			// A page layout may lack either arrow, so each is bound only when found; each arrow
			// moves the pager one page back or forward.
			if(leftArrow != null) {
				AvatarUtils.bindArrow(activity, leftArrow);
				leftArrow.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.setCurrentItem(viewPager.getCurrentItem() -1);
					}
				});
			}
			if(rightArrow != null) {
				AvatarUtils.bindArrow(activity, rightArrow);
				rightArrow.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.setCurrentItem(viewPager.getCurrentItem() +1);
					}
				});
			}
		}


		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

		@Override
		public int getCount() {
			return 4;
		}

		private void updateClearButtons() {
			// hasActiveFilter counts a provincia through administracionIds, so the clear-all
			// button also shows for a provincia filter.
			boolean enabled = hasActiveFilter();
			if(clearAllButton != null) {
				clearAllButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
			}
			// clearAllButton holds only the latest page's button, so every page currently attached
			// to the pager is searched for its own clear-all button as well.
			for(int i = 0; i < viewPager.getChildCount(); i++) {
				View pageClearAll = viewPager.getChildAt(i).findViewById(R.id.botonBorrarBuscadorTodo);
				if(pageClearAll != null) {
					pageClearAll.setVisibility(enabled ? View.VISIBLE : View.GONE);
				}
			}
			if(amountClearButton != null) {
				// Each page's own clear button shows only when its filter differs from the reset
				// value: a count above 1, an administración name, any digit that is not '_', or a
				// provincia index of 0 or more.
				amountClearButton.setVisibility(decimosCount > 1 ? View.VISIBLE : View.GONE);
			}
			if(administracionClearButton != null) {
				administracionClearButton.setVisibility(administracionName != null ? View.VISIBLE : View.GONE);
			}
			if(numberClearButton != null) {
				numberClearButton.setVisibility(hasDecimosSelected() ? View.VISIBLE : View.GONE);
			}
			if(provinciaClearButton != null) {
				provinciaClearButton.setVisibility(provinciaIndex >= 0  ? View.VISIBLE: View.GONE);
			}
		}

		private boolean hasDecimosSelected() {
			for (char c : numberDigits) {
				if (c != '_') {
					return true;
				}
			}
			return false;
		}

		private boolean hasActiveFilter() {
			return hasDecimosSelected()
					|| decimosCount > 1 || administracionIds != null;
		}

		private View createAmountPage(ViewGroup container) {
			View view = activity.getLayoutInflater().inflate(R.layout.franja_decimo_filter_min_amount, container, false);

			amountClearButton = view.findViewById(R.id.botonBorrarBuscador);

			final AmountSelector selector = (AmountSelector) view.findViewById(R.id.amountDecimosSelector);
			// The selector starts at the current count, so a rebuilt page keeps the chosen
			// minimum.
			selector.setValue(decimosCount);
			selector.setOnChangeListener(new AmountSelector.OnAmountChangeListener() {
				@Override
				public void onAmountChanged(int currentValue, boolean selectedByUserSelector) {
					decimosCount = currentValue;
					updateClearButtons();

					refreshHandler.removeCallbacks(refreshRunnable);
					refreshHandler.postDelayed(refreshRunnable, 1000);
				}
			});
			amountClearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resetting to 1 removes the minimum filter, and the refresh runs at once.
					decimosCount = 1;
					selector.setValue(decimosCount);

					refreshHandler.removeCallbacks(refreshRunnable);
					refreshHandler.post(refreshRunnable);
					updateClearButtons();
				}
			});

			clearAllButton = view.findViewById(R.id.botonBorrarBuscadorTodo);
			clearAllButton.setOnClickListener(clearAllListener);
			updateClearButtons();
			return view;
		}

		private View createProvinciaPage(ViewGroup container) {
			View view = activity.getLayoutInflater().inflate(R.layout.franja_decimo_filter_provincia, container, false);

			provinciaClearButton = view.findViewById(R.id.botonBorrarBuscador);
			provinciaClearButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the provincia also drops administracionIds, which held that
					// provincia's joined ids.
					provinciaIndex = -1;
					administracionIds = null;
					notifyDataSetChanged();

					refreshHandler.removeCallbacks(refreshRunnable);
					refreshHandler.post(refreshRunnable);

					updateClearButtons();
				}
			});
			final TextView provinciaButton = (TextView) view.findViewById(R.id.provinciaButton);
			// Only a selected provincia sets the button text; otherwise the layout's own text
			// stays.
			if(provinciaIndex >= 0) {
				AdministracionFilterList.FilterItem provincia = provinciaFilter.getItems().get(provinciaIndex);
				provinciaButton.setText(provincia.getName());
			}

			provinciaButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showProvinciaDialog();
				}
			});
			clearAllButton = view.findViewById(R.id.botonBorrarBuscadorTodo);
			clearAllButton.setOnClickListener(clearAllListener);
			updateClearButtons();
			return view;
		}

		private View createAdministracionPage(ViewGroup container) {
			View view = activity.getLayoutInflater().inflate(R.layout.franja_decimo_filter_administracion, container, false);

			administracionClearButton = view.findViewById(R.id.botonBorrarBuscador);
			administracionClearButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both id and name are cleared, so hasActiveFilter and the administración
					// clear button treat the filter as gone.
					administracionIds = null;
					administracionName = null;

					refreshHandler.removeCallbacks(refreshRunnable);
					refreshHandler.post(refreshRunnable);

					updateClearButtons();
				}
			});
			final TextView administracionButton = (TextView) view.findViewById(R.id.administracionButton);
			if(administracionName != null) {
				administracionButton.setText(administracionName);
			}

			administracionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openAdministracionFilter();
				}
			});

			clearAllButton = view.findViewById(R.id.botonBorrarBuscadorTodo);
			clearAllButton.setOnClickListener(clearAllListener);
			updateClearButtons();
			return view;
		}

		private View createNumberPage(ViewGroup container) {
			View view = activity.getLayoutInflater().inflate(R.layout.franja_decimo_filter_number, container, false);

			numberClearButton = view.findViewById(R.id.botonBorrarBuscador);
			numberClearButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every digit position goes back to '_', and the pages are rebuilt so the five
					// wheels show the reset.
					for(int i = 0; i< 5; i++) {
						numberDigits[i] = '_';
					}
					notifyDataSetChanged();

					refreshHandler.removeCallbacks(refreshRunnable);
					refreshHandler.post(refreshRunnable);
					updateClearButtons();
				}
			});
			updateClearButtons();

			// The wheels with ids image1 to image5 map to digit positions 0 to 4 in numberDigits.
			WheelView wheel = (WheelView) view.findViewById(R.id.image1);
			setupWheel(0, wheel);

			wheel = (WheelView) view.findViewById(R.id.image2);
			setupWheel(1, wheel);

			wheel = (WheelView) view.findViewById(R.id.image3);
			setupWheel(2, wheel);

			wheel = (WheelView) view.findViewById(R.id.image4);
			setupWheel(3, wheel);

			wheel = (WheelView) view.findViewById(R.id.image5);
			setupWheel(4, wheel);

			clearAllButton = view.findViewById(R.id.botonBorrarBuscadorTodo);
			clearAllButton.setOnClickListener(clearAllListener);

			// Runs again because clearAllButton is only assigned after the earlier call, so this
			// one sets its visibility.
			updateClearButtons();

			return view;
		}

	}

    private void openAdministracionFilter() {
    	Intent intent;

        if(this.groupInfo!= null) {
            // Group and non-group cases use different intents, and both pass the current
            // administracionIds.
            intent = AdministracionFilterActivity.createGroupIntent(getActivity(), administracionIds);
        } else {
            intent = AdministracionFilterActivity.createIntent(getActivity(), administracionIds);
        }
        // Started through the activity, so the result for request code 101 goes to the activity's
        // onActivityResult rather than to this fragment.
        getActivity().startActivityForResult(intent, 101);
    }

	private void applyProvinciaFilter(int index) {
		this.provinciaIndex = index;

		StringBuilder ids = new StringBuilder();
		if(provinciaIndex >= 0) {
			AdministracionFilterList.FilterItem provincia = provinciaFilter.getItems().get(provinciaIndex);

			List<Administracion> administraciones = provinciaFilter.getAdministraciones(provincia);
			for (Administracion administracion : administraciones) {
				// The provincia's administración ids are joined with '+', and the trailing '+' is
				// removed; ids 12 and 34 give "12+34".
				ids.append(administracion.getId());
				ids.append("+");
			}
			ids.deleteCharAt(ids.length() - 1);
			// A provincia replaces any administración, so the name is cleared and the joined ids
			// take the place of the single id.
			this.administracionName = null;
			this.administracionIds = ids.toString();
		}
		else if(administracionName == null) {
			this.administracionIds = null;
		}
		refreshPages();
		refreshHandler.removeCallbacks(refreshRunnable);

		refreshHandler.postDelayed(refreshRunnable, 1000);
	}

	private void showProvinciaDialog() {

		List<Object> objects = new ArrayList<>(provinciaFilter.size() + 1);
		// "Todas" sits first, so every dialog index is one above the provincia index.
		objects.add("Todas");
		objects.addAll(provinciaFilter.getItems());
		FilterSelectionDialog.SelectionListener listener = new FilterSelectionDialog.SelectionListener() {
			@Override
			public void onSelected(final int selected) {

				// Dialog indices shift back by one: 0 ("Todas") becomes -1, and 3 becomes
				// provincia index 2.
				final int position = selected - 1;
				// Confirmation is asked only when a provincia would replace an existing
				// administración filter.
				if (administracionName == null || position < 0) {
					applyProvinciaFilter(position);
				} else {
					BaseActivity.ConfirmCallback callback = new BaseActivity.ConfirmCallback() {
						@Override
						public void ok(Dialog dialog) {
							applyProvinciaFilter(position);
							viewPager.getAdapter().notifyDataSetChanged();
						}

						@Override
						public boolean showProgressOnClick() {
							return false;
						}
					};
					((BaseActivity)getActivity()).createConfirmDialog(String.format("¿Quieres sustituir el filtro de la administración %s\npor el de la provincia %s?", administracionName, provinciaFilter.getItems().get(
							position).toString()), callback, false).show();
				}
			}
		};
		// The dialog's initial selection is provinciaIndex + 1, so with no provincia selected
		// "Todas" at 0 is preselected.
		new FilterSelectionDialog(getContext(), objects, provinciaIndex + 1, listener).show();
	}

}
