/*
 * Shows one bet of a shared CombinacionJugada either as a grid of tappable numbers or through
 * SelvilixManualRenderer, and writes each tap straight into that shared object. Arguments arrive
 * through setArguments or the saved-state bundle and fill the fields before onViewCreated runs.
 * The grid itself waits for the scroll view's first global layout, because button size comes from
 * its measured size. Each tap checks the bet with CombinacionJugadaStatus, refreshes the help text
 * and posts EventBus events. The host's clear and random events come back through the onEvent
 * methods, which EventBus calls only between onResume and onPause.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.Numero;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.events.CombinacionApuestaAleatoria;
import com.cydabex.beans.events.CombinacionApuestaClearEvent;
import com.cydabex.beans.events.EventApuestaCorrecta;
import com.cydabex.beans.events.EventApuestaVisible;
import com.cydabex.beans.events.EventGoToNext;
import com.cydabex.beans.events.EventGoToPrev;
import com.cydabex.beans.events.EventNumeroClicked;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaStatus;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.NumerosRange;
import com.cydabex.utils.FontsUtils;

import app.belrerex.BelreRexModifiers;
import app.fragments.ActionCallback;
import app.selvilix.manual.SelvilixManualRenderer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet-entry screen for one bet (numApuesta, 1-based) of a CombinacionJugada. It draws a number
 * grid plus an optional extras column, or a Selvilix match view, and edits the shared
 * CombinacionJugada in place.
 */
public class ManualApuestaFragment extends BaseFragment implements ActionCallback {

	/**
	 * One-based position of this bet; the matching CombinacionApuesta sits at index numApuesta -
	 * 1.
	 */
	private int numApuesta;
	private NumbersBelreRex belreRex;
	/**
	 * Cast to PartidosInfo when the Selvilix view is built.
	 */
	private AbstractParcelable sorteoInfo;
	final Handler handler = new Handler();
	private boolean isAlmanaque;
	/**
	 * Drawn result, used only to mark winning numbers; when it is null nothing is marked.
	 */
	private Combinacion combinacionResultado;
	/**
	 * Set in the layout listener before any button is created; every grid button and the header
	 * use it as their height.
	 */
	private int buttonSize;
	/**
	 * Subtracted from each button width: 5 for GORDO_PRIMITIVA, otherwise 0.
	 */
	private int widthOffset;

	@BindView(R.id.rootLayout)
	View rootLayout;
	/**
	 * Number views currently styled as chosen, so a clear event can restyle them without
	 * rebuilding the grid.
	 */
	private List<TextView> selectedViews;

	@BindView(R.id.scrollContent)
	ViewGroup scrollContent; 

	@BindView(R.id.contentNumeros)
	ViewGroup layoutContentNumeros;
	
	@BindView(R.id.contentEstrellas)
	ViewGroup layoutContentExtras;

	@BindView(R.id.scroll)
	ScrollView scrollView;

	/**
	 * Shared with the host through the parcel; taps change its bets, reintegro and complementario
	 * directly.
	 */
	private CombinacionJugada combinacionJugada;

	@BindView(R.id.imagenApuestaJuegoBack)
	View imagenApuestaJuegoBack;
	
	@BindView(R.id.imagenApuestaJuegoNext)
	View imagenApuestaJuegoNext;
	
	@BindView(R.id.textAyuda)
	TextView textAyuda;

	public ManualApuestaFragment() {
		super();
		selectedViews = new ArrayList<>();
		sorteoInfo = null;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Parsing here fills the fields as soon as the host attaches the arguments.
		onArgumentsReceived(args);
	}

