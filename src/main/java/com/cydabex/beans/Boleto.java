/*
 * Holds one ticket's data (its draw, bet, prices, prizes, dates, images and sharing entries) and
 * derives display strings and yes/no states from it. Several getters fall back between fields:
 * display and timeline dates fall back to fechaSorteo, the prize to premioProvisional, and draw
 * dates to a one-item list. Others create empty objects on first use. The description strings are
 * computed on first call and then reused. readFromParcel and writeToParcel move every field
 * through an Android Parcel in one fixed order, which both methods must share. As an
 * OrderMergeable it is sorted by its timeline date and merged by its id.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.juegos.descriptors.BoletoDescriptorBetInfoBet;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.utils.DateTextUtils;

import app.services.JuegosService;
import app.services.OrderMergeable;
import app.services.EndPointConfigService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.cydabex.utils.gsonExcluder.Exclude;

/**
 * readFromParcel and writeToParcel handle fields by position, so a new field needs a matching step
 * at the same place in both, plus a choice about equals and hashCode.
 */
public class Boleto extends AbstractParcelable implements OrderMergeable{
	/**
	 * These constants are compared against type in getDescPrecio and isParticipacionSyrelix; any
	 * other value of type, including null, falls to the generic branches there.
	 */
	public static final String TYPE_COMPARTIDO = "COMPARTIDO";
	public static final String TYPE_SYRELIX = "SYRELIX";
	public static final String TYPE_PARTICIPACION_SYRELIX = "PARTICIPACION_SYRELIX";

	private Long id;
	private Double premio;
	private Double precio;
	/**
	 * Carries the Exclude marker, yet it is still parceled and still counted in equals and
	 * hashCode.
	 */
	@Exclude
	private String boletoHtml;
	private Sorteo sorteo;
	private Apuesta apuesta;
	/**
	 * Base date for the fallbacks in getFechaMostrar, getFechaTimeline and getFechasSorteo while
	 * those fields are unset.
	 */
	protected Date fechaSorteo;
	protected Date fechaTimeline;
	protected Date fechaMostrar;
	/**
	 * Draw dates as epoch milliseconds; null makes getFechasSorteo fall back to fechaSorteo alone.
	 */
	private List<Long> fechasSorteo;
	private Abono abono;
	private String status;
	private Double precioOriginal;
	private Double precioPagado;
	private String type;
	private int numParticipaciones;
	private Double participacion;
	private SyrelixInfo syrelix;
	private Long boletoId;
	private Long groupId;
	private Date fechaArchivado;
	private Date fechaCierreEnvioCasa;
	private Date fechaCierreRecogida;
	private String urlLogo;
	private String imagenMini;
	private String imagenType;
	private List<String> imagenes = new ArrayList<>();
	/**
	 * Parceled and compared in equals, but isDeletable answers from config instead of this flag.
	 */
	private boolean deletable;
	/**
	 * getDescNombre and getDescPrecio fill these once and return them afterwards; because equals
	 * and hashCode include them, filling them changes both results.
	 */
	private String descNombre;
	private String descPrecio;
	private List<BoletoComparticion> comparticiones;
	private BoletoComparticion compartidoPor;
	private String comentarios;
	private BoletoConfig config;
	private String statusExtra;
	protected Long lastTouched;
	private String gameLogo;
	private String proof;
	private Double premioProvisional;
	private String imagenBadge;
	private Long invalidateWhenSorteoFinished;
	private boolean sharedPublicMode = false;
	private boolean shared = false;
	private boolean sharingReceived = false;
	private PendingPrizeAppInfo pendingPrizeAppInfo;
	private Boolean borrado;

	public Boleto() {
		super();
	}

	/**
	 * Builds the sharing request from the stored entries, copying each entry's precio into
	 * porcentajeBase100 and its clienteId into idusuario. getApuesta() must be non-null here, or
	 * the juego lookup throws. A ticket with no entries yields a Comparticion holding an empty
	 * list, because getComparticiones creates one.
	 */
	public Comparticion createComparticion() {
		if (this.getComparticiones() == null) return null;

		List<ComparticionUsuario> comparticionesUsuario;
		Comparticion comparticion = new Comparticion();
		comparticion.setPublicMode(isSharedPublicMode());
		comparticion.setIdBoleto(this.getId());
		comparticion.setJuego(this.getApuesta().getJuego());
		comparticionesUsuario = new ArrayList<ComparticionUsuario>();

		for (BoletoComparticion b : this.getComparticiones()) {
			ComparticionUsuario compUsuario = new ComparticionUsuario();
			compUsuario.setNombre(b.getNombre());
			compUsuario.setPorcentajeBase100(b.getPrecio());
			compUsuario.setIdusuario(b.getClienteId());

			comparticionesUsuario.add(compUsuario);
		}

		comparticion.setComparticiones(comparticionesUsuario);
		return comparticion;
	}

