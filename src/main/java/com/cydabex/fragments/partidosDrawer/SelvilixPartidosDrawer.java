/*
 * Builds the interactive grid for one bet of a fourteen-row pick game plus, on the first bet, a
 * fifteenth row. Each of the fourteen rows has match details and "1", "X", "2" buttons, and may
 * also have an "E" or "R" button. The fifteenth row has two columns of "0", "1", "2", "M" goals.
 * Clicks edit in place the Numero objects held by the CombinacionJugada, each stored as
 * hyphen-joined tokens sorted by NumerosComparator. Each click then posts EventNumeroClicked and
 * notifies the listener. setMultiple and setShowReduced should be called before render, and
 * multiple is also read again on each click.
 */
package com.cydabex.fragments.partidosDrawer;

import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.Numero;
import com.cydabex.beans.Partido;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.events.EventNumeroClicked;
import com.cydabex.beans.events.EventShowToastMaxNumBetsExceeded;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaStatus;
import com.cydabex.beans.juegos.selvilix.SelvilixElige8Status;
import com.cydabex.fragments.ICombinacionJugadaListener;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance draws one bet, numApuesta, which is 1-based; each render call rebuilds the
 * container's content from scratch.
 */
public class SelvilixPartidosDrawer {

    /**
     * Holds 1 until the constructor replaces it with the margin_number_manual dimension, truncated
     * to whole pixels.
     */
    private int margin = 1;
    AbstractActivity activity;
    ViewGroup container;
    LayoutInflater inflater;
    PartidosInfo partidosInfo;
    CombinacionJugada combinacionJugada;
    int numApuesta;
    /**
     * When false, no click listeners are set on the result buttons, and neither the "E" row nor
     * the "R" row is built.
     */
    boolean clickable = true;
    ICombinacionJugadaListener listener;
    /**
     * Switches token handling in addNumero and removeNumero: true builds a sorted list of tokens,
     * while false keeps a single token, except when "E" is involved.
     */
    boolean multiple = false;
    boolean showReduced = false;
    /**
     * True when the display is wider than 600 pixels and reduced mode is off; together with
     * hasCombinacion it decides whether bindMarcador shows the score columns.
     */
    boolean wideScreen = true;
    boolean hasCombinacion = false;
    /**
     * May be null; when present, its entries draw matching buttons with the red "premiado"
     * backgrounds.
     */
    Combinacion selectedCombinacion;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the drawer must be built
     * on a thread that has one, normally the UI thread.
     */
    final Handler handler = new Handler();
    GameDescModifiersViewModel modifiersViewModel;

    public SelvilixPartidosDrawer(AbstractActivity activity, ViewGroup container, LayoutInflater inflater, PartidosInfo partidosInfo, CombinacionJugada combinacionJugada,
                                  int numApuesta,boolean clickable, ICombinacionJugadaListener listener, Combinacion selectedCombinacion, GameDescModifiersViewModel modifiersViewModel) {
        this.activity=activity;
        this.container=container;
        this.inflater=inflater;
        this.partidosInfo=partidosInfo;
        this.combinacionJugada=combinacionJugada;
        this.numApuesta=numApuesta;
        this.clickable=clickable;
        this.listener=listener;
        this.selectedCombinacion=selectedCombinacion;
        // getDimension returns pixels as a float, and intValue drops the fraction, so 2.75px
        // becomes 2.
        margin=Float.valueOf(activity.getResources().getDimension(R.dimen.margin_number_manual)).intValue();
        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        int widthWindow = point.x;
        wideScreen=widthWindow>600;
		// Captured once here, so a later change to selectedCombinacion's nullness is not reflected
		// in the score columns.
		hasCombinacion=selectedCombinacion==null?false:true;
        this.modifiersViewModel=modifiersViewModel;
    }

    public void setMultiple(boolean multiple) {
       this.multiple=multiple;
    }

    /**
     * Recomputes wideScreen from the current display width; turning reduced mode on always hides
     * the wide layout. For example, a width of 1080 with show=true gives false, and with
     * show=false gives true.
     */
    public void setShowReduced(boolean show) {
        this.showReduced = show;
        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        wideScreen=!show&&point.x>600;
    }

    public void render() {
        // Gravity is only adjusted when the container sits in a FrameLayout; any other parent type
        // keeps its own layout params.
        if (container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(layoutParams);
        }

        // Clearing first lets render be called again after a state change without stacking
        // duplicate grids.
        container.removeAllViews();
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_apuesta_selvilix, container, false);
        container.addView(viewGroup);

        List<Partido> partidos = this.partidosInfo.getPartidos();

        ViewGroup contentPartidosInfo = (ViewGroup) viewGroup.findViewById(R.id.contentPartidosInfo);
        // Expects at least 14 matches; a shorter list throws IndexOutOfBoundsException here.
        for (int i = 0; i < 14; i++) {
            Partido partido = partidos.get(i);
            addPartidoInfo(partido, i, contentPartidosInfo);
        }