	/**
	 * The keys must match onArgumentsReceived exactly, including the "IS_ALAMANAQUE_ARG" spelling.
	 * onSaveInstanceState reuses this method so a restored instance reads the same keys.
	 */
	public static Bundle buildArguments(Bundle b,int numApuesta,NumbersBelreRex descriptor,CombinacionJugada combinacionJugada, AbstractParcelable sorteoInfo, boolean isAlmanaque,Combinacion combinacionResultado) {
		b.putSerializable("NUM_APUESTA_ARG", numApuesta);
		b.putParcelable("DESCRIPTOR_ARG", descriptor);
		b.putParcelable("COMBINACION_JUGADA_ARG", combinacionJugada);
		b.putParcelable("SORTEO_INFO_ARG", sorteoInfo);
		b.putBoolean("IS_ALAMANAQUE_ARG", isAlmanaque);
		b.putParcelable("COMBINACION_RESULTADO_ARG",combinacionResultado);
		return b;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registering only while resumed means pages that are not resumed do not react to posted
		// events.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflate the layout for this fragment
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_manual_apuesta, container, false);
		ButterKnife.bind(this, rootView);

		if (savedInstanceState != null) {
			// After recreation the saved bundle holds the same keys as the arguments and overrides
			// them.
			onArgumentsReceived(savedInstanceState);
		}