    /**
     * Compares every field except borrado and pendingPrizeAppInfo. It uses the raw fields, so a
     * ticket whose comparticiones or config was filled in by a lazy getter differs from one still
     * holding null. hashCode covers the same set; keep the two lists in step.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Boleto boleto = (Boleto) o;
        return numParticipaciones == boleto.numParticipaciones && deletable == boleto.deletable && sharedPublicMode == boleto.sharedPublicMode && shared == boleto.shared && sharingReceived == boleto.sharingReceived && Objects.equals(id, boleto.id) && Objects.equals(sorteo, boleto.sorteo) && Objects.equals(apuesta, boleto.apuesta) && Objects.equals(premio, boleto.premio) && Objects.equals(premioProvisional, boleto.premioProvisional) && Objects.equals(boletoHtml, boleto.boletoHtml) && Objects.equals(fechaSorteo, boleto.fechaSorteo) && Objects.equals(fechaTimeline, boleto.fechaTimeline) && Objects.equals(fechaMostrar, boleto.fechaMostrar) && Objects.equals(fechasSorteo, boleto.fechasSorteo) && Objects.equals(abono, boleto.abono) && Objects.equals(precio, boleto.precio) && Objects.equals(precioOriginal, boleto.precioOriginal) && Objects.equals(precioPagado, boleto.precioPagado) && Objects.equals(participacion, boleto.participacion) && Objects.equals(type, boleto.type) && Objects.equals(status, boleto.status) && Objects.equals(statusExtra, boleto.statusExtra) && Objects.equals(syrelix, boleto.syrelix) && Objects.equals(boletoId, boleto.boletoId) && Objects.equals(groupId, boleto.groupId) && Objects.equals(fechaArchivado, boleto.fechaArchivado) && Objects.equals(fechaCierreEnvioCasa, boleto.fechaCierreEnvioCasa) && Objects.equals(fechaCierreRecogida, boleto.fechaCierreRecogida) && Objects.equals(urlLogo, boleto.urlLogo) && Objects.equals(imagenMini, boleto.imagenMini) && Objects.equals(imagenType, boleto.imagenType) && Objects.equals(imagenes, boleto.imagenes) && Objects.equals(descNombre, boleto.descNombre) && Objects.equals(descPrecio, boleto.descPrecio) && Objects.equals(comparticiones, boleto.comparticiones) && Objects.equals(compartidoPor, boleto.compartidoPor) && Objects.equals(comentarios, boleto.comentarios) && Objects.equals(imagenBadge, boleto.imagenBadge) && Objects.equals(lastTouched, boleto.lastTouched) && Objects.equals(config, boleto.config) && Objects.equals(gameLogo, boleto.gameLogo) && Objects.equals(proof, boleto.proof) && Objects.equals(invalidateWhenSorteoFinished, boleto.invalidateWhenSorteoFinished);
    }

    /**
     * Returns the bets held by the apuesta's bet info, or a new empty list when apuesta or its bet
     * info is null, so callers can loop without null checks.
     */
    public List<BoletoDescriptorBetInfoBet> getBetInfoBets(){
		if (this.hasBetInfo()){
		    return this.apuesta.getBetInfo().getBets();
		}else{
			return new ArrayList<>();
		}
	}

	/**
	 * No file descriptors are written, so the Parcelable contents flag is 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public Abono getAbono() {
		return abono;
	}

	public Apuesta getApuesta() {
		return apuesta;
	}
	
	public String getBoletoHtml() {
		return boletoHtml;
	}
	
	public Long getBoletoId() {
		return boletoId;
	}
	
	public String getComentarios() {
		return comentarios;
	}
	
	/**
	 * Creates and stores an empty list on first call when none is set, so this never returns null;
	 * readFromParcel relies on that to hand readTypedList a list to fill.
	 */
	public List<BoletoComparticion> getComparticiones() {
		if (comparticiones == null) {
			comparticiones = new ArrayList<BoletoComparticion>();
		}
		return comparticiones;
	}
	
	public BoletoComparticion getCompartidoPor() {
		return compartidoPor;
	}
	
	/**
	 * Stores a default BoletoConfig when none is set. isAllowedAddMoreParticipations goes through
	 * here and can therefore create one; isDeletable reads the field and does not.
	 */
	public BoletoConfig getConfig() {
		if (config == null) {
			config = new BoletoConfig();
		}
		return config;
	}
	
