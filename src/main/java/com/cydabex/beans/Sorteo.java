/*
 * Models one draw with its results, prize breakdown and display data, and moves it between Android
 * components as a Parcel. writeToParcel and readFromParcel walk the same long, fixed sequence of
 * values, so the two must change together. Nested Combinacion, TablaEscrutinio and SorteoUiInfo
 * objects are written through writeObjectToParcel and rebuilt on read only when isObjectPresent
 * reports them. Identity rests on id alone in both equals and hashCode. Several getters derive
 * display text from the raw fields: the name is re-cased, draw and round numbers lose leading
 * zeros, and refund numbers are padded or parsed into integers.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.juegos.descriptors.DescriptorInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Sorteo extends AbstractParcelable {

    private Long id;
    private String juego;
    private int juegoVersion = 0;
    private Date fecha;
    private String primerPremio;
    private String segundoPremio;
    private String tercerPremio;
    private String fraccion;
    private String serie;
    private String reintegros;
    private String combinacion;
    private String combinacionFormatted;
    private String complementario;
    private String reintegro;
    private Double bote;
    private Integer apuestasRecibidas;
    private Double recaudacion;
    private Double fondoParaBote;
    private Double totalPremios;
    private Combinacion combinacionObject;
    private TablaEscrutinio tablaEscrutinio;


    private String numSorteo;

    private String estrella1;
    private String estrella2;
    private String plenoAlQuince;

    private String numJornada;

    private String joker;
    private String logoUrl;

    private String nombre;
    private String imagenUrl;
    private Double precio;
    private Date fechaCierre;
    private Integer agruparBoletos;
    private SorteoUiInfo uiInfo;


    /**
     * Starts as an empty list, and the Parcel constructor relies on that. Field initializers run
     * before readFromParcel, and readTypedList fills this existing list in place rather than
     * assigning a new one.
     */
    private List<PremioResultado> premios = new ArrayList<>();



    /**
     * readFromParcel replaces this with a fresh list. resultInfoLines has no initializer and stays
     * null until it is read from a Parcel or set.
     */
    List<DescriptorInfo> resultInfo = new ArrayList<>();
    private List<ResultInfoLine> resultInfoLines;

    public Sorteo() {
    }

    /**
     * Strips every leading zero and returns the rest, so "0042" becomes "42". An all-zero value
     * such as "000" becomes the empty string, and null is returned as null.
     */
    private String formatNum(String number) {
        if(number == null)
            return null;

        while (number.startsWith("0")) {

            number = number.substring(1);
        }

        return number;
    }


    /**
     * Two draws are equal exactly when their ids are equal. Any two draws with a null id count as
     * equal, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sorteo)) return false;

        Sorteo sorteo = (Sorteo) o;

        return !(getId() != null ? !getId().equals(sorteo.getId()) : sorteo.getId() != null);

    }

    /**
     * Builds a title-cased display name from nombre, leaving "de" and "del" lower-case, then trims
     * or rewrites a few draw names. For example, "SORTEO DE LOTERIA NACIONAL" becomes "Sorteo de
     * Loteria Nacional", and the Nacional rule then leaves "Loteria Nacional". A null name returns
     * null.
     */
    public String getNombreFormatted(){
        String name = this.nombre;
        if(name != null){
            // Collapses runs of spaces by repeated replacing, so four spaces shrink to two and
            // then to one. This writes back to the nombre field itself, so getNombre and the next
            // writeToParcel see the collapsed text, while the re-cased result below is only
            // returned.
            while(this.nombre.indexOf("  ") >= 0)
                this.nombre = this.nombre.replace("  ", " ");

            // Splitting on single whitespace can yield empty words (leading whitespace, tabs or
            // newlines beside spaces, or an empty name); those are skipped.
            StringBuilder sb = new StringBuilder(this.nombre.length());
            String[] words = this.nombre.split("\\s"); // split on any single whitespace character
            for (int i=0; i < words.length; i++){
                if (words[i].isEmpty())
                    continue;
                if (sb.length() > 0)
                    sb.append(" ");

                // Lower-casing first makes the "de"/"del" check case-insensitive and leaves only
                // the first letter upper-case, so "NAVIDAD" becomes "Navidad".
                words[i] = words[i].toLowerCase();
                if(words[i].equals("de") || words[i].equals("del"))
                    sb.append(words[i]);
                else{
                    sb.append(Character.toUpperCase(words[i].charAt(0)));
                    sb.append(words[i].substring(1));
                }
            }

            name = sb.toString();

            // Removes every "Sorteo" in the name, not only a leading one. "Sorteo Extraordinario
            // Especial" becomes "Extraordinario Especial" after trim.
            if(name.contains("Especial"))
                name = name.replace("Sorteo", "").trim();

            if(name.contains("Nacional"))
                name = name.replace("Sorteo de", "").trim();

            // Only a name that is exactly "Navidad" is expanded to the full "Sorteo de Navidad".
            if(name.equals("Navidad"))
                name = "Sorteo de Navidad";
        }

        return name;
    }

    /**
     * Pads a one-character refund to two characters, so "7" becomes "07". Longer values, the empty
     * string and null are returned unchanged.
     */
    public String getReintegroFormatted(){
        String reintegroNum = this.reintegro;

        if(reintegroNum != null && reintegroNum.length() == 1){
            reintegroNum = "0" + reintegro;
        }

        return reintegroNum;
    }

    /**
     * Splits reintegros on single spaces and parses each piece, so "1 5" gives [1, 5]. A piece
     * that is not a number, including the empty piece left by two adjacent spaces, is logged and
     * skipped. Null or empty input gives an empty list.
     */
    public List<Integer> getReintegrosAsList(){
        List<Integer> reintegrosList = new ArrayList<Integer>();
        if(reintegros != null){
            if(reintegros.length() > 0){
                for (String reintegro : reintegros.split(" ")) {
                    try {
                        reintegrosList.add(Integer.parseInt(reintegro));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return reintegrosList;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel has no field
     * names and each read consumes the next value. Inserting, removing or reordering a line here
     * without the matching change in writeToParcel shifts every later field onto the wrong data,
     * including nested objects that read from the same Parcel.
     */
    @Override
    public void readFromParcel(Parcel in) {

        in.readTypedList(this.premios, PremioResultado.CREATOR);
        this.juego = readStringFromParcel(in);
        this.fecha = readDateFromParcel(in);
        this.primerPremio = readStringFromParcel(in);
        this.segundoPremio = readStringFromParcel(in);
        this.tercerPremio = readStringFromParcel(in);
        this.fraccion = readStringFromParcel(in);
        this.serie = readStringFromParcel(in);
        this.reintegros = readStringFromParcel(in);
        this.combinacion = readStringFromParcel(in);
        this.combinacionFormatted = readStringFromParcel(in);
        this.complementario = readStringFromParcel(in);
        this.reintegro = readStringFromParcel(in);
        this.apuestasRecibidas = readIntegerFromParcel(in);
        this.recaudacion = readDoubleFromParcel(in);
        this.fondoParaBote = readDoubleFromParcel(in);
        this.totalPremios = readDoubleFromParcel(in);
        this.estrella1 = readStringFromParcel(in);
        this.estrella2 = readStringFromParcel(in);
        this.plenoAlQuince = readStringFromParcel(in);
        this.joker = readStringFromParcel(in);
        this.nombre = readStringFromParcel(in);
        this.imagenUrl = readStringFromParcel(in);
        this.precio = readDoubleFromParcel(in);
        this.id = readLongFromParcel(in);
        // The presence check mirrors writeObjectToParcel, so combinacionObject stays null when
        // none was written. When one was written, the Combinacion constructor reads its own fields
        // from the current Parcel position.
        if (isObjectPresent(in))
            this.combinacionObject = new Combinacion(in);
        this.numSorteo = readStringFromParcel(in);
        if (isObjectPresent(in))
            this.tablaEscrutinio = new TablaEscrutinio(in);
        this.juegoVersion = readIntegerFromParcel(in);
        this.bote = readDoubleFromParcel(in);
        // Assigns a fresh list before filling it, so after this method resultInfo and
        // resultInfoLines are always non-null.
        in.readTypedList(this.resultInfo = new ArrayList<DescriptorInfo>(), DescriptorInfo.CREATOR);
        in.readTypedList(this.resultInfoLines = new ArrayList<ResultInfoLine>(), ResultInfoLine.CREATOR);
        this.logoUrl = readStringFromParcel(in);
        this.numJornada = readStringFromParcel(in);
        this.fechaCierre = readDateFromParcel(in);
        this.agruparBoletos = readIntegerFromParcel(in);
        if (isObjectPresent(in))
            this.uiInfo = new SorteoUiInfo(in);
    }

    /**
     * Defines the wire order that readFromParcel depends on, including when this Sorteo is nested
     * inside a SorteoBaseBean's Parcel. A new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.premios);
        writeStringToParcel(dest, this.juego);
        writeDateToParcel(dest, this.fecha);
        writeStringToParcel(dest, this.primerPremio);
        writeStringToParcel(dest, this.segundoPremio);
        writeStringToParcel(dest, this.tercerPremio);
        writeStringToParcel(dest, this.fraccion);
        writeStringToParcel(dest, this.serie);
        writeStringToParcel(dest, this.reintegros);
        writeStringToParcel(dest, this.combinacion);
        writeStringToParcel(dest, this.combinacionFormatted);
        writeStringToParcel(dest, this.complementario);
        writeStringToParcel(dest, this.reintegro);
        writeIntegerToParcel(dest, this.apuestasRecibidas);
        writeDoubleToParcel(dest, this.recaudacion);
        writeDoubleToParcel(dest, this.fondoParaBote);
        writeDoubleToParcel(dest, this.totalPremios);
        writeStringToParcel(dest, this.estrella1);
        writeStringToParcel(dest, this.estrella2);
        writeStringToParcel(dest, this.plenoAlQuince);
        writeStringToParcel(dest, this.joker);
        writeStringToParcel(dest, this.nombre);
        writeStringToParcel(dest, this.imagenUrl);
        writeDoubleToParcel(dest, this.precio);
        writeLongToParcel(dest, this.id);
        writeObjectToParcel(dest, this.combinacionObject, flags);
        writeStringToParcel(dest, this.numSorteo);
        writeObjectToParcel(dest,this.tablaEscrutinio, flags);
        writeIntegerToParcel(dest, this.juegoVersion);
        writeDoubleToParcel(dest, this.bote);
        dest.writeTypedList(this.resultInfo);
        dest.writeTypedList(resultInfoLines);
        writeStringToParcel(dest, this.logoUrl);
        writeStringToParcel(dest, this.numJornada);
        writeDateToParcel(dest, this.fechaCierre);
        writeIntegerToParcel(dest, this.agruparBoletos);
        writeObjectToParcel(dest, this.uiInfo, flags);

    }
    /**
     * Android looks up this static field to rebuild Sorteo instances from a Parcel, for example
     * when one arrives in an Intent or Bundle. Both methods only delegate to the Parcel
     * constructor and to array allocation.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Sorteo createFromParcel(Parcel in) {
            return new Sorteo(in);
        }

        public Sorteo[] newArray(int size) {
            return new Sorteo[size];
        }
    };


    public Sorteo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reports no special contents such as file descriptors in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Hashes on id alone so it agrees with equals. Every draw with a null id hashes to 0, so
     * several unsaved draws put in one HashSet, being equal, collapse to a single entry.
     */
    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }

    /**
     * A draw counts as finished once it has at least one prize result. A null or empty premios
     * list means it is not finished.
     */
    public boolean isFinalizado() {
        return getPremios() != null && getPremios().size() > 0;
    }

    /**
     * Compares juego, case-sensitively, against three fixed game codes. No other field affects the
     * answer.
     */
    public boolean isLoteria() {
        return juego.equals("LOTERIA_NACIONAL") || juego.equals("LOTERIA_NAVIDAD") || juego.equals("LOTERIA_NINYO");
    }

    public Integer getAgruparBoletos() {
        return agruparBoletos;
    }

    public Integer getApuestasRecibidas() {
        return apuestasRecibidas;
    }

    public Double getBote() {
        return bote;
    }

    public String getCombinacion() {
        return combinacion;
    }

    public String getCombinacionFormatted() {
        return combinacionFormatted;
    }

    public Combinacion getCombinacionObject() {
        return combinacionObject;
    }

    public String getComplementario() {
        return complementario;
    }

    public String getEstrella1() {
        return estrella1;
    }

    public String getEstrella2() {
        return estrella2;
    }

    public Date getFecha() {
        return fecha;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public Double getFondoParaBote() {
        return fondoParaBote;
    }

    public String getFraccion() {
        return fraccion;
    }

    public Long getId() {
        return id;
    }

    public String getImagenUrl() {
        return imagenUrl;
    }

    public String getJoker() {
        return joker;
    }

    public String getJuego() {
        return juego;
    }

    public int getJuegoVersion() {
        return juegoVersion;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Returns the round number without leading zeros, so a stored "05" comes back as "5". The
     * field itself and the Parcel keep the raw text.
     */
    public String getNumJornada() {
        return formatNum(numJornada);
    }

    /**
     * Applies the same stripping to numSorteo, so "012" returns "12".
     */
    public String getNumSorteo() {
        return formatNum(numSorteo);
    }

    public String getPlenoAlQuince() {
        return plenoAlQuince;
    }

    public Double getPrecio() {
        return precio;
    }

    public List<PremioResultado> getPremios() {
        return premios;
    }

    public String getPrimerPremio() {
        return primerPremio;
    }

    public Double getRecaudacion() {
        return recaudacion;
    }

    public String getReintegro() {
        return reintegro;
    }

    public String getReintegros() {
        return reintegros;
    }

    public List<DescriptorInfo> getResultInfo() {
        return resultInfo;
    }

    public List<ResultInfoLine> getResultInfoLines() {
        return resultInfoLines;
    }

    public String getSegundoPremio() {
        return segundoPremio;
    }

    public String getSerie() {
        return serie;
    }

    public TablaEscrutinio getTablaEscrutinio() {
        return tablaEscrutinio;
    }

    public String getTercerPremio() {
        return tercerPremio;
    }

    public Double getTotalPremios() {
        return totalPremios;
    }

    public SorteoUiInfo getUiInfo() {
        return uiInfo;
    }

    public void setAgruparBoletos(Integer agruparBoletos) {
        this.agruparBoletos = agruparBoletos;
    }

    public void setApuestasRecibidas(Integer apuestasRecibidas) {
        this.apuestasRecibidas = apuestasRecibidas;
    }

    public void setBote(Double bote) {
        this.bote = bote;
    }

    public void setCombinacion(String combinacion) {
        this.combinacion = combinacion;
    }

    public void setCombinacionFormatted(String combinacionFormatted) {
        this.combinacionFormatted = combinacionFormatted;
    }

    public void setCombinacionObject(Combinacion combinacionObject) {
        this.combinacionObject = combinacionObject;
    }

    public void setComplementario(String complementario) {
        this.complementario = complementario;
    }

    public void setEstrella1(String estrella1) {
        this.estrella1 = estrella1;
    }

    public void setEstrella2(String estrella2) {
        this.estrella2 = estrella2;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public void setFondoParaBote(Double fondoParaBote) {
        this.fondoParaBote = fondoParaBote;
    }

    public void setFraccion(String fraccion) {
        this.fraccion = fraccion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImagenUrl(String imagenUrl) {
        this.imagenUrl = imagenUrl;
    }

    public void setJoker(String joker) {
        this.joker = joker;
    }

    public void setJuego(String juego) {
        this.juego = juego;
    }

    public void setJuegoVersion(int juegoVersion) {
        this.juegoVersion = juegoVersion;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNumJornada(String numJornada) {
        this.numJornada = numJornada;
    }

    public void setNumSorteo(String numSorteo) {
        this.numSorteo = numSorteo;
    }

    public void setPlenoAlQuince(String plenoAlQuince) {
        this.plenoAlQuince = plenoAlQuince;
    }

    public void setPrecio(Double precio) {
        this.precio = precio;
    }

    /**
     * Stores the given reference as it is. isFinalizado then reflects whatever list is held, and a
     * null list also counts as not finished.
     */
    public void setPremios(List<PremioResultado> premios) {
        this.premios = premios;
    }

    public void setPrimerPremio(String primerPremio) {
        this.primerPremio = primerPremio;
    }

    public void setRecaudacion(Double recaudacion) {
        this.recaudacion = recaudacion;
    }

    public void setReintegro(String reintegro) {
        this.reintegro = reintegro;
    }

    public void setReintegros(String reintegros) {
        this.reintegros = reintegros;
    }

    public void setResultInfo(List<DescriptorInfo> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultInfoLines(List<ResultInfoLine> resultInfoLines) {
        this.resultInfoLines = resultInfoLines;
    }

    public void setSegundoPremio(String segundoPremio) {
        this.segundoPremio = segundoPremio;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setTablaEscrutinio(TablaEscrutinio tablaEscrutinio) {
        this.tablaEscrutinio = tablaEscrutinio;
    }

    public void setTercerPremio(String tercerPremio) {
        this.tercerPremio = tercerPremio;
    }

    public void setTotalPremios(Double totalPremios) {
        this.totalPremios = totalPremios;
    }
}