		return rootView;
	}

	@Override
	protected void onArgumentsReceived(Bundle d) {
		numApuesta = d.getInt("NUM_APUESTA_ARG");
		belreRex = d.getParcelable("DESCRIPTOR_ARG");
		combinacionJugada = d.getParcelable("COMBINACION_JUGADA_ARG");
		sorteoInfo = d.getParcelable("SORTEO_INFO_ARG");
		isAlmanaque = d.getBoolean("IS_ALAMANAQUE_ARG");
		combinacionResultado = d.getParcelable("COMBINACION_RESULTADO_ARG");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Reset on each view creation because the earlier TextViews belonged to a discarded view.
		selectedViews = new ArrayList<>();
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The callback can fire after the fragment is detached; then sizing and
						// drawing are skipped, but the listener is still removed below.
						if (isAdded()) {
							int heightButtons = Double.valueOf(scrollView.getHeight()).intValue();
							int widthButtons = Double.valueOf(scrollView.getWidth()).intValue();

							// Example: a 700 px high scroll with 10 numbers per column gives 70; a
							// 600 px width over 5 rows plus one extras column gives 100; the
							// minimum, 70, minus 4 and then 1 gives 65, and for GORDO_PRIMITIVA
							// each button is then 60 wide.
							int buttonSize1 = heightButtons
									/ belreRex.getNumbersPerColumn();

							int numerosEnColumna = belreRex.getNumRows();
							// One more slot across reserves room for the extras column beside the
							// grid.
							if (combinacionJugada.getTipoJugada().getNumExtrasNeeded() > 0) {
								numerosEnColumna++;
							}
							int buttonSize2 = widthButtons
									/ numerosEnColumna;

							buttonSize = Math.min(buttonSize1, buttonSize2);
							// Floor of 40 applied before the 5 px trim, so buttons never end up
							// smaller than 35.
							if (buttonSize < 40) {
								buttonSize = 40;
							}

							widthOffset = 0;
							if ("GORDO_PRIMITIVA".equals(belreRex.getJuego())) {
								widthOffset = 5;
							}
							buttonSize -= 4;

							buttonSize--;

							if ("SELVILIX".equals(belreRex.getJuego())) {
								showSelvilixView();
							} else {
								renderNumbers();
							}
						}

						// Removed after the first pass so later layout passes do not rebuild the
						// grid again.
						scrollView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
					}

				});
		
		textAyuda.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
		// Hidden when the bet type has no help, but updateHelpText still sets its text and colour.
		if(combinacionJugada.getTipoJugada().isHelp() == false){
			textAyuda.setVisibility(View.GONE);
		}
		updateHelpText();

        // No back arrow on the first bet and no next arrow on the last bet allowed by
        // getNumMaxBets.
        if (numApuesta == 1) {
			imagenApuestaJuegoBack.setVisibility(View.INVISIBLE);
		}

		if (numApuesta == combinacionJugada.getTipoJugada().getNumMaxBets()) {
			imagenApuestaJuegoNext.setVisibility(View.INVISIBLE);
		}
		
		imagenApuestaJuegoBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Paging is left to whoever listens for these events.
				EventBus.getDefault().post(new EventGoToPrev());
			}
		});
		
		imagenApuestaJuegoNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EventGoToNext());
			}
		});
	}

	private void updateHelpText() {
		// Status is built fresh from the shared combination each time, so the text follows the
		// latest taps; the colour is black while incomplete and green once isOk.
		CombinacionJugadaStatus status = new CombinacionJugadaStatus(combinacionJugada, numApuesta, belreRex, isAlmanaque);
		String helpString = status.getHelpString(belreRex, false);
		int color = R.color.black;
		if(status.isOk()){
			color = R.color.green_jugar;
		}
		
		// The help string carries HTML markup, so it is parsed into spans first.
		Spanned html = Html.fromHtml(helpString);
		textAyuda.setText(html,TextView.BufferType.SPANNABLE);
		textAyuda.setTextColor(getResources().getColor(color));
	}

	private ViewGroup createNumberColumn() {
		// Each column is a wrap-content vertical strip; renderNumbers starts a new one whenever
		// the current one fills.
		LinearLayout numberColumn = new LinearLayout(getActivity());
		numberColumn.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		numberColumn.setLayoutParams(params);
		return numberColumn;
	}

	/**
	 * Selvilix bets are drawn by SelvilixManualRenderer into scrollContent instead of the number
	 * grid. setMultiSelect is true when getMultBet() is 0.
	 */
	private void showSelvilixView() {
		
		CombinacionJugada combinacionJugada2 = combinacionJugada;
		
		// When the host activity implements ApuestaHost it is asked to prepare before rendering.
		if(getActivity() instanceof ApuestaHost){
			((ApuestaHost)getActivity()).prepareSelvilixView();
		}
		
		// The modifiers come from a ViewModelProvider keyed on getTuActivity(), so fragments that
		// ask the same owner share one instance.
		BelreRexModifiers modifiers = new ViewModelProvider(getTuActivity(), viewModelFactory).get(BelreRexModifiers.class);
		// The renderer draws into scrollContent and receives this fragment as its ActionCallback.
		SelvilixManualRenderer renderer = new SelvilixManualRenderer((AbstractActivity)getActivity(), this.scrollContent, getLayoutInflater(null), (PartidosInfo) this.sorteoInfo, combinacionJugada2, numApuesta, true, this,combinacionResultado, modifiers);
		
		renderer.setMultiSelect(combinacionJugada.getTipoJugada().getMultBet() == 0);
		
		renderer.renderApuesta();
	}

	private void renderNumbers() {
		// Both containers are emptied first, so a second call, for example after a random fill,
		// redraws from the current combination instead of adding duplicate buttons.
		this.layoutContentNumeros.setVisibility(View.VISIBLE);
		this.layoutContentNumeros.removeAllViews();

		this.layoutContentExtras.setVisibility(View.VISIBLE);
		this.layoutContentExtras.removeAllViews();

		ViewGroup column = createNumberColumn();
		this.layoutContentNumeros.addView(column);

		// The header showing the bet number takes the first slot of the first column.
		addHeaderNumber(column, buttonSize);

		// Numbers run from 1 to getMaxNum(); with 10 per column and 49 numbers, column one gets
		// the header and 1-9, the next columns get 10-19, 20-29 and so on.
		for (int i = 0; i != (belreRex.getNumbers().getMaxNum()); i++) {
			Numero numero = new Numero();
			numero.setTipoNumero(Numero.TipoNumero.NUMERO);
			numero.setNumero(Integer.valueOf(i + 1).toString());
			addNumberButton(numero, column, buttonSize, false);

			// The child count includes the header, which is why the first column breaks one number
			// early.
			if (column.getChildCount() == belreRex
					.getNumbersPerColumn()) {
				column = createNumberColumn();
				this.layoutContentNumeros.addView(column);
			}
		}

		NumerosRange extras = null;
		
		// Priority: extras for any bet; otherwise the complementario range, only on bet 1;
		// otherwise the reintegro range, only on bet 1 and only when isAlmanaque. Later bets of a
		// game without extras get no side column.
		if(belreRex.getExtras() != null){
			extras = belreRex.getExtras();
		}else if(numApuesta==1 && belreRex.getComplementario() != null){
			extras = belreRex.getComplementario();
		}else if(numApuesta==1 && belreRex.getReintegro() != null && isAlmanaque){
			extras = belreRex.getReintegro();
		}
		
		
		if (extras != null) {
			ViewGroup extrasColumn = createNumberColumn();
			
			this.layoutContentExtras.addView(extrasColumn);
			
			// This range is inclusive at both ends, unlike the main grid, which starts at 1.
			for (int i = extras.getMinNum(); i <= extras.getMaxNum(); i++) {
				Numero numero = new Numero();
				numero.setTipoNumero(Numero.TipoNumero.EXTRA);
				numero.setNumero(Integer.valueOf(i).toString());
				addNumberButton(numero, extrasColumn, buttonSize, true);
			}

			this.layoutContentExtras.setVisibility(View.VISIBLE);
		} else {
			this.layoutContentExtras.setVisibility(View.GONE);
		}
	}

	private void addHeaderNumber(ViewGroup column, int buttonSize) {
		View v = getLayoutInflater(null).inflate(
				R.layout.fragment_manual_numero_apuesta, column, false);

		// The header takes the same size as the buttons so the columns line up.
		v.getLayoutParams().width = buttonSize - widthOffset;
		v.getLayoutParams().height = buttonSize;

		TextView textView = (TextView) v.findViewById(R.id.numero);
		textView.setText(Integer.valueOf(numApuesta).toString());
		applyMargins(textView);
		column.addView(v);
	}

	private void applyMargins(TextView textView) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView
				.getLayoutParams();
		// Fixed 2 px margins on every side of each number.
		params.setMargins(2, 2, 2, 2);
		textView.setLayoutParams(params);
	}

	/**
	 * Reports whether the number appears in the drawn result, not whether the player picked it.
	 * Main numbers are checked against the result's numbers. Extras are checked against the stars
	 * for EUROMILLONES; otherwise, when the game has a complementario or reintegro range, against
	 * the result's reintegro. With no result the answer is false.
	 */
	private boolean isSelected(final Numero numero, boolean isExtra) {
		boolean selected = false;
		if (combinacionResultado != null) {
			if(isExtra == false){
				selected = combinacionResultado.getNumerosCombinacion().contains(numero);
			}else{
				if(belreRex.getJuego().equals("EUROMILLONES")){
					selected = combinacionResultado.getEstrellas().contains(numero);
				}else if(belreRex.getComplementario() != null || belreRex.getReintegro() != null){
					if( combinacionResultado.getReintegro() != null){
						selected = numero.equals(combinacionResultado.getReintegro());
					}
				}
			}
		}
		return selected;
	}
	
	private boolean isComplementario(final Numero numero, boolean isExtra) {
		boolean selected = false;
		if (combinacionResultado != null && isExtra == false && combinacionResultado.getComplementario() != null) {
			// Compared by number string, and only for main-grid numbers.
			selected = combinacionResultado.getComplementario().getNumero().equals(numero.getNumero());
		}
		return selected;
	}
	
	private void addNumberButton(final Numero numero, ViewGroup column,int buttonSize, final boolean isExtra) {
		View v = getLayoutInflater(null).inflate(
				R.layout.fragment_manual_numero, column, false);

		v.getLayoutParams().width = buttonSize - widthOffset;
		v.getLayoutParams().height = buttonSize;

		final TextView textView = (TextView) v.findViewById(R.id.numero);
		// These result flags are fixed when the button is created and are reused by every later
		// restyle of it.
		final boolean selected = isSelected(numero,isExtra);		
		final boolean complementario = isComplementario(numero,isExtra);

		if (Numero.TipoNumero.NUMERO.equals(numero.getTipoNumero())) {
			// Main numbers use the two-digit form; extras show the plain value.
			textView.setText(numero.getNumero2Digits());
		} else {
			textView.setText(numero.getNumero());
		}

		// The tag lets the clear handler rebuild the result flags from the view alone.
		textView.setTag(new TaggedNumero(numero,isExtra));
		
		applyMargins(textView);
		
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Looked up on every tap, so the current contents of the shared combination decide
				// the outcome.
				final CombinacionApuesta apuestaClicked = combinacionJugada.getApuestas().get(numApuesta -1);
				// A tap on a number already held anywhere in this bet removes it; the checks run
				// in the order main numbers, extras, reintegro, complementario.
				if (apuestaClicked.getNumeros().contains(numero)) {
					apuestaClicked.getNumeros().remove(numero);
					styleUnselected(textView, selected,complementario);
					selectedViews.remove(textView);
				} else if (apuestaClicked.getExtras().contains(numero)) { //Estrellas
					apuestaClicked.getExtras().remove(numero);
					styleUnselected(textView, selected,complementario);
					selectedViews.remove(textView);
				}else if (numero.equals(combinacionJugada.getReintegro()) ) {
					combinacionJugada.setReintegro(null);
					
					styleUnselected(textView, selected,complementario);
					selectedViews.remove(textView);
				}else if (numero.equals(combinacionJugada.getComplementario())) {
					combinacionJugada.setComplementario(null);
					
					styleUnselected(textView, selected,complementario);
					selectedViews.remove(textView);
				}else {
					// Otherwise the tap is an add, allowed only while the status taken before the
					// tap still has room of that kind.
					boolean seleccionValida = false;
					CombinacionJugadaStatus status = new CombinacionJugadaStatus(combinacionJugada, numApuesta, belreRex, isAlmanaque);
					if(Numero.TipoNumero.NUMERO.equals(numero.getTipoNumero())){
						if(status.getNumRestantes() > 0){
							apuestaClicked.getNumeros().add(numero);
							styleSelected(textView, selected, complementario);
							selectedViews.add(textView);
							seleccionValida = true;
						}
					}else{
						if(Numero.TipoNumero.EXTRA.equals(numero.getTipoNumero())){
							// Extras, reintegro and complementario are each tested against that
							// same pre-tap status, and every branch that passes stores the number.
							if(belreRex.getExtras() != null && status.getExtrasRestantes() > 0){
								apuestaClicked.getExtras().add(numero);
								styleSelected(textView, selected, complementario);
								selectedViews.add(textView);
								seleccionValida = true;
							}

							if(belreRex.getReintegro() != null && status.isReintegroRestante()){
								combinacionJugada.setReintegro(numero);
								styleSelected(textView, selected, complementario);
								selectedViews.add(textView);
								seleccionValida = true;
							}

							if(belreRex.getComplementario() != null && status.isComplementarioRestante()){
								combinacionJugada.setComplementario(numero);
								styleSelected(textView, selected, complementario);
								selectedViews.add(textView);
								seleccionValida = true;
							}
						}
					}
					
					// Rebuilt after the change so isOk sees the new pick; the completion event is
					// posted only when this tap stored something.
					status = new CombinacionJugadaStatus(combinacionJugada, numApuesta, belreRex, isAlmanaque);
					if(seleccionValida && status.isOk()){
						EventBus.getDefault().post(new EventApuestaCorrecta(rootLayout));
					}
					
					
				}

				// Posted for every tap, whether it added, removed or was refused.
				EventBus.getDefault().post(new EventNumeroClicked());
				updateHelpText();
			}

		});

		// The initial style reflects picks already stored in the combination, such as those from a
		// random fill or restored state.
		CombinacionApuesta apuesta = combinacionJugada.getApuestas().get(
				numApuesta - 1);
		if (apuesta.getNumeros().contains(numero)
				|| apuesta.getExtras().contains(numero) 
				|| numero.equals(combinacionJugada.getReintegro())
				|| numero.equals(combinacionJugada.getComplementario()) ) {
			styleSelected(textView, selected,complementario);
			selectedViews.add(textView);
		} else {
			styleUnselected(textView, selected,complementario);
			selectedViews.remove(textView);
		}

		column.addView(v);
	}

	private void styleSelected(TextView textView,
			boolean selected, boolean complementario) {
		TypedValue color = new TypedValue();
		// The theme's accent colour is the default; winning numbers then switch to the prize text
		// colour.
		getActivity().getTheme().resolveAttribute(R.attr.accentColorDark, color, true);
		textView.setTextColor(getResources().getColor(color.resourceId));
		
		if(selected){
			textView.setTextColor(getResources().getColor( R.color.numero_apuesta_premio_seleccionado_borde));
			textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_pressed);
		}else if(complementario){
			textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_complementario_pressed);
		}else{
			int background = ((AbstractActivity)getActivity()).resolveThemeAttrResourceId(R.attr.boton_jugar_shape_pressed);
			textView.setBackgroundResource(background);
		}
	}
	
	private void styleUnselected(TextView textView, boolean selected, boolean complementario) {
		// Unselected text is always red_light, while the background still marks winning and
		// complementario numbers.
		textView.setTextColor(getResources().getColor(R.color.red_light));
		
		if(selected){
			textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado);
		}else if(complementario){
			textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_complementario);
		}else{
			int background = ((AbstractActivity)getActivity()).resolveThemeAttrResourceId(R.attr.boton_jugar_desactivado);
			textView.setBackgroundResource(background);
		}
	}

	/**
	 * Pairs a Numero with whether it sits in the extras column; stored as each number button's
	 * tag.
	 */
	static class TaggedNumero {
		private Numero numero;
		private boolean isExtra;

		public TaggedNumero(Numero numero, boolean isExtra) {
			super();
			this.numero = numero;
			this.isExtra = isExtra;
		}

		public Numero getNumero2() {
			return numero;
		}

		public boolean isExtra() {
			return isExtra;
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Writes the same keys as the arguments, so onCreateView can restore from this bundle.
		buildArguments(outState,numApuesta,belreRex,combinacionJugada,sorteoInfo,isAlmanaque,combinacionResultado);
	}
	
	/**
	 * Only restyles the views tracked in selectedViews; for Selvilix the whole view is re-rendered
	 * instead. The help text is refreshed for any bet number.
	 */
	public void onEvent(CombinacionApuestaClearEvent event){
		// Only the page whose one-based bet number matches restyles its buttons.
		if(event.getNumApuestaToClear() == this.numApuesta){
			if("SELVILIX".equals(belreRex.getJuego())){
				showSelvilixView();
			}else{
				for(TextView textNumero:selectedViews){
					TaggedNumero tag = (TaggedNumero) textNumero.getTag();
					styleUnselected(textNumero, isSelected(tag.getNumero2(), tag.isExtra()),
									isComplementario(tag.getNumero2(), tag.isExtra()));
				}
				// The list is replaced after the loop instead of being changed while it is
				// iterated.
				selectedViews = new ArrayList<>();
			}
		}
		
		updateHelpText();
	}
	

	public void onEvent(CombinacionApuestaAleatoria event){
		// The random picks are already in the combination, so redrawing restyles from them and
		// onPrimaryAction reports the bet if it is complete.
		if(event.getNumApuestaPosition() == this.numApuesta){
			if("SELVILIX".equals(belreRex.getJuego())){
				showSelvilixView();
			}else{
				renderNumbers();
				onPrimaryAction();
			}
		}
		
		updateHelpText();
	}
	
	public void onEvent(EventApuestaVisible event){
		// Only the page whose bet became visible refreshes its help text.
		if(event.getNumApuesta() == this.numApuesta){
			updateHelpText();
		}
	}

	@Override
	public void onSecondaryAction() {
		updateHelpText();		
	}

	@Override
	public void onPrimaryAction() {
		// Posts EventApuestaCorrecta with rootLayout only when the bet passes
		// CombinacionJugadaStatus; otherwise nothing happens.
		CombinacionJugadaStatus status = new CombinacionJugadaStatus(this.combinacionJugada, this.numApuesta, this.belreRex, this.isAlmanaque);
		if(status.isOk()){
			EventBus.getDefault().post(new EventApuestaCorrecta(rootLayout));
		}
	}
}
