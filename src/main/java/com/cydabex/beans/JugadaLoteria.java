/*
 * Holds a lottery play being put together: a list of DecimoInfo entries keyed by number and admin
 * id, each with a quantity, plus flags and optional extras for the draw. Through addDecimo and
 * substractDecimo, getDecimoInfo keeps each number/admin pair to a single entry, and the counters
 * derive totals from that list. writeToParcel and readFromParcel copy a fixed subset of fields in
 * one shared order so the play can cross Android component boundaries, so the two methods must
 * change together.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.envios.EnvioCasaRequest;
import com.cydabex.beans.quadalio.RandomLoteria;

import java.util.ArrayList;
import java.util.List;

public class JugadaLoteria extends AbstractParcelable {

    /**
     * Recreates plays through the Parcel constructor, which only delegates to readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<JugadaLoteria>() {
        public JugadaLoteria createFromParcel(Parcel in) {
            return new JugadaLoteria(in);
        }

        public JugadaLoteria[] newArray(int size) {
            return new JugadaLoteria[size];
        }
    };

    private List<DecimoInfo> decimos = new ArrayList<DecimoInfo>();

    /**
     * Caracteristicas adicionales de la jugada
     */
    private Long sorteoId;
    private boolean aleatorio = false;
    private boolean confirmacion = false;
    private boolean almanaque = false;
    private boolean quickPlay = false;
    /**
     * Defaults to 30; only the getter and setter touch it here, and it is not written to the
     * parcel.
     */
    private int numLimitDecimos = 30;

    /**
     * comparticion, precioTotal and androidRegistrationId are not part of the parcel form, so a
     * play rebuilt from a parcel has them null.
     */
    private Comparticion comparticion;

    private Double precioTotal;

    private RandomLoteria randomLoteria;

    private String androidRegistrationId;

    private Long groupIdToSpoof;
    private boolean isSharedPromo;

    /**
     * Si se requiere que la loteria se envie a casa
     */
    private EnvioCasaRequest envioCasaRequest;

    public JugadaLoteria() {

    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads into the existing decimos list; the order here must match writeToParcel exactly:
        // list, sorteoId, four flags, groupIdToSpoof, isSharedPromo, then the two optional
        // objects.
        in.readTypedList(decimos, DecimoInfo.CREATOR);
        this.sorteoId = readLongFromParcel(in);
        aleatorio = readBooleanFromParcel(in);
        confirmacion = readBooleanFromParcel(in);
        almanaque = readBooleanFromParcel(in);
        quickPlay = readBooleanFromParcel(in);
        groupIdToSpoof = readLongFromParcel(in);
        isSharedPromo = readBooleanFromParcel(in);
        // Each optional object is preceded by a presence marker from writeObjectToParcel; when it
        // is absent the field keeps its current value, which is null for a freshly built play.
        boolean randomLoteriaPresent = isObjectPresent(in);
        if (randomLoteriaPresent) {
            randomLoteria = new RandomLoteria(in);
        }
        boolean envioCasaRequestPresent = isObjectPresent(in);
        if (envioCasaRequestPresent) {
            envioCasaRequest = new EnvioCasaRequest(in);
        }
    }

    public void addDecimo(String numero,
												final String adminId, Boolean reservation) {
        // Entries are matched on number and admin id; reservation and adminId are set only when
        // the entry is created, so later calls for the same pair leave its reservation flag
        // unchanged.
        DecimoInfo info = getDecimoInfo(numero, adminId);
        if (info == null) {
            info = new DecimoInfo(numero);
            info.setReservation(reservation);
            info.setAdminId(adminId);
            getDecimos().add(info);
        }
        // Runs for both new and existing entries; for example two calls with "12345" and admin "A"
        // leave one entry whose quantity has grown by two.
        info.setCantidad(info.getCantidad() + 1);
    }

    public DecimoInfo getDecimoInfo(String numero,
                                                final String adminId) {
        // Linear scan returning the first hit or null; two null admin ids count as equal, while a
        // null on only one side never matches.
        for (DecimoInfo info : decimos) {
            if (info.getNumero().equals(numero)
                    && ((info.getAdminId() == null && adminId == null)
                    || (info.getAdminId() != null && info
                    .getAdminId().equals(adminId)))) {
                return info;
            }
        }
        return null;
    }

    public int getNumApuestas() {
        int result = 0;
        // Sums quantities across entries: entries with quantities 2 and 3 give 5 bets, whereas
        // getNumDiferentesDecimos returns 2.
        for (DecimoInfo info : decimos) {
            result += info.getCantidad();
        }
        return result;
    }

    public int getNumDecimos(String numero,
                                         final String adminId) {
        DecimoInfo info = getDecimoInfo(numero, adminId);
        if (info != null) {
            return info.getCantidad();
        }

        // A pair not in the play counts as zero.
        return 0;
    }

    public void substractDecimo(String numero, final String adminId,
                                            Boolean reservation) {
        DecimoInfo info = getDecimoInfo(numero, adminId);
        // Subtracting a pair that is not in the play does nothing.
        if (info == null) {
            return;
        }
        info.setCantidad(info.getCantidad() - 1);
        // Drops the entry once its quantity reaches zero, so the list keeps no empty pairs and
        // getNumDiferentesDecimos stays accurate.
        if (info.getCantidad() == 0) {
            getDecimos().remove(info);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror readFromParcel field for field; a change on one side needs the same change
        // at the same position on the other.
        dest.writeTypedList(decimos);
        writeLongToParcel(dest, sorteoId);
        writeBooleanToParcel(dest, aleatorio);
        writeBooleanToParcel(dest, confirmacion);
        writeBooleanToParcel(dest, almanaque);
        writeBooleanToParcel(dest, quickPlay);
        writeLongToParcel(dest, groupIdToSpoof);
        writeBooleanToParcel(dest, isSharedPromo);
        writeObjectToParcel(dest, randomLoteria, flags);
        writeObjectToParcel(dest, envioCasaRequest, flags);
    }

    public JugadaLoteria(Parcel in) {
        readFromParcel(in);
    }

    public void cleanJuagada() {
        // Clears only the decimos; flags, sorteo id and optional objects remain.
        decimos.clear();
    }

    public String getAndroidRegistrationId() {
        return androidRegistrationId;
    }

    public Comparticion getComparticion() {
        return comparticion;
    }

    /**
     * Returns the live list, so callers adding to it directly bypass the merging done by
     * addDecimo.
     */
    public List<DecimoInfo> getDecimos() {
        return decimos;
    }

    public EnvioCasaRequest getEnvioCasaRequest() {
        return envioCasaRequest;
    }

    public Long getGroupIdToSpoof() {
        return groupIdToSpoof;
    }

    public int getNumDiferentesDecimos() {
        return getDecimos().size();
    }

    public int getNumLimitDecimos() {
        return numLimitDecimos;
    }

    public Double getPrecioTotal() {
        return precioTotal;
    }

    public RandomLoteria getRandomLoteria() {
        return randomLoteria;
    }

    public Long getSorteoId() {
        return sorteoId;
    }

    public boolean isAleatorio() {
        return aleatorio;
    }

    public boolean isAlmanaque() {
        return almanaque;
    }

    public boolean isConfirmacion() {
        return confirmacion;
    }

    public boolean isQuickPlay() {
        return quickPlay;
    }

    public boolean isSharedPromo() {
        return isSharedPromo;
    }

    public void setAleatorio(boolean aleatorio) {
        this.aleatorio = aleatorio;
    }

    public void setAlmanaque(boolean almanaque) {
        this.almanaque = almanaque;
    }

    public void setAndroidRegistrationId(String androidRegistrationId) {
        this.androidRegistrationId = androidRegistrationId;
    }

    public void setComparticion(Comparticion comparticion) {
        this.comparticion = comparticion;
    }

    public void setConfirmacion(boolean confirmacion) {
        this.confirmacion = confirmacion;
    }

    /**
     * Replaces the list reference; later addDecimo and substractDecimo calls change the list
     * passed in.
     */
    public void setDecimos(List<DecimoInfo> decimos) {
        this.decimos = decimos;
    }

    public void setEnvioCasaRequest(EnvioCasaRequest envioCasaRequest) {
        this.envioCasaRequest = envioCasaRequest;
    }

    public void setGroupIdToSpoof(Long groupIdToSpoof) {
        this.groupIdToSpoof = groupIdToSpoof;
    }

    public void setNumLimitDecimos(int numLimitDecimos) {
        this.numLimitDecimos = numLimitDecimos;
    }

    public void setPrecioTotal(Double precioTotal) {
        this.precioTotal = precioTotal;
    }

    public void setQuickPlay(boolean quickPlay) {
        this.quickPlay = quickPlay;
    }

    public void setRandomLoteria(RandomLoteria randomLoteria) {
        this.randomLoteria = randomLoteria;
    }

    public void setSharedPromo(boolean sharedPromo) {
        isSharedPromo = sharedPromo;
    }

    public void setSorteoId(Long sorteoId) {
        this.sorteoId = sorteoId;
    }
}
