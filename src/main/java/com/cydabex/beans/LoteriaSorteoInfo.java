/*
 * Carries the decimos available for one lottery draw, with stock and total counters and the
 * originating request, and can pick a random number from that stock. addDecimo and getDecimos
 * create the list on demand so callers never receive null. readFromParcel and writeToParcel copy
 * the fields in the same order for transfer between Android components.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LoteriaSorteoInfo extends AbstractParcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<LoteriaSorteoInfo>() {
        public LoteriaSorteoInfo createFromParcel(Parcel in) {
            return new LoteriaSorteoInfo(in);
        }

        public LoteriaSorteoInfo[] newArray(int size) {
            return new LoteriaSorteoInfo[size];
        }
    };

    public enum Status {
        OK, HTTP_ERROR, LOGIN_INCORRECT, MAINTENANCE_MODE, VERIFICATION_NEEDED
    }

    private int totalStockEnSorteo;
    private int totalDecimosEnSorteo;
    private int maxNumberResults;
    private SolicitudLoteria solicitudLoteria;

    /**
     * Can be set to null through setDecimos; addDecimo and getDecimos then recreate an empty list.
     */
    private List<DecimoInfo> decimos = new ArrayList<DecimoInfo>();

    public LoteriaSorteoInfo() {

    }

    public void addDecimo(DecimoInfo decimo) {
        if (decimos == null) {
            decimos = new ArrayList<DecimoInfo>();
        }
        this.decimos.add(decimo);
    }

    /**
     * Delegates with no admin filter.
     */
    public List<DecimoInfo> generateCombinacionAleatoria(int numDecimos) {
        return generateCombinacionAleatoria(numDecimos, null);
    }

    public List<DecimoInfo> getDecimos() {
        if (decimos == null) {
            decimos = new ArrayList<DecimoInfo>();
        }
        return decimos;
    }

    /**
     * Returns the largest single-entry quantity, or 0 when there are no decimos; for quantities 4,
     * 10 and 7 it returns 10.
     */
    public int getMaxCantidadDecimosPorNumero() {

        int maxCantidadDecimosPorNumero = 0;

        for (DecimoInfo decimoInfo : this.getDecimos()) {

            if (decimoInfo.getCantidad() > maxCantidadDecimosPorNumero) {
                maxCantidadDecimosPorNumero = decimoInfo.getCantidad();
            }
        }

        return maxCantidadDecimosPorNumero;
    }


    @Override
    public void readFromParcel(Parcel in) {
        // Field order must match writeToParcel: list, totalDecimosEnSorteo, totalStockEnSorteo,
        // maxNumberResults, then the optional request behind its presence marker.
        in.readTypedList(decimos, DecimoInfo.CREATOR);
        this.totalDecimosEnSorteo = readIntegerFromParcel(in);
        this.totalStockEnSorteo = readIntegerFromParcel(in);
        this.maxNumberResults = readIntegerFromParcel(in);
        if (isObjectPresent(in)) {
            solicitudLoteria = new SolicitudLoteria(in);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(decimos);
        writeIntegerToParcel(dest, totalDecimosEnSorteo);
        writeIntegerToParcel(dest, totalStockEnSorteo);
        writeIntegerToParcel(dest, maxNumberResults);
        writeObjectToParcel(dest, solicitudLoteria, flags);
    }

    public List<DecimoInfo> generateCombinacionAleatoria(int numDecimos,
                                                         final String adminId) {
        List<DecimoInfo> buffer = new ArrayList<DecimoInfo>();
        for (DecimoInfo info : getDecimos()) {
            // Keeps only entries with at least numDecimos units, narrowed to adminId when one is
            // given; asking for 3 with quantities 5, 2 and 3 keeps the first and last entries.
            if (info.getCantidad() >= numDecimos) {
                if (adminId == null
                        || info.getAdminId().equals(adminId)) {
                    buffer.add(info);
                }
            }
        }
        // An empty list signals that no number has enough stock.
        if (buffer.isEmpty()) {
            return buffer;
        }
        // Math.random is in [0,1), so the index falls in 0..size-1 and each candidate has an equal
        // chance.
        int aleatorio = (int) (Math.random() * buffer.size());
        DecimoInfo info = buffer.get(aleatorio);
        // Builds a fresh DecimoInfo instead of returning the stock entry, carrying the chosen
        // number and admin with quantity set to numDecimos, so the stock list is left untouched.
        DecimoInfo decimo = new DecimoInfo(info.getNumero());
        decimo.setAdminId(info.getAdminId());
        decimo.setCantidad(numDecimos);

        List<DecimoInfo> result = new ArrayList<DecimoInfo>();
        result.add(decimo);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LoteriaSorteoInfo(Parcel in) {
        readFromParcel(in);
    }

    public int getMaxNumberResults() {
        return maxNumberResults;
    }

    public SolicitudLoteria getSolicitudLoteria() {
        return solicitudLoteria;
    }

    public int getTotalDecimosEnSorteo() {
        return totalDecimosEnSorteo;
    }

    public int getTotalStockEnSorteo() {
        return totalStockEnSorteo;
    }

    public void setDecimos(List<DecimoInfo> decimos) {
        this.decimos = decimos;
    }

    public void setMaxNumberResults(int maxNumberResults) {
        this.maxNumberResults = maxNumberResults;
    }

    public void setSolicitudLoteria(SolicitudLoteria solicitudLoteria) {
        this.solicitudLoteria = solicitudLoteria;
    }

    public void setTotalDecimosEnSorteo(int totalDecimosEnSorteo) {
        this.totalDecimosEnSorteo = totalDecimosEnSorteo;
    }

    public void setTotalStockEnSorteo(int totalStockEnSorteo) {
        this.totalStockEnSorteo = totalStockEnSorteo;
    }

}
