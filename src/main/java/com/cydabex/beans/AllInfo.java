/*
 * Holds one snapshot of a user's data: tickets, subscriptions, upcoming and past draws, account
 * movements, messages, groups, game descriptors, payout requests and configuration values, and
 * carries it between Android components through a Parcel. The addBoletos, addMovimientos and
 * addResultados methods append a further page by building a new list and swapping it in, while the
 * hasMore methods compare the loaded count with a stored total. Query methods filter the stored
 * lists by game, group, state or id. getResultados also prunes results of games hidden in the
 * user's state, using a game-to-descriptor map it builds once from genericDescriptors.
 * readFromParcel must read values in exactly the order writeToParcel writes them.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.descriptors.GenericDescriptorsHelper;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.quadalio.SyrelixInfo;

import app.services.BoletoFilters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import preferences.PreferencesService;

public class AllInfo extends AbstractParcelable {

    public static final int MINUTES_BEFORE_CLOSE_SORTEO = 60;
    /**
     * Starts as an empty list, so getBannerList is non-null until a caller sets null explicitly;
     * readFromParcel also replaces it with a fresh list.
     */
    private List<MensajeBanner> bannerList = new ArrayList<MensajeBanner>();
    /**
     * Replaced by a new list whenever a page is added or a ticket is removed, so a reference
     * fetched earlier from getBoletos can go stale.
     */
    private List<Boleto> boletos;
    private Integer news;
    private List<Abono> abonos;
    private AbonosNotExecutedCached abonosNotExecutedCached;
    private List<ProximoSorteo> proximosSorteos;
    private List<Sorteo> resultados;
    private List<Movimiento> movimientos;
    private List<Mensaje> mensajes;
    private List<Frase> frases;
    private List<Relation> amigos;
    /**
     * Ids of tickets reported as deleted; starts empty rather than null.
     */
    private List<Long> boletosDeleted = new ArrayList<Long>();
    /**
     * This list and the next two are never reassigned by readFromParcel, which reads into them
     * directly, so they must be non-null before parcel reading starts; the field initializers
     * ensure this when the Parcel constructor runs.
     */
    private List<WithdrawalRequestDto> pendingWithdrawals = new ArrayList<WithdrawalRequestDto>();
    private List<WithdrawalRequestDto> failedWithdrawalsToShow = new ArrayList<WithdrawalRequestDto>();
    private List<BoletoCancelled> boletosCancelled = new ArrayList<BoletoCancelled>();
    private List<GroupClosedMX> onGroupClosed = new ArrayList<>();

    private UserInfo userInfo;

    private Autocontrol autocontrol;

    private List<UnfinishedPlay> unfinishedPlays;
    /**
     * Total counts that the hasMore methods compare against the number of loaded items; for
     * example, totalBoletos 25 with 10 loaded means more pages remain.
     */
    private int totalBoletos;
    private int totalMovimientos;
    private int totalResultados;

    private GameDescriptors gameDescriptors;

    private List<GenericBelreRex> genericDescriptors;
    /**
     * Lazily built cache keyed by game name; getResultados fills it on first need, and nothing in
     * the class clears it afterwards.
     */
    private Map<String,GenericBelreRex> descriptorsByGame;


    private EndPointInfo endpoint;


    private Date fechaAllInfo;
    private AndroidMinVersion androidMinVersion;
    private AndroidMinVersion androidLiteMinVersion;
    private AndroidMinVersion androidHuaweiMinVersion;
    private AndroidMinVersion androidGplayMinVersion;

    /**
     * Read through getPrecioEnvioAdministracion, which substitutes 7 when this is null.
     */
    private Double precioEnvioAdministracion;
    private Double precioEnvioAdministracionExtra;

    private Integer maxNumQuadalioToPlay;

    private List<SyrelixInfo> groupQuadalio;
    private List<GroupInfo> groups;

    private Preferences preferences;
    private Mensaje mensajeBanner;
    private Mensaje mensajePromo;

    private Integer sponsorAchieved;

    public AllInfo(){

    }

    /**
     * Indexes genericDescriptors by their game name; when two descriptors share a name, the later
     * one in the list overwrites the earlier one.
     */
    private Map<String,GenericBelreRex> initializeDescriptorsByGame(){
        Map<String,GenericBelreRex> map = new HashMap<>();

        for(GenericBelreRex belreRex:genericDescriptors){
            map.put(belreRex.getJuego(),belreRex);
        }

        return map;
    }


    /**
     * Copies the current tickets, appends the new ones after them in their given order, and swaps
     * the copy in. Existing items stay first, so a page loaded later lands at the end.
     */
    public void addBoletos(List<Boleto> newBoletos){
        List<Boleto> boletos = new ArrayList<Boleto>(getBoletos());
        for(Boleto b:newBoletos){
            boletos.add(b);
        }
        setBoletos(boletos);
    }

    /**
     * Same copy-append-swap pattern as addBoletos, applied to account movements.
     */
    public void addMovimientos(List<Movimiento> newMovimientos){
        List<Movimiento> movimientos = new ArrayList<Movimiento>(getMovimientos());
        for(Movimiento m:newMovimientos){
            movimientos.add(m);
        }
        setMovimientos(movimientos);
    }

    /**
     * Same copy-append-swap pattern, applied to results; getResultados runs its state filter on
     * the copy, so hidden games may be dropped from it before it is stored.
     */
    public void addResultados(List<Sorteo> newResultados){
        List<Sorteo> resultados = new ArrayList<Sorteo>(getResultados());
        for(Sorteo r:newResultados){
            resultados.add(r);
        }
        setResultados(resultados);
    }

    /**
     * Keeps only tickets whose id is absent from the given list, then replaces the field with the
     * survivors. If no tickets are loaded it does nothing, and the boletosDeleted field itself is
     * not touched.
     */
    public void deleteBoletos(List<Long> boletosDeleted) {
        if(boletos !=null){
            List<Boleto> boletosNotRemoved = new ArrayList<Boleto>();
            for(Boleto b: boletos){
                Long id = b.getId();
                if(!boletosDeleted.contains(id)){
                    boletosNotRemoved.add(b);
                }
            }
            boletos = boletosNotRemoved;
        }
    }

    /**
     * Returns a sorted copy, newest creation date first, so the stored list keeps its order; for
     * example, abonos created on day 3 and day 7 come back as day 7, then day 3.
     */
    public List<Abono> getAbonosPorFecha() {
        List<Abono> abonos = new ArrayList<Abono>();
        abonos.addAll(getAbonos());
        Collections.sort(abonos,new Comparator<Abono>() {
            @Override
            public int compare(Abono abono1, Abono abono2) {
                return abono2.getFechaCreacion().compareTo(abono1.getFechaCreacion());
            }
        });
        return abonos;
    }

    /**
     * Counts tickets that BoletoFilters returns for the group under the PROXIMOS filter, then
     * re-checks the group id and counts only those with no prize set. A group with a null id
     * always yields 0.
     */
    public int getActiveBoletosOfGroup(GroupInfoBase groupInfo) {
        int count = 0;

        for (Boleto boleto : BoletoFilters.filterWithGroup(getBoletos(), new FilterDescriptor(Filtro.PROXIMOS), groupInfo)) {
            if(groupInfo.getId() != null && groupInfo.getId().equals(boleto.getGroupId())){
                if(boleto.getPremio() == null){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Linear scan returning the first ticket with an equal id; a null id short-circuits to null
     * without touching the list.
     */
    public Boleto getBoleto(Long boletoId) {
        if (boletoId == null) {
            return null;
        }
        for (Boleto boleto : getBoletos()) {
            if (boletoId.equals(boleto.getId())) {
                return boleto;
            }
        }
        return null;
    }

    /**
     * Collects the group's tickets in stored order, with no filter on status or prize; the group's
     * id must be non-null because equals is called on it.
     */
    public List<Boleto> getBoletosOfGroup(GroupInfoBase groupInfo) {
        List<Boleto> boletos = new ArrayList<Boleto>();

        for (Boleto boleto : getBoletos()) {
            if (groupInfo.getId().equals(boleto.getGroupId())) {
                boletos.add(boleto);
            }
        }

        return boletos;
    }

    /**
     * Returns null when no groups are loaded or none matches; the comparison calls equals on each
     * group's id, so every loaded group needs an id.
     */
    public GroupInfo getGroupById(Long id) {

        if(groups == null){
            return null;
        }

        for (GroupInfo g : getGroups()) {
            if (g.getId().equals(id)) {
                return g;
            }
        }
        return null;
    }



    /**
     * Hands back a new empty list when nothing is loaded, so anything added to that result is not
     * stored in this object.
     */
    public List<SyrelixInfo> getGroupQuadalio() {
        if(groupQuadalio == null){
            return new ArrayList<SyrelixInfo>();
        }
        return groupQuadalio;
    }

    /**
     * Returns an empty list when the group or the quadalio list is missing. Every syrelix must have a
     * non-null group id.
     */
    public List<SyrelixInfo> getQuadalioForGroup(GroupInfoBase groupInfo) {
        List<SyrelixInfo> quadalioVisibles = new ArrayList<SyrelixInfo>();
        if(groupInfo != null && groupQuadalio != null) {
            for (SyrelixInfo p : groupQuadalio) {
                if (p.getSyrelixGroupId().equals(groupInfo.getId())) {
                    quadalioVisibles.add(p);
                }
            }
            return quadalioVisibles;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Falls back to 7 only when the value is null; a stored 0 is returned as 0.
     */
    public Double getPrecioEnvioAdministracion() {
        if(precioEnvioAdministracion == null){
            return 7d;
        }
        return precioEnvioAdministracion;
    }

    /**
     * Linear scan over upcoming draws returning the first with an equal draw id, or null when none
     * matches.
     */
    public ProximoSorteo getProximoSorteoBySorteoId(Long idSorteo){
        for(ProximoSorteo p:proximosSorteos){
            if(p.getSorteoId().equals(idSorteo)){
                return p;
            }
        }
        return null;
    }

    /**
     * Passing no preferences means allowClosed is false, so draws with a closed administracion are
     * always left out.
     */
    public List<ProximoSorteo> getProximosSorteosAbiertosPorFecha(String juego) {
        return getProximosSorteosAbiertosPorFecha(juego,null);
    }

    /**
     * Keeps draws of the given game whose administracion is open, or all draws of the game when
     * the preferences allow entering closed ones. Order follows getProximosSorteosPorFecha, which
     * is the stored order.
     */
    public List<ProximoSorteo> getProximosSorteosAbiertosPorFecha(String juego,PreferencesService preferencesService) {
        List<ProximoSorteo> proximosSorteos = new ArrayList<ProximoSorteo>();
        List<ProximoSorteo> proximosSorteosCopy = getProximosSorteosPorFecha();

        boolean allowClosed = preferencesService != null && preferencesService.isAllowEnterClosedEnabled();
        for (ProximoSorteo s : proximosSorteosCopy) {
            if (s.getJuego().equals(juego) && (!s.isAdministracionCerrada() || (allowClosed))) {
                proximosSorteos.add(s);
            }
        }
        return proximosSorteos;
    }

    /**
     * Like the open-draw filter, but the excluded case is reserve mode instead of a closed
     * administracion; the same preference flag lets reserve-mode draws through.
     */
    public List<ProximoSorteo> getProximosSorteosAbiertosYReservasPorFecha(String juego,PreferencesService preferencesService) {
        boolean allowClosed = preferencesService != null && preferencesService.isAllowEnterClosedEnabled();
        List<ProximoSorteo> proximosSorteos = new ArrayList<ProximoSorteo>();
        List<ProximoSorteo> proximosSorteosCopy = getProximosSorteosPorFecha();
        for (ProximoSorteo s : proximosSorteosCopy) {
            if (s.getJuego().equals(juego) && (!s.isModoReserva() || (allowClosed))) {
                proximosSorteos.add(s);
            }
        }
        return proximosSorteos;
    }

    /**
     * Skips draws already celebrated and draws whose showInMain is explicitly false; a null
     * showInMain counts as shown. Despite the copy-like local name, it iterates the stored list
     * directly and builds a new result.
     */
    public List<ProximoSorteo> getProximosSorteosNoCelebrated() {
        List<ProximoSorteo> proximosSorteosCopy = getProximosSorteos();
        List<ProximoSorteo> result = new ArrayList<>();
        for(ProximoSorteo s:proximosSorteosCopy){
            if(s.isAlreadyCelebrated() || (s.getShowInMain() != null && !s.getShowInMain())){
                continue;
            }
            result.add(s);
        }
        return result;
    }

    /**
     * Returns a shallow copy in the stored order; the copy does no sorting of its own.
     */
    public List<ProximoSorteo> getProximosSorteosPorFecha() {
        List<ProximoSorteo> proximosSorteos = new ArrayList<ProximoSorteo>();
        proximosSorteos.addAll(getProximosSorteos());
        return proximosSorteos;
    }

    /**
     * The user's state code is passed only when user info and its extra are present, otherwise
     * null. endpoint must be set before this is called, because isUsa is called on it directly.
     */
    public List<ProximoSorteo> getProximosSorteosShowInMainPorFecha(PreferencesService preferencesService) {
        String userState = null;
        if(userInfo != null && userInfo.getExtra() != null){
            userState = userInfo.getExtra().getUserStateCode();
        }

        return GenericDescriptorsHelper.filterProximoSorteoToShowinMain(this,proximosSorteos, preferencesService, userState, endpoint.isUsa());

    }

    /**
     * Linear scan over the stored results, without the state pruning that getResultados applies.
     */
    public Sorteo getResultadoBySorteoId(Long idSorteo) {
        for (Sorteo s : resultados) {
            if (s.getId().equals(idSorteo)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Pruning runs only when results, user info, its extra and a state code are all present;
     * otherwise the list is returned untouched.
     */
    public List<Sorteo> getResultados() {
        if(resultados!=null && userInfo !=null && userInfo.getExtra() !=null && userInfo.getExtra().getUserStateCode() !=null) {

            if(descriptorsByGame == null){
                descriptorsByGame = initializeDescriptorsByGame();
            }
            // Drop results of games that are not visible in the user's state
            Iterator<Sorteo> iterator = resultados.listIterator();
            while (iterator.hasNext()) {
                Sorteo sorteo = iterator.next();

                GenericBelreRex descriptor = descriptorsByGame.get(sorteo.getJuego());
                if(descriptor !=null && !descriptor.getVisibleOnStates().contains(userInfo.getExtra().getUserStateCode())){
                    iterator.remove();
                }
            }
        }
        return resultados;
    }

    public boolean hasMoreBoletos() {
        return totalBoletos > getBoletos().size();
    }

    public boolean hasMoreMovimientos() {
        return totalMovimientos > getMovimientos().size();
    }

    /**
     * Calls getResultados, so checking for more pages also triggers the state pruning and compares
     * the total against the pruned count.
     */
    public boolean hasMoreResultados() {
        return totalResultados > getResultados().size();
    }

    public boolean hasPendingNews() {
        // Null and values of 0 or below both count as no pending news.
        return news != null && news > 0;
    }

    public boolean hasPendingNotifications() {
        return hasPendingNews() || hasPendingSponsorNotifications();
    }

    public boolean hasPendingSponsorNotifications() {
        return sponsorAchieved != null && sponsorAchieved > 0;
    }

    public boolean isUserLogin() {
        return userInfo != null;
    }

    /**
     * Removes the first element equal to the ticket by equals, on a copy that then replaces the
     * field; the return value reports whether anything matched.
     */
    public boolean removeBoleto(Boleto boleto) {
        List<Boleto> boletos =   new ArrayList<Boleto>(getBoletos());
        boolean removed = boletos.remove(boleto);
        setBoletos(boletos);
        return removed;
    }



    /**
     * Replaces, in place in the stored list, the first ticket with the same id; when none matches
     * the list is unchanged. Every stored ticket needs a non-null id, since equals is called on
     * it.
     */
    public void updateBoletoInfo(Boleto boleto) {
        for (int i = 0; i < getBoletos().size(); i++) {
            Boleto b = getBoletos().get(i);
            if (b.getId().equals(boleto.getId())) {
                getBoletos().set(i, boleto);
                break;
            }
        }
    }

    /**
     * Resolves the descriptor from the draw's game and game version through
     * GenericDescriptorsHelper, which receives this object as its source of descriptors.
     */
    public GenericBelreRex obtainGenericBelreRex(Sorteo sorteo){
        return GenericDescriptorsHelper.obtainDescriptorForJuegoAndVersion(this,sorteo.getJuego(),sorteo.getJuegoVersion());
    }

    public GenericBelreRex obtainGenericBelreRex(ProximoSorteo p){
        return GenericDescriptorsHelper.obtainDescriptorForJuegoAndVersion(this,p.getJuego(),p.getJuegoVersion());
    }


    /**
     * Sums both counts when both are positive, otherwise returns the positive one, and null when
     * neither is; for example, news 2 and sponsorAchieved 3 give 5, while news 0 and
     * sponsorAchieved 3 give 3.
     */
    public Integer obtainPendingNotifications() {
        if(hasPendingNotifications()){
            if(hasPendingNews() && hasPendingSponsorNotifications()){
                return sponsorAchieved + news;
            }else if(hasPendingNews()){
                return news;
            }else{
                return sponsorAchieved;
            }
        }else{
            return null;
        }
    }

    public List<Abono> getAbonos() {
        return abonos;
    }

    public void setAbonos(List<Abono> abonos) {
        this.abonos = abonos;
    }

    public AbonosNotExecutedCached getAbonosNotExecutedCached() {
        return abonosNotExecutedCached;
    }

    public void setAbonosNotExecutedCached(AbonosNotExecutedCached abonosNotExecutedCached) {
        this.abonosNotExecutedCached = abonosNotExecutedCached;
    }

    public List<Relation> getAmigos() {
        return amigos;
    }

    public void setAmigos(List<Relation> amigos) {
        this.amigos = amigos;
    }

    public AndroidMinVersion getAndroidGplayMinVersion() {
        return androidGplayMinVersion;
    }

    public void setAndroidGplayMinVersion(AndroidMinVersion androidGplayMinVersion) {
        this.androidGplayMinVersion = androidGplayMinVersion;
    }

    public AndroidMinVersion getAndroidHuaweiMinVersion() {
        return androidHuaweiMinVersion;
    }

    public void setAndroidHuaweiMinVersion(AndroidMinVersion androidHuaweiMinVersion) {
        this.androidHuaweiMinVersion = androidHuaweiMinVersion;
    }

    public AndroidMinVersion getAndroidLiteMinVersion() {
        return androidLiteMinVersion;
    }

    public void setAndroidLiteMinVersion(AndroidMinVersion androidLiteMinVersion) {
        this.androidLiteMinVersion = androidLiteMinVersion;
    }

    public AndroidMinVersion getAndroidMinVersion() {
        return androidMinVersion;
    }

    public void setAndroidMinVersion(AndroidMinVersion androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public Autocontrol getAutocontrol() {
        return autocontrol;
    }

    public void setAutocontrol(Autocontrol autocontrol) {
        this.autocontrol = autocontrol;
    }

    public List<MensajeBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<MensajeBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Boleto> getBoletos() {
        return boletos;
    }

    public void setBoletos(List<Boleto> boletos) {
        this.boletos = boletos;
    }

    public List<BoletoCancelled> getBoletosCancelled() {
        return boletosCancelled;
    }

    public void setBoletosCancelled(List<BoletoCancelled> boletosCancelled) {
        this.boletosCancelled = boletosCancelled;
    }

    public List<Long> getBoletosDeleted() {
        return boletosDeleted;
    }

    public void setBoletosDeleted(List<Long> boletosDeleted) {
        this.boletosDeleted = boletosDeleted;
    }

    /**
     * The getter and setter spell the name differently (getEndPoint versus setEndpoint), so
     * callers must use each as it stands.
     */
    public EndPointInfo getEndPoint() {
        return endpoint;
    }

    public void setEndpoint(EndPointInfo endpoint) {
        this.endpoint = endpoint;
    }

    public List<WithdrawalRequestDto> getFailedWithdrawalsToShow() {
        return failedWithdrawalsToShow;
    }

    public void setFailedWithdrawalsToShow(List<WithdrawalRequestDto> failedWithdrawalsToShow) {
        this.failedWithdrawalsToShow = failedWithdrawalsToShow;
    }

    public Date getFechaAllInfo() {
        return fechaAllInfo;
    }

    public void setFechaAllInfo(Date fechaAllInfo) {
        this.fechaAllInfo = fechaAllInfo;
    }

    public List<Frase> getFrases() {
        return frases;
    }

    public void setFrases(List<Frase> frases) {
        this.frases = frases;
    }

    public GameDescriptors getGameDescriptors() {
        return gameDescriptors;
    }

    public void setGameDescriptors(GameDescriptors gameDescriptors) {
        this.gameDescriptors = gameDescriptors;
    }

    public List<GenericBelreRex> getGenericDescriptors() {
        return genericDescriptors;
    }

    public void setGenericDescriptors(List<GenericBelreRex> genericDescriptors) {
        this.genericDescriptors = genericDescriptors;
    }

    public List<GroupInfo> getGroups() {
        return groups;
    }

    public void setGroupQuadalio(List<SyrelixInfo> groupQuadalio) {
        this.groupQuadalio = groupQuadalio;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    public Integer getMaxNumQuadalioToPlay() {
        return maxNumQuadalioToPlay;
    }

    public void setMaxNumQuadalioToPlay(Integer maxNumQuadalioToPlay) {
        this.maxNumQuadalioToPlay = maxNumQuadalioToPlay;
    }

    public Mensaje getMensajeBanner() {
        return mensajeBanner;
    }

    public void setMensajeBanner(Mensaje mensajeBanner) {
        this.mensajeBanner = mensajeBanner;
    }

    public Mensaje getMensajePromo() {
        return mensajePromo;
    }

    public void setMensajePromo(Mensaje mensajePromo) {
        this.mensajePromo = mensajePromo;
    }

    public List<Mensaje> getMensajes() {
        return mensajes;
    }

    public void setMensajes(List<Mensaje> mensajes) {
        this.mensajes = mensajes;
    }

    public List<Movimiento> getMovimientos() {
        return movimientos;
    }

    public void setMovimientos(List<Movimiento> movimientos) {
        this.movimientos = movimientos;
    }

    public Integer getNews() {
        return news;
    }

    public void setNews(Integer news) {
        this.news = news;
    }

    /**
     * Backed by the onGroupClosed field, which starts as an empty list.
     */
    public List<GroupClosedMX> getOnGroupClosedMX() {
        return onGroupClosed;
    }

    public void setOnGroupClosedMX(List<GroupClosedMX> groupsHasCloses) {
        this.onGroupClosed = groupsHasCloses;
    }

    public List<WithdrawalRequestDto> getPendingWithdrawals() {
        return pendingWithdrawals;
    }

    public void setPendingWithdrawals(List<WithdrawalRequestDto> pendingWithdrawals) {
        this.pendingWithdrawals = pendingWithdrawals;
    }

    public Double getPrecioEnvioAdministracionExtra() {
        return precioEnvioAdministracionExtra;
    }

    public void setPrecioEnvioAdministracion(Double precioEnvioAdministracion) {
        this.precioEnvioAdministracion = precioEnvioAdministracion;
    }

    public void setPrecioEnvioAdministracionExtra(Double precioEnvioAdministracionExtra) {
        this.precioEnvioAdministracionExtra = precioEnvioAdministracionExtra;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public List<ProximoSorteo> getProximosSorteos() {
        return proximosSorteos;
    }

    public void setProximosSorteos(List<ProximoSorteo> proximosSorteos) {
        this.proximosSorteos = proximosSorteos;
    }

    public void setResultados(List<Sorteo> resultados) {
        this.resultados = resultados;
    }

    public Integer getSponsorAchieved() {
        return sponsorAchieved;
    }

    public void setSponsorAchieved(Integer sponsorAchieved) {
        this.sponsorAchieved = sponsorAchieved;
    }

    public int getTotalBoletos() {
        return totalBoletos;
    }

    public void setTotalBoletos(int totalBoletos) {
        this.totalBoletos = totalBoletos;
    }

    public int getTotalMovimientos() {
        return totalMovimientos;
    }

    public void setTotalMovimientos(int totalMovimientos) {
        this.totalMovimientos = totalMovimientos;
    }

    public int getTotalResultados() {
        return totalResultados;
    }

    public void setTotalResultados(int totalResultados) {
        this.totalResultados = totalResultados;
    }

    public List<UnfinishedPlay> getUnfinishedPlays() {
        return unfinishedPlays;
    }

    public void setUnfinishedPlays(List<UnfinishedPlay> unfinishedPlays) {
        this.unfinishedPlays = unfinishedPlays;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Includes only tickets, their total, upcoming draws, results and user info; every other
        // field is left out.
        return "AllInfo{" +
                "boletos=" + boletos +
                ", totalBoletos=" + totalBoletos +
                ", proximosSorteos=" + proximosSorteos +
                ", resultados=" + resultados +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Parcelable creator that rebuilds an instance through the Parcel constructor, so field
     * initializers run before readFromParcel.
     */
    public static final Parcelable.Creator<AllInfo> CREATOR = new Parcelable.Creator<AllInfo>() {
        @Override
        public AllInfo createFromParcel(Parcel in) {
            return new AllInfo(in);
        }

        @Override
        public AllInfo[] newArray(int size) {
            return new AllInfo[size];
        }
    };

    public AllInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Each list is first replaced with an empty one and then filled by readTypedList with the
        // matching CREATOR, so the order of these reads must mirror writeToParcel.
        boletos = new ArrayList<Boleto>();
        in.readTypedList(getBoletos(), Boleto.CREATOR);
        abonos = new ArrayList<Abono>();
        in.readTypedList(getAbonos(), Abono.CREATOR);
        proximosSorteos = new ArrayList<ProximoSorteo>();
        in.readTypedList(getProximosSorteos(), ProximoSorteo.CREATOR);
        resultados = new ArrayList<Sorteo>();
        in.readTypedList(getResultados(), Sorteo.CREATOR);
        movimientos = new ArrayList<Movimiento>();
        in.readTypedList(getMovimientos(), Movimiento.CREATOR);
        mensajes = new ArrayList<Mensaje>();
        in.readTypedList(getMensajes(), Mensaje.CREATOR);
        frases = new ArrayList<Frase>();
        in.readTypedList(getFrases(), Frase.CREATOR);
        amigos = new ArrayList<Relation>();
        in.readTypedList(getAmigos(), Relation.CREATOR);

        // The three totals are read through the nullable-integer helper because writeToParcel
        // writes them with writeIntegerToParcel.
        totalBoletos = readIntegerFromParcel(in);
        totalMovimientos = readIntegerFromParcel(in);
        totalResultados = readIntegerFromParcel(in);
        // Each isObjectPresent check consumes what writeObjectToParcel wrote for the same field,
        // and the object is built from the parcel only when that check passes; otherwise the field
        // keeps its current value.
        if (isObjectPresent(in)) {
            userInfo = new UserInfo(in);
        }

        if(isObjectPresent(in)){
            androidMinVersion = new AndroidMinVersion(in);
        }
        if(isObjectPresent(in)){
            androidGplayMinVersion = new AndroidMinVersion(in);
        }

        if(isObjectPresent(in)){
            preferences = new Preferences(in);
        }
        // Date and double values use the helpers matching writeDateToParcel and
        // writeDoubleToParcel, in the same position as they are written.
        fechaAllInfo = readDateFromParcel(in);
        precioEnvioAdministracion = readDoubleFromParcel(in);
        precioEnvioAdministracionExtra = readDoubleFromParcel(in);

        if(isObjectPresent(in)){
            mensajeBanner = new Mensaje(in);
        }
        bannerList = new ArrayList<MensajeBanner>();
        in.readTypedList(getBannerList(),MensajeBanner.CREATOR);

        if(isObjectPresent(in)){
            mensajePromo = new Mensaje(in);
        }
        news = readIntegerFromParcel(in);
        sponsorAchieved = readIntegerFromParcel(in);
        if(isObjectPresent(in)){
            gameDescriptors = new GameDescriptors(in);
        }

        if(isObjectPresent(in)){
            endpoint = new EndPointInfo(in);
        }

        // Reading into the getter's result works because the field was just assigned a non-null
        // list, so getGroupQuadalio returns that same list rather than a fresh empty one.
        groupQuadalio = new ArrayList<SyrelixInfo>();
        in.readTypedList(getGroupQuadalio(), SyrelixInfo.CREATOR);

        groups = new ArrayList<GroupInfo>();
        in.readTypedList(getGroups(), GroupInfo.CREATOR);

        // descriptorsByGame is not rebuilt here, so a map already built on this instance keeps the
        // descriptors it was built from.
        genericDescriptors = new ArrayList<GenericBelreRex>();
        in.readTypedList(getGenericDescriptors(), GenericBelreRex.CREATOR);

        unfinishedPlays = new ArrayList<UnfinishedPlay>();
        in.readTypedList(getUnfinishedPlays(), UnfinishedPlay.CREATOR);

        if(isObjectPresent(in)){
            autocontrol = new Autocontrol(in);
        }
        // These three lists are filled without being reassigned first, relying on the non-null
        // lists from the field initializers.
        in.readTypedList(getPendingWithdrawals(), WithdrawalRequestDto.CREATOR);
        in.readTypedList(getFailedWithdrawalsToShow(),WithdrawalRequestDto.CREATOR);
        in.readTypedList(getOnGroupClosedMX(),GroupClosedMX.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout; any field added, removed or moved here needs the
        // same change at the same position in readFromParcel.
        dest.writeTypedList(getBoletos());
        dest.writeTypedList(getAbonos());
        dest.writeTypedList(getProximosSorteos());
        dest.writeTypedList(getResultados());
        dest.writeTypedList(getMovimientos());
        dest.writeTypedList(getMensajes());
        dest.writeTypedList(getFrases());
        dest.writeTypedList(getAmigos());
        writeIntegerToParcel(dest,totalBoletos);
        writeIntegerToParcel(dest,totalMovimientos);
        writeIntegerToParcel(dest,totalResultados);
        // Objects go through writeObjectToParcel so that readFromParcel can tell a present object
        // from an absent one before building it.
        writeObjectToParcel(dest, userInfo, flags);
        writeObjectToParcel(dest,androidMinVersion,flags);
        writeObjectToParcel(dest,androidGplayMinVersion,flags);
        writeObjectToParcel(dest,preferences,flags);
        writeDateToParcel(dest,fechaAllInfo);
        writeDoubleToParcel(dest,precioEnvioAdministracion);
        writeDoubleToParcel(dest,precioEnvioAdministracionExtra);

        writeObjectToParcel(dest,mensajeBanner,flags);
        dest.writeTypedList(getBannerList());
        writeObjectToParcel(dest,mensajePromo,flags);
        writeIntegerToParcel(dest,news);
        writeIntegerToParcel(dest,sponsorAchieved);

        writeObjectToParcel(dest,gameDescriptors,flags);
        writeObjectToParcel(dest,endpoint,flags);

        // getGroupQuadalio returns an empty list when the field is null, so an empty list is
        // written in that case.
        dest.writeTypedList(getGroupQuadalio());
        dest.writeTypedList(getGroups());

        dest.writeTypedList(getGenericDescriptors());

        dest.writeTypedList(getUnfinishedPlays());
        writeObjectToParcel(dest,autocontrol,flags);
        dest.writeTypedList(getPendingWithdrawals());
        dest.writeTypedList(getFailedWithdrawalsToShow());
        dest.writeTypedList(getOnGroupClosedMX());

    }

}