	/**
	 * Resolves the name once and caches it. The game name from juegosService is always fetched
	 * first. It is then replaced by the syrelix name when syrelix is set, or else by the draw's
	 * formatted name for LOTERIA_NACIONAL. Needs sorteo set, and a juegosService whose lookup
	 * returns a game even when that name will be replaced.
	 */
	public String getDescNombre(JuegosService juegosService) {
		if (descNombre == null) {
			descNombre = juegosService.obtainJuegoById(this.getSorteo().getJuego()).getNombre();
			if (this.getSyrelix() != null) {
				descNombre = this.getSyrelix().getNombre();
			}
			else if ("LOTERIA_NACIONAL".equals(this.getSorteo().getJuego())) {
				descNombre = this.getSorteo().getNombreFormatted();
			}
		}
		return descNombre;
	}
	
	/**
	 * Builds a price label that starts with a space, computing it only while descPrecio is null
	 * and caching the result.
	 */
	public String getDescPrecio(EndPointConfigService endPointConfigService) {
		if (descPrecio == null) {
			String juego = this.getSorteo().getJuego();
			// For both syrelix types, LOTERIA_NACIONAL shows precio and every other game shows
			// precioPagado.
			if (TYPE_SYRELIX.equals(this.getType()) || TYPE_PARTICIPACION_SYRELIX.equals(this.getType())) {
				if ("LOTERIA_NACIONAL".equals(juego)) {
					descPrecio = " " + endPointConfigService.formatCurrency(this.getPrecio());
				} else {
					descPrecio = " " + endPointConfigService.formatCurrency(this.getPrecioPagado());
				}
			} else {
				// Tickets with a boletoId, or of the shared type, show precio for
				// LOTERIA_NACIONAL. Other games show the apuesta total, followed by " - ", the
				// formatted participacion and "%" when a participacion is set.
				if (getBoletoId() != null || TYPE_COMPARTIDO.equals(this.getType())) {
					if ("LOTERIA_NACIONAL".equals(juego)) {
						descPrecio = " " + endPointConfigService.formatCurrency(this.getPrecio());
					} else {
						descPrecio = " " + endPointConfigService.formatCurrency(this.getApuesta().getTotal());
						if (getParticipacion() != null) {
							descPrecio += " - " + endPointConfigService.formatDecimalNumber(getParticipacion()) + "%";
						}
					}
				} else {
					// Any remaining ticket shows precio.
					descPrecio = " " + endPointConfigService.formatCurrency(this.getPrecio());
				}
			}
		}
		// Runs on every call, cached or not. If the label ends in a euro sign with neither a plain
		// nor a non-breaking space before it, every euro sign is replaced by a space plus the
		// sign, e.g. " 5€" becomes " 5 €". The result is stored, so later calls leave it
		// unchanged.
		if (descPrecio.endsWith("€") && !descPrecio.endsWith(" €") && !descPrecio.endsWith("\u00A0€")) {
			descPrecio = descPrecio.replace("€", " €");
		}
		return descPrecio;
	}
	
	public Date getFechaArchivado() {
		return fechaArchivado;
	}
	
	public Date getFechaCierreEnvioCasa() {
		return fechaCierreEnvioCasa;
	}
	
	public Date getFechaCierreRecogida() {
		return fechaCierreRecogida;
	}
	
	/**
	 * Falls back to fechaSorteo when no display date is set. writeToParcel writes this fallback,
	 * so a parceled copy holds fechaSorteo in fechaMostrar.
	 */
	public Date getFechaMostrar() {
		return this.fechaMostrar == null?this.fechaSorteo:this.fechaMostrar;
	}
	
	public Date getFechaSorteo() {
		return fechaSorteo;
	}

	/**
	 * Falls back to fechaSorteo. It is also the sort date returned by getOrderDate, and
	 * writeToParcel stores the fallback value too.
	 */
	public Date getFechaTimeline() {
		return this.fechaTimeline == null?this.fechaSorteo:this.fechaTimeline;
	}

	/**
	 * With no list set, returns a one-item list holding fechaSorteo's milliseconds, or a new empty
	 * list when that is null too. The one-item list comes from Collections.singletonList and
	 * cannot be changed, and neither fallback is stored.
	 */
	public List<Long> getFechasSorteo() {
		if (fechasSorteo == null){
			if (fechaSorteo != null){
				return Collections.singletonList(fechaSorteo.getTime());
			} else{
				return new ArrayList<>();
			}
		}
		return fechasSorteo;
	}

	public String getGameLogo() {
		return gameLogo;
	}

