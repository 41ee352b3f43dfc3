/*
 * Holds one upcoming draw and carries it between Android components in a Parcel. It keeps the
 * draw's dates, jackpot, price, game, image data and attached lists. writeToParcel and
 * readFromParcel walk the fields in one fixed order, so adding, removing or moving a field means
 * changing both methods together. The three typed-list getters create an empty list on first use,
 * so the parcel code and callers can add to them without null checks. Each date predicate compares
 * against a new Date on every call, so the same object can answer differently as time passes.
 * Equality and hashing use only the draw date and the game.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.quadalio.SyrelixInfo;

import app.services.TicketService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProximoSorteo extends AbstractParcelable {
	private Date fechaSorteo;
	private Date fechaCierreAdministracion;
	private Date fechaCierreEnvioCasa;
	private Date fechaCierreRecogida;
	private Date fechaCierreQuadalio;
	private Date fechaCierreQuadalioUser;
	private Date fechaCierreRockets;
	private Date fechaApertura;
	private Double bote;
	private String juego;
	private int juegoVersion;
	private String nombre;
	private String desc;
	private String messageWhenClosed;
	private Double precio;
	private String imagenUrl;
	private Long sorteoId;
	private Boolean showInMain;
	private String rocketAmount;
	private String alias;
	/**
	 * These three lists stay null until a getter or setter assigns them.
	 */
	private List<SyrelixInfo> quadalio;
	private List<ResultInfoLine> jackpotInfos;
	private List<Prize> prizeInfos;
	private String imagenPromocional;
	/**
	 * Optional nested object. It stays null unless set by the parcel, and toString and
	 * writeToParcel handle the null.
	 */
	private ProximoSorteoUiInfo uiInfo;
    /**
     * Starts as an empty list, but readFromParcel replaces it and setSpecialPromos can store any
     * list, including null.
     */
    private List<String> specialPromos = new ArrayList<>();
	private String specialLink;

	public ProximoSorteo(Sorteo history) {
	}

	public ProximoSorteo() {
	}

	

	/**
	 * Two draws are equal when both fechaSorteo and juego match, with two nulls counting as a
	 * match. Every other field is ignored, so two draws with different sorteoId but the same date
	 * and game compare equal.
	 */
	public boolean equals(Object obj){
		if(this == obj){
			return true;
		}
		
		if(obj != null && obj instanceof ProximoSorteo){
			ProximoSorteo object = (ProximoSorteo) obj;
			
			if(fechaSorteo != null? !fechaSorteo.equals(object.fechaSorteo):object.fechaSorteo != null){
				return false;
			}
			
			return juego != null ? juego.equals(object.juego) : object.juego == null;
		}
		
		return false;
	}
	
	/**
	 * Creates and stores an empty list on the first call, so the returned list is the field itself
	 * and changes to it persist. readFromParcel relies on this to fill the field.
	 */
	public List<ResultInfoLine> getJackpotInfos() {
		if(jackpotInfos == null){
			jackpotInfos = new ArrayList<>();
		}
		return jackpotInfos;
	}

	/**
	 * Appends the very-big, non-blank flags to the base URL and, when decimoInfo is given, its
	 * number. For example, base U?sorteoId=7 with number 12345 gives
	 * U?sorteoId=7&size=VERY_BIG&blank=FALSE&numero=12345.
	 */
	public String getLoteriaImagenUrlBigNotBlankNumbered(TicketService ticketService, DecimoInfo decimoInfo) {
		String base = getLoteriaImagenUrlBase(ticketService);
		base += "&size=VERY_BIG&blank=FALSE";
		if(decimoInfo == null){
			return base;
		}else{
			return base + "&numero="  + decimoInfo.getNumero();
		}
	}

	
	/**
	 * Same as the big variant but with the small size, and the blank flag comes before size.
	 */
	public String getLoteriaImagenUrlNotBlankNumbered(TicketService ticketService, DecimoInfo decimoInfo) {
		String base = getLoteriaImagenUrlBase(ticketService);
		base += "&blank=FALSE&size=SMALL";
		if(decimoInfo == null){
			return base;
		}else{
			return base + "&numero="  + decimoInfo.getNumero();
		}
	}

	/**
	 * Same lazy creation as getJackpotInfos, which readFromParcel and writeToParcel depend on.
	 */
	public List<SyrelixInfo> getQuadalio() {
		if(quadalio == null){
			quadalio = new ArrayList<>();
		}
		return quadalio;
	}

	public List<Prize> getPrizeInfos() {
		if(prizeInfos == null){
			prizeInfos = new ArrayList<>();
		}
		return prizeInfos;
	}
	
	/**
	 * Returns false when quadalio is null or empty. If the list has entries, syrelixGroupId must be
	 * non-null, because it is the receiver of equals.
	 */
	public boolean hasQuadalioOfGroupId(Long syrelixGroupId) {
		// Reads the field directly rather than through getQuadalio, so no list is created just to
		// answer false.
		if(quadalio != null){
			for(SyrelixInfo syrelix : quadalio){
				if(syrelixGroupId.equals(syrelix.getSyrelixGroupId())){
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Combines the same two fields that equals compares, so equal draws hash alike. With date hash
	 * d and game hash g the result is 31*d + g; a null date contributes 31*0 and a null game adds
	 * 0.
	 */
	public int hashCode(){
		int result = 0;
		result = 31 * (fechaSorteo != null? fechaSorteo.hashCode():result);
		return result + (juego != null? juego.hashCode():0);
	}

	/**
	 * Mirrors writeToParcel field for field. quadalio, jackpotInfos and prizeInfos are read into the
	 * lists the getters return, so entries are appended to whatever those lists already hold.
	 */
	public void readFromParcel(Parcel source) {
		// Must come first, because writeToParcel writes quadalio before any other field.
		source.readTypedList(getQuadalio(), SyrelixInfo.CREATOR);
		this.fechaSorteo = readDateFromParcel(source);
		this.bote = readDoubleFromParcel(source);
		this.juego = readStringFromParcel(source);
		this.fechaCierreAdministracion = readDateFromParcel(source);
		this.nombre = readStringFromParcel(source);
		this.imagenUrl = readStringFromParcel(source);
		this.precio = readDoubleFromParcel(source);
		this.sorteoId = readLongFromParcel(source);
		this.fechaCierreQuadalio = readDateFromParcel(source);
		this.fechaCierreEnvioCasa = readDateFromParcel(source);
		this.fechaCierreRecogida = readDateFromParcel(source);
		this.fechaCierreQuadalioUser = readDateFromParcel(source);
		this.imagenPromocional = readStringFromParcel(source);
		this.showInMain = readBooleanFromParcel(source);
		this.juegoVersion = readIntegerFromParcel(source);
		this.rocketAmount = readStringFromParcel(source);
		this.fechaCierreRockets = readDateFromParcel(source);
		this.alias = readStringFromParcel(source);
		source.readTypedList(getJackpotInfos(), ResultInfoLine.CREATOR);
		source.readTypedList(getPrizeInfos(), Prize.CREATOR);
		this.fechaApertura = readDateFromParcel(source);
		this.desc = readStringFromParcel(source);
		this.messageWhenClosed = readStringFromParcel(source);
		this.specialLink = readStringFromParcel(source);
		// A fresh list is created here, unlike the three typed lists above, which are read into
		// whatever their getters return.
		this.specialPromos = new ArrayList<>();
		source.readStringList(this.specialPromos);
		// uiInfo is optional. It is rebuilt from the parcel only when isObjectPresent reports that
		// writeObjectToParcel stored one; otherwise the field is left as it is.
		if(isObjectPresent(source)) {
			this.uiInfo = new ProximoSorteoUiInfo(source);
		}
	}
	
	/**
	 * Flags whose methods read a date without a null check are printed as null when that date is
	 * null. This is because isAdministracionCerrada and isAlreadyCelebrated would otherwise
	 * dereference it.
	 */
	public String toString(){
		return "ProximoSorteo{" +
				"fechaSorteo=" + fechaSorteo +
				", fechaCierreAdministracion=" + fechaCierreAdministracion +
				", bote=" + bote +
				", juego='" + juego + '\'' +
				", juegoVersion=" + juegoVersion +
				", nombre='" + nombre + '\'' +
				", precio=" + precio +
				", imagenUrl='" + imagenUrl + '\'' +
				", sorteoId=" + sorteoId +
				", fechaCierreQuadalio=" + fechaCierreQuadalio +
				", imagenPromocional='" + imagenPromocional + '\'' +
				", showInMain=" + showInMain +
				", quadalio=" + quadalio +
				", rocketAmount='" + rocketAmount + '\'' +
				", fechaCierreRockets=" + fechaCierreRockets +
				", alias='" + alias + '\'' +
				", jackpotInfos=" + jackpotInfos +
				", prizeInfos=" + prizeInfos +
				", fechaApertura=" + fechaApertura +
				", desc='" + desc + '\'' +
				", messageWhenClosed='" + messageWhenClosed + '\'' +
				", specialLink='" + specialLink + '\'' +
				", specialPromos=" + specialPromos +
				", fechaCierreEnvioCasa=" + fechaCierreEnvioCasa +
				", fechaCierreRecogida=" + fechaCierreRecogida +
				", fechaCierreQuadalioUser=" + fechaCierreQuadalioUser +
				", uiInfo=" + uiInfo +
				", isAdministracionCerrada=" + (fechaCierreAdministracion != null ? isAdministracionCerrada() : null) +
				", isPasado=" + (fechaSorteo != null ? isAlreadyCelebrated() : null) +
				", fechaCierreEnvioCasaYaPasada=" + fechaCierreEnvioCasaYaPasada() +
				", fechaCierreRecogidaYaPasada=" + fechaCierreRecogidaYaPasada() +
				", hasQuadalioEmpresas=" + hasQuadalioEmpresas() +
				", fechaCierreSyrelixYaPasada=" + fechaCierreSyrelixYaPasada() +
				", fechaCierreRocketsYaPasada=" + fechaCierreRocketsYaPasada() +
				", isNavidad=" + (uiInfo != null && uiInfo.isNavidad()) +
				", isNinyo=" + (uiInfo != null && uiInfo.isNinyo()) +
				'}';
	}

	/**
	 * Uses fechaCierreQuadalioUser, not the fechaCierreQuadalio that isQuadalioCerradas checks. A null
	 * date counts as not passed.
	 */
	private boolean fechaCierreSyrelixYaPasada() {
		return fechaCierreQuadalioUser != null && fechaCierreQuadalioUser.before(new Date());
	}

    /**
     * A null fechaCierreRockets counts as not passed.
     */
    private boolean fechaCierreRocketsYaPasada() {
		return fechaCierreRockets != null && fechaCierreRockets.before(new Date());
    }

    /**
     * Shared prefix of every loteria image URL: the service's decimo URL with sorteoId as the
     * first query parameter. That is why every caller appends its extra parameters with an
     * ampersand.
     */
    private String getLoteriaImagenUrlBase(TicketService service) {
		return service.getDecimoUrl() + "?sorteoId=" + getSorteoId();
	}

	/**
	 * The field order here is the format that readFromParcel reads back. The three typed lists go
	 * through their getters, so null fields are written as empty lists.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(getQuadalio());

		
		writeDateToParcel(dest, this.fechaSorteo);
		writeDoubleToParcel(dest, this.bote);
		writeStringToParcel(dest, juego);
		writeDateToParcel(dest, this.fechaCierreAdministracion);
		writeStringToParcel(dest, nombre);
		writeStringToParcel(dest, imagenUrl);
		writeDoubleToParcel(dest, precio);

		writeLongToParcel(dest, sorteoId);
		writeDateToParcel(dest, fechaCierreQuadalio);
		writeDateToParcel(dest, fechaCierreEnvioCasa);
		writeDateToParcel(dest, fechaCierreRecogida);
		writeDateToParcel(dest, fechaCierreQuadalioUser);
		writeStringToParcel(dest, imagenPromocional);
		writeBooleanToParcel(dest, this.showInMain);
		writeIntegerToParcel(dest, this.juegoVersion);
		writeStringToParcel(dest, this.rocketAmount);
		writeDateToParcel(dest, fechaCierreRockets);
		writeStringToParcel(dest, this.alias);
		dest.writeTypedList(getJackpotInfos());
		dest.writeTypedList(getPrizeInfos());
		writeDateToParcel(dest, this.fechaApertura);
		writeStringToParcel(dest, this.desc);
		writeStringToParcel(dest, this.messageWhenClosed);
		writeStringToParcel(dest, this.specialLink);
		dest.writeStringList(this.specialPromos);
		// flags is passed on only for uiInfo, the one nested object written whole.
		writeObjectToParcel(dest, this.uiInfo, flags);
	}

	/**
	 * Used by CREATOR. Fields start at their defaults, so the typed lists are read into new empty
	 * lists created by the getters.
	 */
	public ProximoSorteo(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * True only when the date is set and earlier than now.
	 */
	public boolean fechaCierreEnvioCasaYaPasada() {
		return fechaCierreEnvioCasa != null && fechaCierreEnvioCasa.before(new Date());
	}

	public boolean fechaCierreRecogidaYaPasada() {
		return fechaCierreRecogida != null && fechaCierreRecogida.before(new Date());
	}

    /**
     * True only when specialLink is exactly the text empresas; a null link gives false.
     */
    public boolean hasQuadalioEmpresas() {
 	   return specialLink != null && specialLink.equals("empresas");
    }

	public String getAlias() {
		return alias;
	}

	public Double getBote() {
		return bote;
	}

	public String getDesc() {
		return desc;
	}

	public Date getFechaApertura() {
		return fechaApertura;
	}

	public Date getFechaCierreAdministracion() {
		return fechaCierreAdministracion;
	}

	public Date getFechaCierreEnvioCasa() {
		return fechaCierreEnvioCasa;
	}

	public Date getFechaCierreQuadalio() {
		return fechaCierreQuadalio;
	}

	public Date getFechaCierreQuadalioUser() {
		return fechaCierreQuadalioUser;
	}

	public Date getFechaCierreRecogida() {
		return fechaCierreRecogida;
	}

	public Date getFechaCierreRockets() {
		return fechaCierreRockets;
	}

	public Date getFechaSorteo() {
		return fechaSorteo;
	}

	public String getImagenPromocional() {
		return imagenPromocional;
	}

	public String getImagenUrl() {
		return imagenUrl;
	}

	public String getJuego() {
		return juego;
	}

	public int getJuegoVersion() {
		return juegoVersion;
	}

	/**
	 * Same base URL with only the small size flag; there is no blank or number parameter.
	 */
	public String getLoteriaImagenUrl(TicketService service) {
		String base = getLoteriaImagenUrlBase(service);
		base += "&size=SMALL";
		return base;
	}

	public String getLoteriaImagenUrlBig(TicketService service) {
		String base = getLoteriaImagenUrlBase(service);
		base += "&size=VERY_BIG";
		return base;
	}

	public String getLoteriaImagenUrlBigNotBlank(TicketService service) {
		String base = getLoteriaImagenUrlBase(service);
		base += "&size=VERY_BIG&blank=FALSE";
		return base;
	}

	public String getMessageWhenClosed() {
		return messageWhenClosed;
	}

	public String getNombre() {
		return nombre;
	}

	public Double getPrecio() {
		return precio;
	}

	public String getRocketAmount() {
		return rocketAmount;
	}

	public Boolean getShowInMain() {
		return showInMain;
	}

	public Long getSorteoId() {
		return sorteoId;
	}

	public List<String> getSpecialPromos() {
		return specialPromos;
	}

	public ProximoSorteoUiInfo getUiInfo() {
		return uiInfo;
	}

	/**
	 * Rockets count as offered whenever a rockets closing date is set, whether or not that date
	 * has passed.
	 */
	public boolean haveRockets() {
		return fechaCierreRockets != null;
	}

	/**
	 * The short-circuit keeps a null date from being dereferenced. A closing date equal to now
	 * counts as not open.
	 */
	public boolean haveRocketsOpen() {
		return haveRockets() && fechaCierreRockets.after(new Date());
	}

	/**
	 * Closed if an opening date is set and is now or later, or if the administration closing date
	 * is now or earlier. For example, opening yesterday and closing tomorrow gives open, while
	 * opening tomorrow gives closed whatever the closing date. fechaCierreAdministracion must be
	 * non-null unless fechaApertura already settles the answer.
	 */
	public boolean isAdministracionCerrada() {
		return (getFechaApertura() != null && !getFechaApertura().before(new Date())) || !getFechaCierreAdministracion().after(new Date());
	}

	/**
	 * Requires fechaSorteo to be non-null. A draw time exactly equal to now is not yet celebrated.
	 */
	public boolean isAlreadyCelebrated() {
		return getFechaSorteo().before(new Date());
	}

	/**
	 * Requires fechaCierreAdministracion to be non-null. Unlike isAdministracionCerrada, it
	 * ignores fechaApertura and treats a closing time exactly equal to now as false.
	 */
	public boolean isModoReserva() {
		return getFechaCierreAdministracion().before(new Date());
	}

    /**
     * A missing date counts as closed, the opposite of the other closing checks, which treat null
     * as not passed. A date equal to now is closed too.
     */
    public boolean isQuadalioCerradas() {
    	return getFechaCierreQuadalio() == null || !getFechaCierreQuadalio().after(new Date());
    }

    public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setBote(Double bote) {
		this.bote = bote;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFechaApertura(Date fechaApertura) {
		this.fechaApertura = fechaApertura;
	}

	public void setFechaCierreAdministracion(Date fechaCierreAdministracion) {
		this.fechaCierreAdministracion = fechaCierreAdministracion;
	}

	public void setFechaCierreEnvioCasa(Date fechaCierreEnvioCasa) {
		this.fechaCierreEnvioCasa = fechaCierreEnvioCasa;
	}

	public void setFechaCierreQuadalio(Date fechaCierreQuadalio) {
		this.fechaCierreQuadalio = fechaCierreQuadalio;
	}

	public void setFechaCierreQuadalioUser(Date fechaCierreQuadalioUser) {
		this.fechaCierreQuadalioUser = fechaCierreQuadalioUser;
	}

	public void setFechaCierreRecogida(Date fechaCierreRecogida) {
		this.fechaCierreRecogida = fechaCierreRecogida;
	}

	public void setFechaCierreRockets(Date fechaCierreRockets) {
		this.fechaCierreRockets = fechaCierreRockets;
	}

	public void setFechaSorteo(Date fechaSorteo) {
		this.fechaSorteo = fechaSorteo;
	}

	public void setImagenPromocional(String imagenPromocional) {
		this.imagenPromocional = imagenPromocional;
	}

	public void setImagenUrl(String imagenUrl) {
		this.imagenUrl = imagenUrl;
	}

	/**
	 * Setting null here is undone lazily, because the next getJackpotInfos call creates an empty
	 * list.
	 */
	public void setJackpotInfos(List<ResultInfoLine> jackpotInfos) {
		this.jackpotInfos = jackpotInfos;
	}

	public void setJuego(String juego) {
		this.juego = juego;
	}

	public void setJuegoVersion(int juegoVersion) {
		this.juegoVersion = juegoVersion;
	}

	public void setMessageWhenClosed(String messageWhenClosed) {
		this.messageWhenClosed = messageWhenClosed;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setQuadalio(List<SyrelixInfo> quadalio) {
		this.quadalio = quadalio;
	}

	public void setPrecio(Double precio) {
		this.precio = precio;
	}

	public void setPrizeInfos(List<Prize> prizeInfos) {
		this.prizeInfos = prizeInfos;
	}

	public void setRocketAmount(String rocketAmount) {
		this.rocketAmount = rocketAmount;
	}

	public void setShowInMain(Boolean showInMain) {
		this.showInMain = showInMain;
	}

	public void setSorteoId(Long sorteoId) {
		this.sorteoId = sorteoId;
	}

	public void setSpecialLink(String specialLink) {
		this.specialLink = specialLink;
	}

	/**
	 * No lazy getter backs this list, so getSpecialPromos returns whatever is set here, including
	 * null.
	 */
	public void setSpecialPromos(List<String> specialPromos) {
		this.specialPromos = specialPromos;
	}

	/**
	 * Raw Creator that Parcel uses to rebuild instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ProximoSorteo createFromParcel(Parcel in) {
			return new ProximoSorteo(in);
		}

		public ProximoSorteo[] newArray(int size) {
			return new ProximoSorteo[size];
		}
	};
}