        ViewGroup contentPartidosNumeros = (ViewGroup) viewGroup.findViewById(R.id.contentPartidosNumeros);
        ViewGroup contentReducidasNumeros = (ViewGroup) viewGroup.findViewById(R.id.contentReducidasNumeros);
        // numApuesta is 1-based, so bet 1 reads index 0 of getApuestas().
        CombinacionApuesta combinacionApuesta = combinacionJugada.getApuestas().get(numApuesta - 1);
        for (int i = 0; i < 14; i++) {
            ViewGroup childPartitoNumeros = (ViewGroup) inflater.inflate(R.layout.fragment_manual_partido_numeros_row, contentPartidosNumeros, false);
            contentPartidosNumeros.addView(childPartitoNumeros);
            // This is the bet's live Numero for row i; button clicks rewrite its value directly
            // rather than a copy.
            Numero currentOption = combinacionApuesta.getNumeros().get(i);

            // Fresh Numero objects are made per row so each button carries its own tag object for
            // the row.
            List<Numero> numerosLocal = new ArrayList<>();


            Numero uno = new Numero();
            uno.setNumero("1");
            numerosLocal.add(uno);

            Numero x = new Numero();
            x.setNumero("X");
            numerosLocal.add(x);

            Numero dos = new Numero();
            dos.setNumero("2");
            numerosLocal.add(dos);

            Numero currentSelected = null;
            if(selectedCombinacion !=null && selectedCombinacion.getNumerosCombinacion() !=null) {
                currentSelected = selectedCombinacion.getNumerosCombinacion().get(i);
            }

            addNumeroButtons(numerosLocal, childPartitoNumeros, currentOption, currentSelected);

            // The "E" and "R" rows share the contentReducidasNumeros container, and both are
            // appended when both conditions hold.
            if(hasElige8Row()) {
                addElige8Row(currentOption, contentReducidasNumeros);
            }

            if(getShowReduced()&&clickable) {
                addReducidaRow(currentOption, contentReducidasNumeros, childPartitoNumeros);
            }

            // Odd indexes (the 2nd, 4th and so on) get the striped background, matching the
            // striping applied to the info rows in addPartidoInfo.
            if(i % 2 == 1) {
                childPartitoNumeros.setBackground(ContextCompat.getDrawable(activity,R.drawable.white_lines_above_and_below_odd));
            }
        }