	public Long getGroupId() {
		return groupId;
	}

	public Long getId() {
		return id;
	}
	
	public String getImagenBadge() {
		return imagenBadge;
	}
	
	public String getImagenMini() {
		return imagenMini;
	}
	
	public String getImagenType() {
		return imagenType;
	}
	
	public List<String> getImagenes() {
		if (imagenes == null) {
			imagenes = new ArrayList<String>();
		}
		return imagenes;
	}
	
	public Long getInvalidateWhenSorteoFinished() {
		return invalidateWhenSorteoFinished;
	}

	/**
	 * Sort key for OrderMergeable; it may be null when both fechaTimeline and fechaSorteo are
	 * unset.
	 */
	@Override
	public Date getOrderDate() {
		return this.getFechaTimeline();
	}

	/**
	 * Merge key for OrderMergeable: the ticket id, possibly null.
	 */
	@Override
	public Object getMergeId() {
		return this.getId();
	}

	/**
	 * Largest value in getFechasSorteo, starting from 0. For [1000, 3000, 2000] it returns
	 * Date(3000); an empty list, or one with only negative values, gives Date(0).
	 */
	public Date getLastDateFromFechasSorteo(){
		long lastDate = 0;
		for (Long fecha:getFechasSorteo()){
			if (fecha>lastDate){
				lastDate=fecha;
			}
		}
		return new Date(lastDate);
	}

	public Long getLastTouched() {
		return lastTouched;
	}
	
	public int getNumParticipaciones() {
		return numParticipaciones;
	}
	
	public Double getParticipacion() {
		return participacion;
	}

	public PendingPrizeAppInfo getPendingPrizeAppInfo() {
		return pendingPrizeAppInfo;
	}

	public SyrelixInfo getSyrelix() {
		return syrelix;
	}
	
	public Double getPrecio() {
		return precio;
	}
	
	public Double getPrecioOriginal() {
		return precioOriginal;
	}
	
	public Double getPrecioPagado() {
		return precioPagado;
	}

	/**
	 * Final prize when set, else the provisional one; null only when both are null.
	 */
	public Double getPremio() {
		return premio == null?premioProvisional:premio;
	}
	
	/**
	 * Final prize only, 0 when unset. For example, premio null with premioProvisional 5.0 gives 0
	 * here but 5.0 from getPremio.
	 */
	public Double getPremioDefinitivo() {
		return premio == null?0:premio;
	}
	
	public Double getPremioProvisional() {
		return premioProvisional;
	}
	
	public String getProof() {
		return proof;
	}

