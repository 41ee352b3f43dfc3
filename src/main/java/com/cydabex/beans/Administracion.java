/*
 * Holds one administration's contact, location, licence and shipping-price data, and lets Android
 * components pass it around as a Parcelable. writeToParcel writes the fields in a fixed order and
 * readFromParcel reads them back in that same order; the Parcel constructor and CREATOR depend on
 * that match. Derived getters pick a display name, treat a missing enabled flag as enabled, build
 * a map-viewing Intent and map one specific id to a different integrator id.
 */
package com.cydabex.beans;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.envios.EnvioPrice;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class Administracion extends AbstractParcelable {
	public static final Companion Companion = new Companion();
	// Android calls this to rebuild instances from a Parcel. createFromParcel hands the Parcel to
	// the Parcel constructor, which reads every field in writeToParcel's order.
	public static final Creator<Administracion> CREATOR = new Creator<Administracion>() {
		@Override
		public Administracion createFromParcel(Parcel source) {
			return new Administracion(source);
		}

		@Override
		public Administracion[] newArray(int size) {
			return new Administracion[size];
		}
	};
	private String codigoPostal;
	// No setter exists for this field in the class, so only readFromParcel fills it; with the
	// no-argument constructor it stays null.
	private String commercial;
	private String direccion;
	// Nullable on purpose: isEnabled reads null as enabled, while getEnabled returns the raw
	// value.
	private Boolean enabled;
	private EnvioPrice envioPrice;
	private String id;
	private Float latitud;
	private String licencia;
	private String licenciaApellidos;
	private String licenciaDni;
	private String licenciaNombre;
	private Float longitud;
	private String mail;
	private String nombre;
	private String numero;
	private String poblacion;
	private String provincia;
	private String telefono;
	private String urlFoto;

	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getUrlFoto() {
		return this.urlFoto;
	}

	public final void setUrlFoto(String urlFoto) {
		this.urlFoto = urlFoto;
	}

	public final String getTelefono() {
		return this.telefono;
	}

	public final void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public final String getPoblacion() {
		return this.poblacion;
	}

	public final void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}

	public final String getDireccion() {
		return this.direccion;
	}

	public final void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public final Float getLatitud() {
		return this.latitud;
	}

	public final void setLatitud(Float latitud) {
		this.latitud = latitud;
	}

	public final Float getLongitud() {
		return this.longitud;
	}

	public final void setLongitud(Float longitud) {
		this.longitud = longitud;
	}

	public final Boolean getEnabled() {
		return this.enabled;
	}

	public final void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public final String getMail() {
		return this.mail;
	}

	public final void setMail(String mail) {
		this.mail = mail;
	}

	public final String getProvincia() {
		return this.provincia;
	}

	public final void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public final String getCodigoPostal() {
		return this.codigoPostal;
	}

	public final void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public final String getLicencia() {
		return this.licencia;
	}

	public final void setLicencia(String licencia) {
		this.licencia = licencia;
	}

	public final String getLicenciaNombre() {
		return this.licenciaNombre;
	}

	public final void setLicenciaNombre(String licenciaNombre) {
		this.licenciaNombre = licenciaNombre;
	}

	public final String getLicenciaApellidos() {
		return this.licenciaApellidos;
	}

	public final void setLicenciaApellidos(String licenciaApellidos) {
		this.licenciaApellidos = licenciaApellidos;
	}

	public final String getLicenciaDni() {
		return this.licenciaDni;
	}

	public final void setLicenciaDni(String licenciaDni) {
		this.licenciaDni = licenciaDni;
	}

	public final String getNumero() {
		return this.numero;
	}

	public final void setNumero(String numero) {
		this.numero = numero;
	}

	public final String getCommercial() {
		return this.commercial;
	}

	public final EnvioPrice getEnvioPrice() {
		return this.envioPrice;
	}

	public final void setEnvioPrice(EnvioPrice envioPrice) {
		this.envioPrice = envioPrice;
	}

	// Uses the commercial name only when it is non-null and non-empty, and otherwise falls back to
	// nombre, which may itself be null. For example, commercial "" with nombre "Sol" gives "Sol",
	// while commercial "Bar" gives "Bar".
	public final String getNombreToShow() {
		String nombreToShow;
		if (this.commercial != null) {
			nombreToShow = this.commercial;
			int length;
			if (nombreToShow != null) {
				length = nombreToShow.length();
			} else {
				length = 0;
			}

			if (length > 0) {
				nombreToShow = this.commercial;
				return nombreToShow;
			}
		}

		nombreToShow = this.nombre;
		return nombreToShow;
	}

	// Only an explicit FALSE gives false. Both null and TRUE reach the assignment below and give
	// true.
	public final boolean isEnabled() {
		boolean result;
		label17:
		{
			if (this.enabled != null) {
				Boolean enabled = this.enabled;

				if (!enabled) {
					result = false;
					break label17;
				}
			}

			result = true;
		}

		return result;
	}

	public Administracion() {
	}

	public Administracion(Parcel in) {
		super();
		this.readFromParcel(in);
	}

	// Each field's position here must equal its position in readFromParcel, because a Parcel holds
	// no field names. A field added in one method but not the other shifts every later read.
	public void writeToParcel(Parcel dest, int flags) {
		writeStringToParcel(dest, this.id);
		writeStringToParcel(dest, this.nombre);
		writeStringToParcel(dest, this.urlFoto);
		writeStringToParcel(dest, this.telefono);
		writeStringToParcel(dest, this.poblacion);
		writeStringToParcel(dest, this.direccion);
		writeFloatToParcel(dest, this.latitud);
		writeFloatToParcel(dest, this.longitud);
		writeBooleanToParcel(dest, this.enabled);
		writeStringToParcel(dest, this.mail);
		writeStringToParcel(dest, this.provincia);
		writeStringToParcel(dest, this.codigoPostal);
		writeStringToParcel(dest, this.licencia);
		writeStringToParcel(dest, this.licenciaNombre);
		writeStringToParcel(dest, this.licenciaApellidos);
		writeStringToParcel(dest, this.licenciaDni);
		writeStringToParcel(dest, this.numero);
		writeStringToParcel(dest, this.commercial);
		// envioPrice goes last and keeps the caller's flags; readFromParcel reads it back with
		// EnvioPrice's class loader.
		dest.writeParcelable((Parcelable) this.envioPrice, flags);
	}

	public void readFromParcel(Parcel in) {
		this.id = readStringFromParcel(in);
		this.nombre = readStringFromParcel(in);
		this.urlFoto = readStringFromParcel(in);
		this.telefono = readStringFromParcel(in);
		this.poblacion = readStringFromParcel(in);
		this.direccion = readStringFromParcel(in);
		this.latitud = readFloatFromParcel(in);
		this.longitud = readFloatFromParcel(in);
		this.enabled = readBooleanFromParcel(in);
		this.mail = readStringFromParcel(in);
		this.provincia = readStringFromParcel(in);
		this.codigoPostal = readStringFromParcel(in);
		this.licencia = readStringFromParcel(in);
		this.licenciaNombre = readStringFromParcel(in);
		this.licenciaApellidos = readStringFromParcel(in);
		this.licenciaDni = readStringFromParcel(in);
		this.numero = readStringFromParcel(in);
		this.commercial = readStringFromParcel(in);
		// Passing EnvioPrice's class loader lets the Parcel find that class when it unmarshals the
		// nested object.
		this.envioPrice = (EnvioPrice) in.readParcelable(EnvioPrice.class.getClassLoader());
	}

	public final void setNombre(String nombre) {
		this.nombre = nombre;
	}

	// The query text is the literal prefix, then a name, ", " and the address, all URL-encoded as
	// UTF-8. The name is commercial when it is non-null, even if empty, then getNombreToShow, then
	// id. "@lat,lon" is added unencoded only when both coordinates are present, and "&z=18" always
	// follows. Example: commercial null, nombre "Sol", no address, 41.38 and 2.17 gives
	// q=Tienda+de+loter%C3%ADa+Sol%2C+@41.38,2.17&z=18.
	public final Intent getIntentToGmaps() {
		try {
			Intent intent;
			intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/?&q=" + URLEncoder.encode("Tienda de lotería " + (this.commercial != null ? this.commercial : (this.getNombreToShow() != null ? this.getNombreToShow() : this.id)) + ", " + (this.direccion != null ? this.direccion : ""), "UTF-8") + (this.latitud != null && this.longitud != null ? "@" + this.latitud + "," + this.longitud : "") + "&z=18"));
			return intent;
		} catch (UnsupportedEncodingException e) {
			// The JVM always supports UTF-8, so this branch is not expected to run. The throw
			// keyword in front only satisfies the compiler, because rethrow throws itself.
			throw rethrow(e);
		}
	}

	// Only the one listed id is replaced by another constant. Every other id, including null, is
	// returned unchanged.
	public final String getIntegrator() {
		String integratorId;
		if ("gadminCydabexGenerico".equals(this.id)) {
			integratorId = "112barcelona";
		} else {
			integratorId = this.id;
		}

		return integratorId;
	}

	// Returns the literal text "null" when there is no display name, so list adapters and logs
	// never get a null string.
	public String toString() {
		String nombreToShow = this.getNombreToShow();
		if (nombreToShow == null) {
			nombreToShow = "null";
		}

		return nombreToShow;
	}

	// Zero means the Parcel holds no file descriptors or other special objects.
	public int describeContents() {
		return 0;
	}

	// throws the checked exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates unchanged. The
		// RuntimeException return type is never produced; it only lets callers write "throw
		// rethrow(e)".
		throw (T) thrown;
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