        ViewGroup contentPleno15 = (ViewGroup) viewGroup.findViewById(R.id.contentPleno15);
        // Only the first bet shows the fifteenth row, which reads index 14 and so needs at least
        // 15 matches.
        if(numApuesta == 1) {

			Partido partido = partidos.get(14);
            View childPartitoInfo = addPleno15Info(partido, contentPleno15);

		    Numero plenoAl15SelectedCombinacion=selectedCombinacion !=null ? selectedCombinacion.getPlenoAl15():null;
			// The fifteenth pick belongs to the CombinacionJugada as a whole, not to the
			// individual bet.
			Numero currentOption = combinacionJugada.getPlenoAl15();
			ViewGroup contentNumerosPlenoLocal = (ViewGroup) childPartitoInfo.findViewById(R.id.numerosLocal);
            List<Numero> numerosLocal = new ArrayList<>();


            Numero cero = new Numero();
            cero.setNumero("0");
            numerosLocal.add(cero);

            Numero uno = new Numero();
            uno.setNumero("1");
            numerosLocal.add(uno);

            Numero dos = new Numero();
            dos.setNumero("2");
            numerosLocal.add(dos);

            Numero m = new Numero();
            m.setNumero("M");
            numerosLocal.add(m);


            // A separate list for the visitor column keeps the tag objects of the two columns
            // distinct.
            List<Numero> numerosVisitante = new ArrayList<>();


            Numero ceroV = new Numero();
            ceroV.setNumero("0");
            numerosVisitante.add(ceroV);

            Numero unoV = new Numero();
            unoV.setNumero("1");
            numerosVisitante.add(unoV);

            Numero dosV = new Numero();
            dosV.setNumero("2");
            numerosVisitante.add(dosV);

            Numero mV = new Numero();
            mV.setNumero("M");
            numerosVisitante.add(mV);

			// The boolean picks the side: true edits element 0 of getPleno15 and false edits
			// element 1.
			addPleno15Buttons(numerosLocal, contentNumerosPlenoLocal,currentOption,true,plenoAl15SelectedCombinacion);

            ViewGroup contentNumerosPlenoVisitante = (ViewGroup) childPartitoInfo.findViewById(R.id.numerosVisitante);
			addPleno15Buttons(numerosVisitante, contentNumerosPlenoVisitante,currentOption,false,plenoAl15SelectedCombinacion);

        } else {
            contentPleno15.setVisibility(View.GONE);
        }

    }

    public boolean getShowReduced() {
        return showReduced;
    }

    /**
     * Adds one "R" toggle under the given result row and passes that row so toggleReducida can
     * press all three result buttons at once. It is pressed initially when the row's value
     * contains the substring "R".
     */
    private void addReducidaRow(final Numero currentOption, ViewGroup contentReducidasNumeros, final ViewGroup contentPartidosNumerosRow) {
        ViewGroup childReducidaNumeros = (ViewGroup) inflater.inflate(R.layout.fragment_manual_partido_numeros_row, contentReducidasNumeros, false);
        contentReducidasNumeros.addView(childReducidaNumeros);
        final Numero reducida = new Numero();
        reducida.setNumero("R");
        View reducidaButton =  inflater.inflate(R.layout.fragment_manual_numero, childReducidaNumeros, false);
        final TextView numeroText = (TextView) reducidaButton.findViewById(R.id.numero);
        numeroText.setText(reducida.getNumero());
        numeroText.setTag(reducida);
        setMargins(numeroText);




        // The listener is attached unconditionally because render only calls this method when
        // clickable is true.
        numeroText.setOnClickListener(v -> toggleReducida(currentOption, reducida, numeroText, contentPartidosNumerosRow,v));


        if(currentOption.getNumero() !=null && currentOption.getNumero().contains(reducida.getNumero())) {
            setCasillaPressed(numeroText,false);
        } else {
	        setCasillaUnpressed(numeroText,false);
        }
        childReducidaNumeros.addView(reducidaButton);
    }

    /**
     * True only for a clickable first bet whose game type supports "E" and whose modifiers either
     * are absent or enable it.
     */
    public boolean hasElige8Row() {
        return clickable&&numApuesta==1&&combinacionJugada.getTipoJugada().isElige8()&&(modifiersViewModel==null||modifiersViewModel.isElige8Enabled());
    }

    /**
     * Ranks "1", "X", "2", "M" as 1 to 4, and any other token (such as "E", "R" or "0") as 0, so
     * those tokens sort first. Since Collections.sort is stable, 0-ranked tokens keep their
     * relative order; ["2","E","1"] becomes ["E","1","2"].
     */
    class NumerosComparator implements Comparator<String> {

        private int orderOf(String num) {
            if ("1".equals(num)) {
                return 1;
            } else if ("X".equals(num)) {
                return 2;
            } else if ("2".equals(num)) {
                return 3;
            } else if ("M".equals(num)) {
                return 4;
            }
            return 0;
        }

        @Override
        public int compare(String lhs, String rhs) {
            return Integer.valueOf(orderOf(lhs)).compareTo(orderOf(rhs));
        }
    }

    /**
     * Builds the "E" toggle for a row; the click is taken on the inflated root while the inner
     * numero view carries the visual state. The background of the whole shared container is set
     * again for every row.
     */
    private void addElige8Row(final Numero currentOption, ViewGroup contentReducidasNumeros) {
        ViewGroup childReducidaNumeros = (ViewGroup) inflater.inflate(R.layout.fragment_manual_partido_numeros_row, contentReducidasNumeros, false);
        contentReducidasNumeros.addView(childReducidaNumeros);

        contentReducidasNumeros.setBackground(ContextCompat.getDrawable(activity, R.drawable
                .fondo_elige_8));

        final Numero elige8 = new Numero();
        elige8.setNumero("E");
        View elige8Button =  inflater.inflate(R.layout.fragment_manual_elige8, childReducidaNumeros, false);
        final View elige8View = elige8Button.findViewById(R.id.numero);
        setMargins(elige8Button);


        elige8Button.setOnClickListener(v -> onElige8Clicked(currentOption, elige8, elige8View, v));

        if(currentOption.getNumero() !=null && currentOption.getNumero().contains(elige8.getNumero())) {
			setElige8Pressed(elige8View);
        } else {
	        resetElige8Button(elige8View);
        }
        childReducidaNumeros.addView(elige8Button);
    }

	/**
	 * Restores the unselected look: the disabled background plus the blue image.
	 */
	private void resetElige8Button(View elige8View) {
		elige8View.setBackgroundResource(R.drawable.boton_jugar_desactivado_elige8);
		((ImageView)elige8View.findViewById(R.id.numero_img)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable
				.elige8_button_blue));
		elige8View.invalidate();
	}

	/**
	 * Shows the selected look: the white image on the pressed background.
	 */
	private void setElige8Pressed(View elige8View) {
		TypedValue typedValue = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.accentColorDark, typedValue, true);
		((ImageView)elige8View.findViewById(R.id.numero_img)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable
				.elige8_button_white));
		elige8View.invalidate();
		elige8View.setBackground(ContextCompat.getDrawable(activity,R.drawable.casilla_background_super_8_pressed));
	}

	/**
	 * Adds "E" only when the row lacks it and SelvilixElige8Status reports more than zero
	 * remaining. Every other case, including a row without "E" once none remain, goes to the
	 * removal branch. The result of that branch follows removeNumero's rules for multiple and "E".
	 * No bet cap check is made here.
	 */
	private void onElige8Clicked(Numero currentOption, Numero reducida, View elige8TextView, View view) {
		boolean isPressed = (currentOption.getNumero()!=null&&currentOption.getNumero().contains(reducida.getNumero()));
		SelvilixElige8Status selvilixElige8Status = new SelvilixElige8Status(combinacionJugada,numApuesta);
		if(!isPressed&&selvilixElige8Status.elige8Restantes()>0) {
			setElige8Pressed(elige8TextView);
			currentOption.setNumero(addNumero(currentOption.getNumero(), reducida.getNumero()));
		} else {
			resetElige8Button(elige8TextView);
			currentOption.setNumero(removeNumero(currentOption.getNumero(),reducida.getNumero()));
		}

		// Becomes true only when this click actually added the token, so onNumeroAdded fires on
		// additions and not on removals.
		boolean selected = !isPressed&&currentOption.getNumero()!=null&&currentOption.getNumero().contains(reducida.getNumero());
		EventBus.getDefault().post(new EventNumeroClicked());
		if(listener !=null) {
			listener.onCombinacionChanged();
			if(selected) {
				listener.onNumeroAdded();
			}
		}
	}

    /**
     * Adds "R" only if the row lacks it, a reducida status exists, empty reducidas remain, and
     * either doubles remain with at most 2 combinations or triples remain with at most 3.
     * Otherwise the button is unpressed and "R" is removed.
     */
    private void toggleReducida(Numero currentOption, final Numero reducida, TextView numeroText, ViewGroup contentPartidosNumerosRow,View view) {
        boolean isPressed = (currentOption.getNumero() !=null&&currentOption.getNumero().contains(reducida.getNumero()));

        CombinacionJugadaStatus combinacionJugadaStatus = new CombinacionJugadaStatus(combinacionJugada, numApuesta, combinacionJugada
                .getDescriptor(), clickable);
        if (!isPressed&&combinacionJugadaStatus.getReducidaStatus() !=null
                &&((combinacionJugadaStatus.getReducidaStatus().getNumDoblesRestantes() > 0&&currentOption.getCombinacionesNumero().size()<=2)
                ||(combinacionJugadaStatus.getReducidaStatus().getNumTriplesRestantes() > 0&&currentOption.getCombinacionesNumero().size()<=3))
                && combinacionJugadaStatus.getReducidaStatus().hayEmptyReducidas()) {
            // With triples left, no doubles left and fewer than 4 combinations, the row is first
            // forced to "1-X-2" and its three buttons are pressed. In multiple mode the following
            // addNumero then gives "R-1-X-2", because "R" ranks 0 in NumerosComparator.
            if (combinacionJugadaStatus.getReducidaStatus().getNumTriplesRestantes() > 0&&currentOption.getCombinacionesNumero().size()<4
	            &&combinacionJugadaStatus.getReducidaStatus().getNumDoblesRestantes() == 0) {
                currentOption.setNumero("1-X-2");

				for(int i=0;i<contentPartidosNumerosRow.getChildCount();i++) {
					// Treats each child of the result row as the TextView itself, which relies on
					// the layout of fragment_manual_numero.
					TextView numeroTextLocal = (TextView) contentPartidosNumerosRow.getChildAt(i);
					setCasillaPressed(numeroTextLocal,false);
				}
            }
            setCasillaPressed(numeroText,false);
            currentOption.setNumero(addNumero(currentOption.getNumero(),reducida.getNumero()));
        } else {
            setCasillaUnpressed(numeroText,false);
            currentOption.setNumero(removeNumero(currentOption.getNumero(),reducida.getNumero()));
        }

		boolean selected = !isPressed&&currentOption.getNumero()!=null&&currentOption.getNumero().contains(reducida.getNumero());
		EventBus.getDefault().post(new EventNumeroClicked());
		if(listener !=null) {
			listener.onCombinacionChanged();
			if(selected) {
				listener.onNumeroAdded();
			}
		}
	}

    /**
     * Builds one button per Numero, and allOptions lets a click reset its siblings in single mode.
     * A button starts pressed when the row value contains its token as a substring, so "1" is
     * pressed for "1-X". It starts red when it equals the selected combination's entry.
     */
    private void addNumeroButtons(List<Numero> numeros,
                                  ViewGroup childPartitoNumeros, final Numero numeroMain, final Numero currentSelected) {

        final List<TextView> allOptions = new ArrayList<>();


		for(final Numero numero:numeros) {
			final View numeroView = inflater.inflate(R.layout.fragment_manual_numero, childPartitoNumeros, false);
			final TextView numeroText = (TextView) numeroView.findViewById(R.id.numero);
			numeroText.setText(numero.getNumero());

			numeroText.setTag(numero);

			setMargins(numeroText);

			allOptions.add(numeroText);
			boolean numeroSelected = currentSelected != null && currentSelected.equals(numero);


			if (clickable) {
				numeroText.setOnClickListener(v -> toggleNumeroInColumn(allOptions, currentSelected, numeroMain, numero, numeroText,
						numeroSelected, v));
			}

			if(numeroMain.getNumero() !=null && numeroMain.getNumero().contains(numero.getNumero())) {
				setCasillaPressed(numeroText,numeroSelected);
			} else {
				setCasillaUnpressed(numeroText,numeroSelected);
			}
			childPartitoNumeros.addView(numeroView);
		}
	}

    /**
     * In single mode, every sibling is visually reset first, then the token is added or removed.
     * For example, with the value "1", clicking "X" gives "X", and clicking "X" again gives null
     * through removeNumero. In multiple mode, "X" followed by "1" gives "1-X".
     */
    private void toggleNumeroInColumn(List<TextView> allOptions, Numero currentSelected, Numero numeroMain, Numero numero, TextView numeroText, boolean numeroSelected, View view) {
        boolean selected = true;
        if (!multiple) {
            for (TextView textView : allOptions) {
                Numero currentNumero = (Numero) textView.getTag();
                boolean currentSelectedNumero = currentSelected != null && currentSelected.equals(currentNumero);
                setCasillaUnpressed(textView, currentSelectedNumero);
            }
        }
        // A row that isNumeroSelectable rejects is treated as a removal even if the token is
        // absent.
        if (numeroMain.getNumero()!=null&&numeroMain.getNumero().contains(numero.getNumero())||!isNumeroSelectable(numeroMain)) {
            setCasillaUnpressed(numeroText, numeroSelected);
            selected = false;
            numeroMain.setNumero(removeNumero(numeroMain.getNumero(),numero.getNumero()));
        } else {
            setCasillaPressed(numeroText, numeroSelected);
            numeroMain.setNumero(addNumero(numeroMain.getNumero(),numero.getNumero()));
        }
        // The cap is checked after the change, so going over it undoes the change. The token is
        // removed again, the clicked view is unpressed, and the toast event receives the same
        // limit that isUnderMaxBets compares against.
        if (isUnderMaxBets()) {
            EventBus.getDefault().post(new EventNumeroClicked());
            if (listener != null) {
                listener.onCombinacionChanged();
                if(selected)
                {
                    listener.onNumeroAdded();
                }
            }
        } else {
            EventBus.getDefault().post(new EventShowToastMaxNumBetsExceeded(31104));
            numeroMain.setNumero(removeNumero(numeroMain.getNumero(),numero.getNumero()));
            setCasillaUnpressed((TextView) view, false);
        }
	}

    /**
     * Builds one column of the fifteenth row. selectedGoles is the selected combination's string
     * for this side, or "" when there is none. getPleno15 is expected to return two non-null
     * strings, since contains is called on the element for this side.
     */
    private void addPleno15Buttons(List<Numero> numeros, ViewGroup contentNumerosPleno, final Numero plenoAl15,
                                   final boolean local, final Numero plenoAl15Selected) {

        final List<TextView> allOptions = new ArrayList<>();

        for(final Numero numero:numeros) {
            final View numeroView = inflater.inflate(R.layout.fragment_manual_numero, contentNumerosPleno, false);
            final TextView numeroText = (TextView) numeroView.findViewById(R.id.numero);
            numeroText.setText(numero.getNumero());

            numeroText.setTag(numero);

            setMargins(numeroText);

            allOptions.add(numeroText);

            // Goals already chosen in the selected combination for this side
            final String selectedGoles;
            if (plenoAl15Selected != null) {
                String[] plenoSelected = plenoAl15Selected.getPleno15();
                selectedGoles = local ? plenoSelected[0] : plenoSelected[1];
            } else {
                selectedGoles = "";
            }

            if (clickable) {
                numeroText.setOnClickListener(v -> togglePleno15(allOptions, selectedGoles, plenoAl15, local, numero,
                        numeroText, v));
            }

            String[] pleno15 = plenoAl15.getPleno15();
            if (local && pleno15[0].contains(numero.getNumero())) {
                setCasillaPressed(numeroText, numero.getNumero().equals(selectedGoles));
            } else if (!local && pleno15[1].contains(numero.getNumero())) {
                setCasillaPressed(numeroText, numero.getNumero().equals(selectedGoles));
            } else {
                setCasillaUnpressed(numeroText, numero.getNumero().equals(selectedGoles));
            }
            contentNumerosPleno.addView(numeroView);
        }
    }

    /**
     * Edits the element for this side in the array from getPleno15 and writes both sides back
     * through setNumero as "local,visitor". For example, in single mode with local "1" and visitor
     * "", clicking local "2" stores "2,".
     */
    private void togglePleno15(List<TextView> allOptions, String selectedGoles, Numero plenoAl15, boolean local, Numero numero,
                               TextView numeroText, View view) {
        if (!multiple) {
            for (TextView textView : allOptions) {
                setCasillaUnpressed(textView, ((Numero) textView.getTag()).getNumero().equals(selectedGoles));
            }
        }
        String[] pleno15 = plenoAl15.getPleno15();
        boolean selected;
        if (local) {
            if (!pleno15[0].contains(numero.getNumero())) {
                setCasillaPressed(numeroText, numero.getNumero().equals(selectedGoles));
                pleno15[0] = addNumero(pleno15[0], numero.getNumero());
                selected = true;
            } else {
                setCasillaUnpressed(numeroText, numero.getNumero().equals(selectedGoles));
                pleno15[0] = removeNumero(pleno15[0], numero.getNumero());
                selected = false;
            }
        } else if (!pleno15[1].contains(numero.getNumero())) {
            setCasillaPressed(numeroText, numero.getNumero().equals(selectedGoles));
            pleno15[1] = addNumero(pleno15[1], numero.getNumero());
            selected = true;
        } else {
            setCasillaUnpressed(numeroText, numero.getNumero().equals(selectedGoles));
            pleno15[1] = removeNumero(pleno15[1], numero.getNumero());
            selected = false;
        }
        // removeNumero returns null in single mode when no "E" is present, so each side is
        // normalised to "" before joining to avoid the text "null".
        if (pleno15[0] == null) {
            pleno15[0] = "";
        }
        if (pleno15[1] == null) {
            pleno15[1] = "";
        }
        plenoAl15.setNumero(pleno15[0] + "," + pleno15[1]);
        LoggerService.Companion.debug("PLENO", "nuevo pleno al 15: " + plenoAl15.getNumero());
        if (isUnderMaxBets()) {
            EventBus.getDefault().post(new EventNumeroClicked());
            if (listener != null) {
                listener.onCombinacionChanged();
                if (selected) {
                    listener.onNumeroAdded();
                }
            }
        } else {
            // Over the cap, the click is rolled back by removing the token from this side and
            // storing the joined value again, again with null sides written as "".
            EventBus.getDefault().post(new EventShowToastMaxNumBetsExceeded(31104));
            setCasillaUnpressed((TextView) view, false);
            if (local) {
                setCasillaUnpressed(numeroText, numero.getNumero().equals(selectedGoles));
                pleno15[0] = removeNumero(pleno15[0], numero.getNumero());
            } else {
                setCasillaUnpressed(numeroText, numero.getNumero().equals(selectedGoles));
                pleno15[1] = removeNumero(pleno15[1], numero.getNumero());
            }
            plenoAl15.setNumero((pleno15[0] == null ? "" : pleno15[0]) + "," + (pleno15[1] == null ? "" : pleno15[1]));
        }
    }

    /**
     * Loads the home crest asynchronously, with the loading drawable as placeholder, at the size
     * given by the partidoInfoImage dimensions.
     */
    private void loadEscudoLocal(View childPartitoInfo, Partido partido) {
        ImageView iv = (ImageView) childPartitoInfo.findViewById(R.id.escudo_local);
        UrlImageViewHelper.loadImage(iv, partido.getEscudo1(), R.drawable.loading, Float.valueOf(activity
		        .getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(),
                Float.valueOf(activity.getResources
						().getDimension(R.dimen.partidoInfoImageHeight)).intValue());
    }
    private void loadEscudoVisitante(View childPartitoInfo, Partido partido) {
        ImageView iv2 = (ImageView) childPartitoInfo.findViewById(R.id.escudo_visitante);
        UrlImageViewHelper.loadImage(iv2, partido.getEscudo2(), R.drawable.loading, Float.valueOf(activity	.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(), Float.valueOf(activity.getResources().getDimension(R
                .dimen.partidoInfoImageHeight)).intValue());
    }
    /**
     * Used by the fifteenth row; it goes through the preferences-aware loader and skips each side
     * whose crest URL is null.
     */
    private void loadEscudos(View childPartitoInfo, Partido partido) {
        ImageView iv = (ImageView) childPartitoInfo.findViewById(R.id.escudo_local);
        if(partido.getEscudo1()!=null)
            UrlImageViewHelper.loadImageWithPreferences(iv, partido.getEscudo1(),
                    Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(),
                    Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageHeight)).intValue(), activity.getPreferencesService());

        ImageView iv2 = (ImageView) childPartitoInfo.findViewById(R.id.escudo_visitante);
        if(partido.getEscudo2()!=null)
            UrlImageViewHelper.loadImageWithPreferences(iv2, partido.getEscudo2(),
                    Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(),
                    Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageHeight)).intValue(), activity.getPreferencesService());
	}

    /**
     * In multiple mode or when "E" is in either argument, it splits, removes the first match,
     * re-sorts and joins; for example, "E-1" minus "E" gives "1", and removing the last token
     * gives "". Any other case returns null, which clears the single-mode value.
     */
    private String removeNumero(String actual, String numero) {

        if(multiple||containsElige8(actual, numero)) {
	        List<String> numeros = splitNumeros(actual);
	        numeros.remove(numero);
	        Collections.sort(numeros, new NumerosComparator());
	        return joinNumeros(numeros);
        }
        return null;
    }
    /**
     * A red button uses the "premiado" drawable; otherwise the theme attribute casilla_background
     * supplies the resource. The pressed=false flag and the red flag are then passed to the fonts
     * helper.
     */
    private void setCasillaUnpressed(TextView tv, boolean colorRed) {
        if(colorRed) {
            tv.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado);
       } else {
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.casilla_background, typedValue, true);
            tv.setBackgroundResource(typedValue.resourceId);
        }
		activity.getFontsUtils().f(tv, false,colorRed);
	}
	/**
	 * Mirror of setCasillaUnpressed with the pressed drawables and theme attribute, passing
	 * pressed=true to the fonts helper.
	 */
	private void setCasillaPressed(TextView tv, boolean colorRed) {
        if(colorRed) {
            tv.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_pressed);
        } else {
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.casilla_background_pressed, typedValue, true);
            tv.setBackgroundResource(typedValue.resourceId);
        }
        activity.getFontsUtils().f(tv, true, colorRed);
    }
    private void setSmallText(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
    }

    /**
     * Fills one match row: a 1-based number, team names at 12dip, and details in parentheses only
     * when they are non-empty. Crests are posted to the handler, so they load after the current
     * message, that is, after render has returned.
     */
    private View addPartidoInfo(Partido partido, int position,
                                ViewGroup contentPartidosInfo) {
        View childPartitoInfo = inflater.inflate(R.layout.fragment_manual_partido_info, contentPartidosInfo, false);
        contentPartidosInfo.addView(childPartitoInfo);

        if(position % 2 == 1) {
            childPartitoInfo.setBackground(ContextCompat.getDrawable(activity,R.drawable.white_lines_above_and_below_odd));
        }

        TextView numPartido = (TextView) childPartitoInfo.findViewById(R.id.numPartido);
        Integer i1 = Integer.valueOf(position + 1);
        numPartido.setText(i1.toString());

        //Local
        TextView partido_local = (TextView) childPartitoInfo.findViewById(R.id.partido_local);
        TextView partido_local_posicion = (TextView) childPartitoInfo.findViewById(R.id.partido_local_posicion);
        String local = partido.getLocal();
        setSmallText(partido_local);
        partido_local.setText(local);
        if(partido.getInfo1()!=null&&!partido.getInfo1().isEmpty()) {
            setSmallText(partido_local_posicion);
            partido_local_posicion.setText(String.format(" (%s)",partido.getInfo1()));
        }

        //Visitante
        TextView partido_visitante = (TextView) childPartitoInfo.findViewById(R.id.partido_visitante);
        TextView partido_visitante_posicion = (TextView) childPartitoInfo.findViewById(R.id.partido_visitante_posicion);
        String visitante = partido.getVisitante();
        setSmallText(partido_visitante);
        partido_visitante.setText(visitante);
        if(partido.getInfo2()!=null&&!partido.getInfo2().isEmpty()) {
            setSmallText(partido_visitante_posicion);
            partido_visitante_posicion.setText(String.format(" (%s)",partido.getInfo2()));
        }

        //Escudos
        if (partido.getEscudo1() != null) {
			handler.post(() -> loadEscudoLocal(childPartitoInfo, partido));
		}
		if (partido.getEscudo2() != null) {
			handler.post(() -> loadEscudoVisitante(childPartitoInfo, partido));
		}

        bindMarcador(partido, childPartitoInfo);

        return childPartitoInfo;
    }

	/**
	 * Same as addPartidoInfo but fixed to number "15", with no text resizing and no striping.
	 * loadEscudos is posted unconditionally because it checks for null URLs itself.
	 */
	private View addPleno15Info(Partido partido,
								ViewGroup contentPartidosInfo) {
		View childPartitoInfo = inflater.inflate(R.layout.fragment_manual_partido_pleno_info, contentPartidosInfo, false);
		contentPartidosInfo.addView(childPartitoInfo);

		TextView numPartido = (TextView) childPartitoInfo.findViewById(R.id.numPartido);
		numPartido.setText("15");

		//Local
		TextView partido_local = (TextView) childPartitoInfo.findViewById(R.id.partido_local);
		TextView partido_local_posicion = (TextView) childPartitoInfo.findViewById(R.id.partido_local_posicion);
		partido_local.setText(partido.getLocal());
        if(partido.getInfo1()!=null&&!partido.getInfo1().isEmpty())
			partido_local_posicion.setText(String.format(" (%s)",partido.getInfo1()));


		//Visitante
		TextView partido_visitante = (TextView) childPartitoInfo.findViewById(R.id.partido_visitante);
		TextView partido_visitante_posicion = (TextView) childPartitoInfo.findViewById(R.id.partido_visitante_posicion);
		partido_visitante.setText(partido.getVisitante());
        if(partido.getInfo2()!=null&&!partido.getInfo2().isEmpty())
			partido_visitante_posicion.setText(String.format(" (%s)",partido.getInfo2()));



		//Escudos
		handler.post(() -> loadEscudos(childPartitoInfo, partido));

		bindMarcador(partido, childPartitoInfo);

		return childPartitoInfo;
	}

    /**
     * Score columns show when a selected combination exists or the layout is wide. A score array
     * of at least two entries, such as ["2","1"], shows the score. Otherwise the match date goes
     * on the left and its time on the right.
     */
    private void bindMarcador(Partido partido, View childPartitoInfo) {
        TextView marcador_local = (TextView) childPartitoInfo.findViewById(R.id.marcador_local);
        TextView marcador_visitante = (TextView) childPartitoInfo.findViewById(R.id.marcador_visitante);
        if (hasCombinacion || wideScreen) {
            String[] marcadorArray = partido.getMarcadorArray();
            marcador_local.setVisibility(View.VISIBLE);
            marcador_visitante.setVisibility(View.VISIBLE);
            if (marcadorArray != null && marcadorArray.length > 1) {
                marcador_local.setText(marcadorArray[0]);
                marcador_visitante.setText(marcadorArray[1]);
            } else {
                marcador_local.setText(DateUtils.formatShortDayOrToday(partido.getFecha()));
                marcador_visitante.setText(DateUtils.timeFormat.format(partido.getFecha()));
            }
        } else {
            marcador_local.setVisibility(View.GONE);
            marcador_visitante.setVisibility(View.GONE);
        }
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, which comes from inflating
     * against a LinearLayout parent; any other type throws ClassCastException.
     */
    private void setMargins(View newView) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)newView.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        newView.setLayoutParams(params);
    }



    /**
     * A null or blank input gives an empty list. The split result is wrapped in an ArrayList
     * because Arrays.asList is fixed-size and callers add and remove tokens.
     */
    private List<String> splitNumeros(String numeros) {
        List<String> listaNumeros = new ArrayList<>();
        if (numeros != null&&!numeros.trim().isEmpty()) {
            //Split
            String[] array = numeros.split("-");
            listaNumeros = new ArrayList<>(Arrays.asList(array));
        }
        return listaNumeros;
    }

    /**
     * Joins with "-" and no trailing separator, so ["1","X"] becomes "1-X" and an empty list
     * becomes "".
     */
    private String joinNumeros(List<String> numeros) {
        String resultado = "";
        int index = 0;
        for(String num:numeros) {
            if(index>0) {
                resultado += "-";
            }
            resultado += num;
            index++;
        }
        return resultado;
    }

    /**
     * In single mode the new token replaces the value unless "E" is involved, in which case
     * appendNumeroE keeps "E". In multiple mode the token is appended and sorted without a
     * duplicate check, so callers test contains first.
     */
    private String addNumero(String actual, String numero) {
        if(!multiple) {
	        if(containsElige8(actual, numero)) {
		        return appendNumeroE(actual, numero);
	        } else {
		        return numero;
	        }
        }
        List<String> numeros = splitNumeros(actual);
        numeros.add(numero);
        Collections.sort(numeros,new NumerosComparator());
        String result = joinNumeros(numeros);
        return result;
    }

	/**
	 * A null or empty value returns the token alone. Adding "E" appends it, so "1" becomes "1-E".
	 * Adding any other token replaces the previous pick but keeps "E", so "E" plus "X" gives
	 * "X-E".
	 */
	private String appendNumeroE(String actual, String numero) {
		if(actual == null) {
			return numero;
        } else if("".equals(actual)) {
			return numero;
		} else if("E".equals(numero)) {
			return actual+"-"+numero;
		} else {
			return numero+"-E";
		}
	}

	/**
	 * A substring test, so any value or token containing "E" anywhere counts.
	 */
	private boolean containsElige8(String actual, String numero) {
		return (numero != null&&numero.contains("E"))||(actual != null&&actual.contains("E"));
	}

	/**
	 * The limit is inclusive: exactly 31104 bets still counts as under the cap.
	 */
	private boolean isUnderMaxBets() {
        return combinacionJugada.getNumApuestas(false) <= 31104;
    }

    /**
     * Refuses a new token only when the row already contains "R", has 3 or more combinations, and
     * has no remaining triples (or no reducida status). A null value, a value without "R", or
     * fewer than 3 combinations always allows it.
     */
    private boolean isNumeroSelectable(Numero numeroMain) {

		CombinacionJugadaStatus combinacionJugadaStatus = new CombinacionJugadaStatus(combinacionJugada, numApuesta, combinacionJugada
                .getDescriptor(), clickable);
        return numeroMain.getNumero() ==null
		        ||!numeroMain.getNumero().contains("R")
		        ||numeroMain.getCombinacionesNumero().size() < 3
		        ||(combinacionJugadaStatus.getReducidaStatus() !=null
                    &&combinacionJugadaStatus.getReducidaStatus().getNumTriplesRestantes() > 0);
    }

}