	public Sorteo getSorteo() {
		return sorteo;
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getStatusExtra() {
		return statusExtra;
	}
	
	public String getType() {
		return type;
	}

	public String getUrlLogo() {
		return urlLogo;
	}

	/**
	 * Hashes the same fields that equals compares; see equals for the ones left out.
	 */
	@Override
	public int hashCode() {
        return Objects.hash(id, sorteo, apuesta, premio, premioProvisional, boletoHtml, fechaSorteo, fechaTimeline, fechaMostrar, fechasSorteo, abono, precio, precioOriginal, precioPagado, participacion, type, numParticipaciones, status, statusExtra, syrelix, boletoId, groupId, fechaArchivado, fechaCierreEnvioCasa, fechaCierreRecogida, urlLogo, imagenMini, imagenType, imagenes, deletable, descNombre, descPrecio, comparticiones, compartidoPor, comentarios, imagenBadge, lastTouched, config, sharedPublicMode, shared, sharingReceived, gameLogo, proof, invalidateWhenSorteoFinished);
    }

	/**
	 * Guard used by getBetInfoBets before it reaches into apuesta.
	 */
	public boolean hasBetInfo(){
		return this.apuesta!=null && this.apuesta.getBetInfo()!=null;
	}

	public boolean hasImagenBadge() {
		return imagenBadge != null;
	}

	/**
	 * A null value is read as not deleted.
	 */
	public Boolean isBorrado() {
		return borrado == null ? false : borrado;
	}

	/**
	 * Counts as subscribed while an abono exists with no end date.
	 */
	public boolean isAbonado() {
		return getAbono() != null && getAbono().getFechaFin() == null;
	}
	
	/**
	 * Needs syrelix set and not closed, and an extendable config. Because it goes through
	 * getConfig, it may store a default config as a side effect.
	 */
	public boolean isAllowedAddMoreParticipations(){
		return getSyrelix()!=null && !getSyrelix().isCerrado() && this.getConfig().isExtendable();
	}
	
	/**
	 * True only with at least one entry; unlike getComparticiones, it does not create the list.
	 */
	public boolean isAlreadyCompartido() {
		return comparticiones != null && comparticiones.size() > 0;
	}
	
	public boolean isArchivado() {
		return getFechaArchivado() != null;
	}
	
	/**
	 * Reads config directly, so with no config set the answer is false rather than a default
	 * BoletoConfig's answer.
	 */
	public boolean isDeletable() {
		return config != null && config.isDeletable();
	}

	/**
	 * True only while the send-home deadline is strictly later than the current time; a null
	 * deadline means false.
	 */
	public boolean isEnviable() {
		return fechaCierreEnvioCasa != null && fechaCierreEnvioCasa.after(new Date());
	}

	/**
	 * A null sorteo counts as not finished.
	 */
	public boolean isFinalizado() {
		return getSorteo() != null && getSorteo().isFinalizado();
	}
	
	/**
	 * True when DateTextUtils.daysFromToday returns 0 for any draw date; an empty list gives
	 * false.
	 */
	public boolean isInSorteoToday(){
		for (Long fecha: getFechasSorteo()){
			int daysFromToday = DateTextUtils.daysFromToday(new Date(fecha));
			if (daysFromToday==0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Gives false when comparticiones is null and true when it is empty. Otherwise it is true as
	 * soon as one entry's precio is not 0.0, and false when all are 0.0; e.g. precios [0.0, 25.0]
	 * give true.
	 */
	public boolean isModoRepartir(){
		if (this.comparticiones!=null) {
			if (this.comparticiones.isEmpty()) {
				return true;
			}
			for (BoletoComparticion boletoComparticion : this.comparticiones) {
				if (!boletoComparticion.getPrecio().equals(0.0)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isParticipacionSyrelix() {
		return TYPE_PARTICIPACION_SYRELIX.equals(getType());
	}

	/**
	 * False as soon as DateTextUtils.endOfDay of any draw date is after the current time; with no
	 * draw dates the ticket counts as past.
	 */
	public boolean isPasadoInTimeline(){
		for (Long fecha: getFechasSorteo()){
			Date date = new Date(fecha);
			Date endOfDay = DateTextUtils.endOfDay(date);
			if (endOfDay.after(new Date())){
				return false;
			}
		}
		return true;
	}

	/**
	 * Needs apuesta set; compares its asignacion with PRERESERVE.
	 */
	public boolean isPromoShareNotAccepted() {
		return "PRERESERVE".equals(this.apuesta.getAsignacion());
	}

	/**
	 * Same rule as isEnviable, applied to the pickup deadline.
	 */
	public boolean isRecogible() {
		return fechaCierreRecogida != null && fechaCierreRecogida.after(new Date());
	}

	/**
	 * Short-circuits, so apuesta is read only while the pickup deadline is still open, and it must
	 * then be non-null.
	 */
	public boolean isRecogibleYNoEnviadoNiRecogidoAun() {
		return isRecogible() && getApuesta().getEnvioCasaId() == null;
	}

    public boolean isShared() {
        return shared;
    }

	public boolean isSharedPublicMode() {
		return sharedPublicMode;
	}

    public boolean isSharingReceived() {
        return sharingReceived;
    }

	/**
	 * Parcelable
	 */

	@Override
	public void readFromParcel(Parcel in) {
		// Reads fields in exactly the order writeToParcel writes them. Each isObjectPresent check
		// sits where writeToParcel calls writeObjectToParcel, so a nested object is built only at
		// those slots. Reordering or skipping a step in either method shifts every later field.
		this.id = readLongFromParcel(in);
		this.premio = readDoubleFromParcel(in);
		this.precio = readDoubleFromParcel(in);
		this.boletoHtml = readStringFromParcel(in);
		this.fechaSorteo = readDateFromParcel(in);
		if (isObjectPresent(in)){
			this.sorteo = new Sorteo(in);
		}
		if (isObjectPresent(in)){
			this.apuesta = new Apuesta(in);
		}
		if (isObjectPresent(in)){
			this.abono = new Abono(in);
		}
		this.status = readStringFromParcel(in);
		this.precioOriginal = readDoubleFromParcel(in);
		this.precioPagado = readDoubleFromParcel(in);
		this.participacion = readDoubleFromParcel(in);
		this.type = readStringFromParcel(in);
		this.numParticipaciones = readIntegerFromParcel(in);
		if (isObjectPresent(in)){
			this.syrelix = new SyrelixInfo(in);
		}
		this.boletoId = readLongFromParcel(in);
		this.fechaArchivado = readDateFromParcel(in);
		this.fechaCierreEnvioCasa = readDateFromParcel(in);
		this.fechaCierreRecogida = readDateFromParcel(in);
		this.urlLogo = readStringFromParcel(in);
		this.imagenMini = readStringFromParcel(in);
		this.imagenes = in.createStringArrayList();
		this.deletable = readBooleanFromParcel(in);
		this.descNombre = readStringFromParcel(in);
		this.descPrecio = readStringFromParcel(in);
		// Fills the list returned by getComparticiones, which creates it when still null.
		in.readTypedList(getComparticiones(), BoletoComparticion.CREATOR);
		if (isObjectPresent(in)){
			this.compartidoPor = new BoletoComparticion(in);
		}
		this.comentarios = readStringFromParcel(in);
		if (isObjectPresent(in)){
			this.config = new BoletoConfig(in);
		}
		this.sharedPublicMode = readBooleanFromParcel(in);
		this.fechaMostrar = readDateFromParcel(in);
		this.fechaTimeline = readDateFromParcel(in);
		// Rebuilds the draw dates as a changeable ArrayList. writeToParcel always writes an array,
		// possibly empty, so after reading the field is set rather than null.
		long[] longArray = in.createLongArray();
		this.fechasSorteo = new ArrayList<>();
		for (long l:longArray){
			this.fechasSorteo.add(l);
		}
		this.statusExtra = readStringFromParcel(in);
		this.groupId = readLongFromParcel(in);
		this.imagenType = readStringFromParcel(in);
		this.lastTouched = readLongFromParcel(in);
		this.gameLogo = readStringFromParcel(in);
		this.proof = readStringFromParcel(in);
		this.premioProvisional = readDoubleFromParcel(in);
		this.imagenBadge = readStringFromParcel(in);
		this.invalidateWhenSorteoFinished = readLongFromParcel(in);
		this.shared = readBooleanFromParcel(in);
		this.sharingReceived = readBooleanFromParcel(in);
		if (isObjectPresent(in)){
			this.pendingPrizeAppInfo = new PendingPrizeAppInfo(in);
		}
		// Last field read; any new field must be added after it here and after the matching write.
		this.borrado = readBooleanFromParcel(in);
	}

	/**
	 * Field initializers, such as the empty imagenes list, run before readFromParcel, which then
	 * replaces them.
	 */
	public Boleto (Parcel source) {
		readFromParcel(source);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mirrors readFromParcel step for step; change both together.
		writeLongToParcel(dest, this.id);
		writeDoubleToParcel(dest, this.premio);
		writeDoubleToParcel(dest, this.precio);
		writeStringToParcel(dest, this.boletoHtml);
		writeDateToParcel(dest, this.fechaSorteo);
		writeObjectToParcel(dest, this.sorteo, flags);
		writeObjectToParcel(dest, this.apuesta, flags);
		writeObjectToParcel(dest, this.abono, flags);
		writeStringToParcel(dest, this.status);
		writeDoubleToParcel(dest, this.precioOriginal);
		writeDoubleToParcel(dest, this.precioPagado);
		writeDoubleToParcel(dest, this.participacion);
		writeStringToParcel(dest, this.type);
		writeIntegerToParcel(dest, this.numParticipaciones);
		writeObjectToParcel(dest, this.syrelix, flags);
		writeLongToParcel(dest, this.boletoId);
		writeDateToParcel(dest, this.fechaArchivado);
		writeDateToParcel(dest, this.fechaCierreEnvioCasa);
		writeDateToParcel(dest, this.fechaCierreRecogida);
		writeStringToParcel(dest, this.urlLogo);
		writeStringToParcel(dest, this.imagenMini);
		dest.writeStringList(this.imagenes);
		writeBooleanToParcel(dest, this.deletable);
		writeStringToParcel(dest, this.descNombre);
		writeStringToParcel(dest, this.descPrecio);
		// Writes the raw field, not getComparticiones, so no list is created here.
		dest.writeTypedList(this.comparticiones);
		writeObjectToParcel(dest, this.compartidoPor, flags);
		writeStringToParcel(dest, this.comentarios);
		writeObjectToParcel(dest, this.config, flags);
		writeBooleanToParcel(dest, this.sharedPublicMode);
		// These two write the getters' fallback values, not the raw fields.
		writeDateToParcel(dest, this.getFechaMostrar());
		writeDateToParcel(dest, this.getFechaTimeline());
		// Copies the draw dates into a primitive array for writeLongArray. Because of the getter's
		// fallbacks, this is a one-item or empty array when no list is set.
		long[] longArray = new long[this.getFechasSorteo().size()];
		Iterator<Long> iterator = this.getFechasSorteo().iterator();
		int i = 0;
		while (iterator.hasNext()){
			longArray[i++] = iterator.next();
		}
		dest.writeLongArray(longArray);
		writeStringToParcel(dest, this.statusExtra);
		writeLongToParcel(dest, this.groupId);
		writeStringToParcel(dest, this.imagenType);
		writeLongToParcel(dest, this.lastTouched);
		writeStringToParcel(dest, this.gameLogo);
		writeStringToParcel(dest, this.proof);
		writeDoubleToParcel(dest, this.premioProvisional);
		writeStringToParcel(dest, this.imagenBadge);
		writeLongToParcel(dest, this.invalidateWhenSorteoFinished);
		writeBooleanToParcel(dest, this.shared);
		writeBooleanToParcel(dest, this.sharingReceived);
		writeObjectToParcel(dest, this.pendingPrizeAppInfo, flags);
		writeBooleanToParcel(dest, this.borrado);
	}
	
	/**
	 * Lets Android rebuild Boleto objects and arrays from a Parcel through the Parcel constructor.
	 */
	public final static Parcelable.Creator<Boleto> CREATOR = new Creator<Boleto>() {
        @Override
        public Boleto createFromParcel(Parcel source) {
            return new Boleto(source);
        }

        @Override
        public Boleto[] newArray(int size) {
            return new Boleto[size];
        }
    };
    
	/**
	 * Setters
	 */
	
	public void setAbono(Abono abono) {
		this.abono = abono;
	}
	
	public void setApuesta(Apuesta apuesta) {
		this.apuesta = apuesta;
	}
	
	public void setBoletoHtml(String boletoHtml) {
		this.boletoHtml = boletoHtml;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * Null is kept as set; isBorrado reads it as false.
	 */
	public void setBorrado(Boolean borrado) {
		this.borrado = borrado;
	}

	public void setComentarios(String comentarios) {
		this.comentarios = comentarios;
	}

	/**
	 * A null list set here is replaced by an empty one on the next getComparticiones call.
	 */
	public void setComparticiones(List<BoletoComparticion> comparticiones) {
		this.comparticiones = comparticiones;
	}
	
	public void setCompartidoPor(BoletoComparticion compartidoPor) {
		this.compartidoPor = compartidoPor;
	}
	
	/**
	 * Setting null makes getConfig create a default and makes isDeletable answer false.
	 */
	public void setConfig(BoletoConfig config) {
		this.config = config;
	}
	
	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}
	
	/**
	 * A value set here is returned by getDescNombre without computing the name.
	 */
	public void setDescNombre(String descNombre) {
		this.descNombre = descNombre;
	}
	
	/**
	 * A value set here skips the price computation, though getDescPrecio still inserts the space
	 * before a trailing euro sign.
	 */
	public void setDescPrecio(String descPrecio) {
		this.descPrecio = descPrecio;
	}
	
	public void setFechaArchivado(Date fechaArchivado) {
		this.fechaArchivado = fechaArchivado;
	}
	
	public void setFechaCierreEnvioCasa(Date fechaCierreEnvioCasa) {
		this.fechaCierreEnvioCasa = fechaCierreEnvioCasa;
	}
	
	public void setFechaCierreRecogida(Date fechaCierreRecogida) {
		this.fechaCierreRecogida = fechaCierreRecogida;
	}
	
	/**
	 * Also drives the fallbacks of getFechaMostrar, getFechaTimeline and getFechasSorteo while
	 * those fields are unset.
	 */
	public void setFechaSorteo(Date fechaSorteo) {
		this.fechaSorteo = fechaSorteo;
	}
	
	public void setGameLogo(String gameLogo) {
		this.gameLogo = gameLogo;
	}
	
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public void setImagenBadge(String imagenBadge) {
		this.imagenBadge = imagenBadge;
	}

	public void setImagenMini(String imagenMini) {
		this.imagenMini = imagenMini;
	}

	public void setImagenType(String imagenType) {
		this.imagenType = imagenType;
	}

	/**
	 * A null list set here is replaced by an empty one on the next getImagenes call.
	 */
	public void setImagenes(List<String> imagenes) {
		this.imagenes = imagenes;
	}

	public void setInvalidateWhenSorteoFinished(Long invalidateWhenSorteoFinished) {
		this.invalidateWhenSorteoFinished = invalidateWhenSorteoFinished;
	}

	public void setNumParticipaciones(int numParticipaciones) {
		this.numParticipaciones = numParticipaciones;
	}

	public void setParticipacion(Double participacion) {
		this.participacion = participacion;
	}

	public void setPendingPrizeAppInfo(PendingPrizeAppInfo pendingPrizeAppInfo) {
		this.pendingPrizeAppInfo = pendingPrizeAppInfo;
	}

	public void setSyrelix(SyrelixInfo syrelix) {
		this.syrelix = syrelix;
	}

	public void setPrecio(Double precio) {
		this.precio = precio;
	}
	
	public void setPrecioOriginal(Double precioOriginal) {
		this.precioOriginal = precioOriginal;
	}
	
	public void setPrecioPagado(Double precioPagado) {
		this.precioPagado = precioPagado;
	}
	
	public void setPremio(Double premio) {
		this.premio = premio;
	}
	
	public void setPremioProvisional(Double premioProvisional) {
		this.premioProvisional = premioProvisional;
	}

	public void setProof(String proof) {
		this.proof = proof;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public void setSharedPublicMode(boolean publicMode) {
		this.sharedPublicMode = publicMode;
	}

	public void setSharingReceived(boolean sharingReceived) {
        this.sharingReceived = sharingReceived;
    }

	public void setSorteo(Sorteo sorteo) {
		this.sorteo = sorteo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusExtra(String statusExtra) {
		this.statusExtra = statusExtra;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public void setUrlLogo(String urlLogo) {
		this.urlLogo = urlLogo;
	}

	/**
	 * Pending-prize details, parceled inside Boleto through writeObjectToParcel and rebuilt there
	 * with the Parcel constructor.
	 */
	public static class PendingPrizeAppInfo extends AbstractParcelable {
		private String subtitle;
		private Double totalPending;
		private String totalPendingString;
		private Boolean parimutuel;
		private Double totalPaidInApp;
		private Double totalPaidExternal;
		private Double totalPendingByIntegrator;

		public Boolean getParimutuel() {
			return parimutuel;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public Double getTotalPaidExternal() {
			return totalPaidExternal;
		}

		public Double getTotalPaidInApp() {
			return totalPaidInApp;
		}

		public Double getTotalPending() {
			return totalPending;
		}

		public String getTotalPendingString() {
			return totalPendingString;
		}

		/** The part of the pending prize the integrator pays out (totalPending counts it all). */
		public Double getTotalPendingByIntegrator() {
			return totalPendingByIntegrator;
		}

		public void setParimutuel(Boolean parimutuel) {
			this.parimutuel = parimutuel;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setTotalPaidExternal(Double totalPaidExternal) {
			this.totalPaidExternal = totalPaidExternal;
		}

		public void setTotalPaidInApp(Double totalPaidInApp) {
			this.totalPaidInApp = totalPaidInApp;
		}

		public void setTotalPending(Double totalPending) {
			this.totalPending = totalPending;
		}

		public void setTotalPendingString(String totalPendingString) {
			this.totalPendingString = totalPendingString;
		}

		public PendingPrizeAppInfo(){

		}

		@Override
		public void readFromParcel(Parcel in) {
			// The read order differs from the declaration order and must match writeToParcel below
			// step for step.
			this.totalPending = readDoubleFromParcel(in);
			this.totalPaidExternal = readDoubleFromParcel(in);
			this.totalPaidInApp = readDoubleFromParcel(in);
			this.parimutuel = readBooleanFromParcel(in);
			this.totalPendingString = readStringFromParcel(in);
			this.subtitle = readStringFromParcel(in);
			this.totalPendingByIntegrator = readDoubleFromParcel(in);
		}

		public PendingPrizeAppInfo(Parcel in){
			readFromParcel(in);
		}

		/**
		 * Same order as readFromParcel above, with totalPendingByIntegrator last.
		 */
		@Override public void writeToParcel(Parcel dest, int flags) {
			writeDoubleToParcel(dest, this.totalPending);
			writeDoubleToParcel(dest, this.totalPaidExternal);
			writeDoubleToParcel(dest, this.totalPaidInApp);
			writeBooleanToParcel(dest, this.parimutuel);
			writeStringToParcel(dest, this.totalPendingString);
			writeStringToParcel(dest, this.subtitle);
			writeDoubleToParcel(dest, this.totalPendingByIntegrator);
		}

		/**
		 * Raw Creator that rebuilds instances and arrays from a Parcel through the Parcel
		 * constructor.
		 */
		public static final Parcelable.Creator CREATOR = new Creator() {
			@Override
			public PendingPrizeAppInfo createFromParcel(Parcel source) {
				return new PendingPrizeAppInfo(source);
			}

			@Override
			public PendingPrizeAppInfo[] newArray(int size) {
				return new PendingPrizeAppInfo[size];
			}
		};
	}

}
