/*
 * Gives one common set of fields over two generated result-ticket bindings,
 * ResultadosBoletoBinding and ResultadosBoletoNoScrollBinding, so callers can use the same names
 * whichever layout was inflated. Each constructor copies the same child view references from its
 * binding into final fields. getRoot hands back the wrapped binding's root. The fields are
 * assigned once, so an instance always points at the views of a single inflation.
 */
package app.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.ResultadosBoletoBinding;
import app.binding.ResultadosBoletoNoScrollBinding;

import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.tableResultados.InfoEscrutinioView;
import com.cydabex.utils.customViews.tableResultados.TableResultadosView;

/**
 * Implements ViewBinding so it can go where a binding is expected; every field names a view both
 * layouts define.
 */
class ManualPlayViews implements ViewBinding {

	/**
	 * Kept to answer getRoot; typed as ViewBinding so either generated binding fits.
	 */
	protected final ViewBinding source;

	/**
	 * Header views: image, game text and draw date.
	 */
	public final ImageView imagenJuego;
	public final TextViewCydaBex textJuego;
	public final TextViewCydaBex textFechaSorteo;
	public final ViewGroup content;
	/**
	 * Result table and scrutiny info views.
	 */
	public final TableResultadosView containerResultados;
	public final InfoEscrutinioView containerInfoEscrutinio;
	public final View botonBessocer;
	public final View botonResultados;
	public final View botonComprobar;
	public final View containerContentExtra;
	public final FrameLayout contentExtra;
	public final ViewGroup actionsContainer;
	public final View btnAnterior;
	public final View btnSiguiente;
	/**
	 * Info line groups and the extra content area with its title.
	 */
	public final ViewGroup resultInfoLinesOld;
	public final TextViewCydaBex titleContentExtra;
	public final ViewGroup resultInfoLinesContainer;
	/**
	 * Each value text below is paired with its Label view.
	 */
	public final TextViewCydaBex textApuestasRecibidas;
	public final TextViewCydaBex textApuestasRecibidasLabel;
	public final TextViewCydaBex textRecaudacion;
	public final TextViewCydaBex textRecaudacionLabel;
	public final TextViewCydaBex textTotalPremios;
	public final TextViewCydaBex textTotalPremiosLabel;
	public final TextViewCydaBex textFondoBote;
	public final TextViewCydaBex textFondoBoteLabel;
	public final View closeButton;

	/**
	 * Every final field must be assigned in both constructors, or compilation fails, so a field
	 * added here must also be copied in the other constructor.
	 */
	ManualPlayViews(@NonNull ResultadosBoletoBinding rootBinding) {
		this.source = rootBinding;
		this.imagenJuego = rootBinding.imagenJuego;
		this.textJuego = rootBinding.textJuego;
		this.textFechaSorteo = rootBinding.textFechaSorteo;
		this.content = rootBinding.content;
		this.containerResultados = rootBinding.containerResultados;
		this.containerInfoEscrutinio = rootBinding.containerInfoEscrutinio;
		this.botonBessocer = rootBinding.botonBessocer;
		this.botonResultados = rootBinding.botonResultados;
		this.botonComprobar = rootBinding.botonComprobar;
		this.containerContentExtra = rootBinding.containerContentExtra;
		this.contentExtra = rootBinding.contentExtra;
		this.actionsContainer = rootBinding.actionsContainer;
		this.btnAnterior = rootBinding.btnAnterior;
		this.btnSiguiente = rootBinding.btnSiguiente;
		this.resultInfoLinesOld = rootBinding.resultInfoLinesOld;
		this.titleContentExtra = rootBinding.titleContentExtra;
		this.resultInfoLinesContainer = rootBinding.resultInfoLinesContainer;
		this.textApuestasRecibidas = rootBinding.textApuestasRecibidas;
		this.textApuestasRecibidasLabel = rootBinding.textApuestasRecibidasLabel;
		this.textRecaudacion = rootBinding.textRecaudacion;
		this.textRecaudacionLabel = rootBinding.textRecaudacionLabel;
		this.textTotalPremios = rootBinding.textTotalPremios;
		this.textTotalPremiosLabel = rootBinding.textTotalPremiosLabel;
		this.textFondoBote = rootBinding.textFondoBote;
		this.textFondoBoteLabel = rootBinding.textFondoBoteLabel;
		this.closeButton = rootBinding.closeButton;
	}

	/**
	 * Same copy as above for the non-scrolling layout; keep the two assignment lists in step.
	 */
	ManualPlayViews(@NonNull ResultadosBoletoNoScrollBinding rootBinding) {
		this.source = rootBinding;
		this.imagenJuego = rootBinding.imagenJuego;
		this.textJuego = rootBinding.textJuego;
		this.textFechaSorteo = rootBinding.textFechaSorteo;
		this.content = rootBinding.content;
		this.containerResultados = rootBinding.containerResultados;
		this.containerInfoEscrutinio = rootBinding.containerInfoEscrutinio;
		this.botonBessocer = rootBinding.botonBessocer;
		this.botonResultados = rootBinding.botonResultados;
		this.botonComprobar = rootBinding.botonComprobar;
		this.containerContentExtra = rootBinding.containerContentExtra;
		this.contentExtra = rootBinding.contentExtra;
		this.actionsContainer = rootBinding.actionsContainer;
		this.btnAnterior = rootBinding.btnAnterior;
		this.btnSiguiente = rootBinding.btnSiguiente;
		this.resultInfoLinesOld = rootBinding.resultInfoLinesOld;
		this.titleContentExtra = rootBinding.titleContentExtra;
		this.resultInfoLinesContainer = rootBinding.resultInfoLinesContainer;
		this.textApuestasRecibidas = rootBinding.textApuestasRecibidas;
		this.textApuestasRecibidasLabel = rootBinding.textApuestasRecibidasLabel;
		this.textRecaudacion = rootBinding.textRecaudacion;
		this.textRecaudacionLabel = rootBinding.textRecaudacionLabel;
		this.textTotalPremios = rootBinding.textTotalPremios;
		this.textTotalPremiosLabel = rootBinding.textTotalPremiosLabel;
		this.textFondoBote = rootBinding.textFondoBote;
		this.textFondoBoteLabel = rootBinding.textFondoBoteLabel;
		this.closeButton = rootBinding.closeButton;
	}

	/**
	 * Returns the root of whichever binding was wrapped.
	 */
	@NonNull @Override public View getRoot() {
		return source.getRoot();
	}
}
