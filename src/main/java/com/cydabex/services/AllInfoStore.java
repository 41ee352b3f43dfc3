package com.cydabex.services;

import app.services.OrderMerger;
import android.content.Context;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.AndroidMinVersion;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Movimiento;
import com.cydabex.beans.UserInfo;
import com.cydabex.services.featureFlags.FeatureFlag;
import com.cydabex.services.http.AbstractService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.TaskLegacy;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Holds the current AllInfo in memory, backed by its JSON in preferences, and merges partial
 * server responses into it. Boleto HTML is kept apart, in a memory map and in per-boleto
 * preferences, and is stripped from the boletos before they are stored.
 */
public class AllInfoStore extends AbstractService {

    PreferencesService preferences;
    AllInfo currentInfo;
    Map<Long, String> boletoHtmlCache = new HashMap<>();
    private final Context context;
    AllInfoParser parser;
    RelationsInfoStore relationsInfoStore;
    AbstractHmsGmsUtils hmsGmsUtils;

    public AllInfoStore(
            final Context context,
            PreferencesService preferences,
            AllInfoParser parser,
            RelationsInfoStore relationsInfoStore,
            AbstractHmsGmsUtils hmsGmsUtils
    ) {
        this.context = context;
        this.preferences = preferences;
        this.parser = parser;
        this.relationsInfoStore = relationsInfoStore;
        this.hmsGmsUtils = hmsGmsUtils;
    }


    /**
     * Also makes info the in-memory current value. Serializing nulls writes every field, including
     * empty ones, into the stored JSON.
     */
    private void storeAllInfoLocally(final AllInfo info) {
        currentInfo = info;
        String allInfoSaved = getGsonSerializingNulls().toJson(currentInfo);
        preferences.setLastAllInfoJsonWithCommit(allInfoSaved);
    }

    /**
     * Moves each boleto's HTML out of the boleto, so the AllInfo JSON is stored without it. A
     * boleto without HTML drops any copy from memory and preferences at once, on the caller's
     * thread. New HTML is written to preferences on a separate thread from a map local to this
     * call.
     */
    private void cacheBoletoHtml(List<Boleto> boletos) {

        final Map<Long, String> boletoHtmlBoletos = new HashMap<Long, String>();
        for (final Boleto boleto : boletos) {
            final String boletoHtml = boleto.getBoletoHtml();

            if (boletoHtml != null) {
                boletoHtmlCache.put(boleto.getId(), boletoHtml);
                boletoHtmlBoletos.put(boleto.getId(), boletoHtml);
                boleto.setBoletoHtml(null);
            } else {
                boletoHtmlCache.remove(boleto.getId());
                preferences.removeBoletoHtml(boleto.getId());
            }
        }

        Runnable runnable = () -> saveBoletoHtmlToPrefs(boletoHtmlBoletos);
        new Thread(runnable).start();
    }


    /**
     * Null boletos mean nothing to cache. The list is copied, but the Boleto objects are shared,
     * so their HTML is still cleared in info.
     */
    private void cacheBoletosFromInfo(final AllInfo info) {
        if (info.getBoletos() == null) return;

        final List<Boleto> boletos = new ArrayList<Boleto>();
        boletos.addAll(info.getBoletos());
        cacheBoletoHtml(boletos);
    }

    /**
     * LinkedHashSet keeps the first occurrence of each element in its original order, using the
     * elements' equals and hashCode. Example: [a, b, a, c] becomes [a, b, c] and "1 duplicates" is
     * logged.
     */
    private List removeDuplicates(List list) {
        LoggerService.INSTANCE.debug("ALLINFO", "Original size: " + list.size());
        ArrayList newList = new ArrayList(new LinkedHashSet(list));
        LoggerService.INSTANCE.debug("ALLINFO", "New size: " + newList.size());
        int duplicates = list.size() - newList.size();

        if (duplicates > 0)
            LoggerService.INSTANCE.debug("ALLINFO", duplicates + " duplicates have been deleted!");

        return newList;
    }

    private AllInfo createEmptyAllInfo() {
        return new AllInfo();
    }


    private void saveBoletoHtmlToPrefs(final Map<Long, String> boletoHtmlBoletos) {
        for (final Long idBoleto : boletoHtmlBoletos.keySet()) {
            final String boletoHtml = boletoHtmlBoletos.get(idBoleto);
            preferences.setBoletoHtml(idBoleto, boletoHtml);
        }
    }

    /**
     * With no existing info, the new list is returned as it is.
     */
    private List mergeBoletos(final AllInfo info, final List newBoletos) {
        if (info == null) return newBoletos;
        final OrderMerger boletoMerger = new OrderMerger<Boleto>();

        final List oldBoletos = info.getBoletos();
        return boletoMerger.merge(oldBoletos, newBoletos);
    }

    private List mergeMovimientos(final AllInfo info, final List newMovimientos) {
        if (info == null) return newMovimientos;
        final OrderMerger movimientoMerger = new OrderMerger<Movimiento>();

        final List oldMovimientos = info.getMovimientos();
        return movimientoMerger.merge(oldMovimientos, newMovimientos);
    }

    /**
     * A null field in source means it was not sent, and target keeps its value. Deletions are
     * applied before the boleto merge. Each total is copied only together with its list.
     */
    protected void mergeInto(AllInfo source, AllInfo target) {

        if (source.getBoletosDeleted() != null) {
            target.deleteBoletos(source.getBoletosDeleted());
        }

        if (source.getBoletos() != null) {
            List mergedBoletos = mergeBoletos(target, source.getBoletos());
            target.setBoletos(limitBoletosForTimeline(mergedBoletos));
            target.setTotalBoletos(source.getTotalBoletos());
        }

        if (source.getMovimientos() != null) {
            List mergedMovimientos = mergeMovimientos(target, source.getMovimientos());
            target.setMovimientos(limitMovimientos(mergedMovimientos));
            target.setTotalMovimientos(source.getTotalMovimientos());
        }

        if (source.getAbonos() != null) {
            target.setAbonos(source.getAbonos());
        }

        if (source.getProximosSorteos() != null) {
            target.setProximosSorteos(source.getProximosSorteos());
        }

        if (source.getResultados() != null) {
            target.setResultados(source.getResultados());
            target.setTotalResultados(source.getTotalResultados());
        }
        if (source.getUserInfo() != null) {
            target.setUserInfo(source.getUserInfo());
        }

        if (source.getMensajes() != null) {
            target.setMensajes(source.getMensajes());
        }

        if (source.getBannerList() != null) {
            target.setBannerList(source.getBannerList());
        }

        if (source.getPreferences() != null) {
            target.setPreferences(source.getPreferences());
        }

        AndroidMinVersion androidMinVersion ;
        // The branch depends on the endpoint of currentInfo, not the endpoint in source. It casts
        // context to CydaBexApp and reads getEndPoint() without a null check.
        if (
                currentInfo != null && (
                        (currentInfo.getEndPoint().isUsa() && ((CydaBexApp) context).getFeatureFlagService().isFeatureFlagEnabled(FeatureFlag.UPDATE_IN_APP_FOR_ALL_IN_USA))
                                ||
                                (currentInfo.getEndPoint().isPortugal() && ((CydaBexApp) context).getFeatureFlagService().isFeatureFlagEnabled(FeatureFlag.UPDATE_IN_APP_FOR_ALL_IN_PT))
                )
        ) {
            androidMinVersion = source.getAndroidMinVersion();
            if(source.getAndroidMinVersion() != null) {
                androidMinVersion.setMessageChangelog(source.getAndroidMinVersion().getMessageChangelog());
            }
        }else{
            if (CydaBexApp.isStaging()) {
                androidMinVersion = source.getAndroidHuaweiMinVersion();
            } else if (
                    source.getAndroidGplayMinVersion() != null &&
                            hmsGmsUtils.isGmsAvailable(context)
            ) {
                androidMinVersion = source.getAndroidGplayMinVersion();
                if(source.getAndroidMinVersion() != null) {
                    androidMinVersion.setMessageChangelog(source.getAndroidMinVersion().getMessageChangelog());
                }
            } else {
                androidMinVersion = source.getAndroidMinVersion();
            }
        }
        // A null chosen version, for example a missing Huawei one, leaves the previous value in
        // target.
        if (androidMinVersion != null) {
            target.setAndroidMinVersion(androidMinVersion);
        }

        if (source.getFrases() != null) {
            target.setFrases(source.getFrases());
        }

        if (source.getUnfinishedPlays() != null) {
            target.setUnfinishedPlays(source.getUnfinishedPlays());
        }

        if (source.getFechaAllInfo() != null) {
            target.setFechaAllInfo(source.getFechaAllInfo());
        }

        if (source.getAmigos() != null) {
            target.setAmigos(source.getAmigos());
        }

        if (source.getPrecioEnvioAdministracion() != null) {
            target.setPrecioEnvioAdministracion(source.getPrecioEnvioAdministracion());
        }

        if (source.getPrecioEnvioAdministracionExtra() != null) {
            target.setPrecioEnvioAdministracionExtra(source.getPrecioEnvioAdministracionExtra());
        }

        if (source.getMensajeBanner() != null) {
            target.setMensajeBanner(source.getMensajeBanner());
        }

        if (source.getMensajePromo() != null) {
            target.setMensajePromo(source.getMensajePromo());
        }

        if (source.getNews() != null) {
            target.setNews(source.getNews());
        }

        if (source.getSponsorAchieved() != null) {
            target.setSponsorAchieved(source.getSponsorAchieved());
        }

        if (source.getGameDescriptors() != null) {
            target.setGameDescriptors(source.getGameDescriptors());
        }

        if (source.getGroups() != null) {
            target.setGroups(source.getGroups());
        }

        if (source.getGenericDescriptors() != null) {
            target.setGenericDescriptors(source.getGenericDescriptors());
        }

        if (source.getEndPoint() != null) {
            target.setEndpoint(source.getEndPoint());
        }
        if (source.getAutocontrol() != null) {
            target.setAutocontrol(source.getAutocontrol());
        }

        if(source.getPendingWithdrawals()!=null){
            target.setPendingWithdrawals(source.getPendingWithdrawals());
        }

        if(source.getFailedWithdrawalsToShow()!=null){
            target.setFailedWithdrawalsToShow(source.getFailedWithdrawalsToShow());
        }

        if(source.getMaxNumQuadalioToPlay()!=null){
            target.setMaxNumQuadalioToPlay(source.getMaxNumQuadalioToPlay());
        }

        if(source.getBoletosCancelled()!=null) {
            target.setBoletosCancelled(source.getBoletosCancelled());
        }

        if(source.getAbonosNotExecutedCached()!=null) {
            target.setAbonosNotExecutedCached(source.getAbonosNotExecutedCached());
        }

        if(source.getOnGroupClosedMX()!=null) {
            target.setOnGroupClosedMX(source.getOnGroupClosedMX());
        }


    }


    public AllInfo parseAllInfo(final String allInfoString) throws HttpException {
        return this.parser.parseAllInfoResponse(allInfoString);
    }

    /**
     * Replaces currentInfo with info before writing, so later calls that persist currentInfo save
     * this object.
     */
    public void persistAllInfo(final AllInfo info) {
        currentInfo = info;
        String allInfoSaved = getGsonSerializingNulls().toJson(currentInfo);
        preferences.setLastAllInfoJson(allInfoSaved);
    }


    /**
     * Preferences receive the limited lists: boletos cut by the timeline limit and de-duplicated,
     * movimientos capped at 50. After storing, memory gets back the full lists, with only
     * duplicate boletos removed. The restore must come after storeAllInfoLocally, otherwise the
     * full lists would be written. getBoletos() must not be null.
     */
    public void persistWithLimits(AllInfo allInfo){

        LoggerService.log("ALLINFO", "persist...Boletos... boletos antes = " + allInfo.getBoletos().size());
        List<Boleto> boletosToStore = allInfo.getBoletos();
        List<Movimiento> movimientosToStore = allInfo.getMovimientos();

        List<Boleto> boletosLimited = limitBoletosForTimeline(boletosToStore);
        List<Movimiento> movimientosLimited = limitMovimientos(movimientosToStore);

        allInfo.setBoletos(removeDuplicates(boletosLimited));
        allInfo.setMovimientos(movimientosLimited);

        storeAllInfoLocally(allInfo);

        allInfo.setBoletos(removeDuplicates(boletosToStore));
        allInfo.setMovimientos(movimientosToStore);

        LoggerService.log("ALLINFO", "persist...Boletos... boletos después = " + allInfo.getBoletos().size());


    }

    /**
     * The HTML is stripped before merging. The merge changes the existing info in place (from
     * memory, from preferences, or a new empty one), and that same object is stored and returned.
     * Saving relations runs later in a TaskLegacy.
     */
    public AllInfo loadAllInfo(final String allInfoString) throws HttpException {
        final AllInfo info = this.parser.parseAllInfoResponse(allInfoString);
        cacheBoletosFromInfo(info);


        AllInfo oldInfo = getAllInfo();
        if (oldInfo == null) {
            oldInfo = createEmptyAllInfo();
        }
        final AllInfo newInfo = oldInfo;
        mergeInto(info, newInfo);
        storeAllInfoLocally(newInfo);

        new TaskLegacy<Void, Boolean>(){
            @Override
            public Boolean process(Void aVoid, Continuation<? super Boolean> continuation) {
                relationsInfoStore.saveRelations(newInfo.getAmigos());
                return true;
            }
        }.execute();
        currentInfo = newInfo;
        return newInfo;
    }


    /**
     * Keeps every boleto that is not past in the timeline; past ones only while fewer than 50 are kept.
     */
    public List limitBoletosForTimeline(List newBoletos) {
        // Past boletos are counted against every boleto already kept. Example: with 50 non-past
        // boletos first, every later past one is dropped, while non-past ones are always kept.
        final List returnList = new ArrayList();

        for (final Object obj : newBoletos) {

            final Boleto boleto = (Boleto) obj;
            if (!boleto.isPasadoInTimeline() || !(returnList.size() >= 50)) {
                returnList.add(boleto);
            }

        }
        return returnList;
    }

    /**
     * Limits the movements to the first 50.
     *
     * @param newMovimientos
     * @return the list of the first 50 movements
     */
    public List limitMovimientos(List newMovimientos) {
        // A null list passes through. With more than 50 items, the result is a subList view backed
        // by newMovimientos.
        if (newMovimientos != null && newMovimientos.size() > 50) {
            return newMovimientos.subList(0, 50);
        } else {
            return newMovimientos;
        }
    }

    public void clearAllInfo() {
        preferences.removeLastBoletosJson();
        currentInfo = null;
    }

    /**
     * These updaters need stored AllInfo with UserInfo. getAllInfo loads it into currentInfo, so
     * persisting currentInfo saves the edited object.
     */
    public void clearAutoCreditMultiple() {
        final AllInfo info = getAllInfo();
        info.getUserInfo().setAutoCreditMultiple(null);
        persistAllInfo(currentInfo);
    }

    public void clearCreditCardAlias() {
        final AllInfo info = getAllInfo();
        info.getUserInfo().setCreditCardAlias(null);
        info.getUserInfo().setAutoCreditMultiple(null);
        persistAllInfo(currentInfo);
    }

    public void updateAdministracion(final String administracion) {
        final AllInfo info = getAllInfo();
        info.getUserInfo().setAdministracion(administracion);
        persistAllInfo(currentInfo);
    }

    public void updateAutoCreditMultiple(final Integer autoCreditMulitple) {
        final AllInfo info = getAllInfo();
        if (autoCreditMulitple != null) {
            info.getUserInfo().setAutoCreditMultiple(Double.valueOf(autoCreditMulitple));
        } else {
            info.getUserInfo().setAutoCreditMultiple(null);
        }
        persistAllInfo(currentInfo);
    }

    public void clearShouldAcceptTerms() {
        final AllInfo info = getAllInfo();
        info.getUserInfo().setShouldAcceptTerms(false);
        persistAllInfo(currentInfo);
    }

    /**
     * Unlike its neighbours this is null-safe. Storing the friends list also resets the flag that
     * asks for the agenda to be sent.
     */
    public void updateAmigos(final List amigos) {
        final AllInfo currentInfo = getAllInfo();
        if (currentInfo != null) {
            currentInfo.setAmigos(amigos);
            currentInfo.getUserInfo().setShouldEnviarAgenda(Boolean.FALSE);
            persistAllInfo(currentInfo);
        }
    }

    public AllInfo updatePictureUrl(final String picturePath) {
        final AllInfo info = getAllInfo();
        info.getUserInfo().setPictureUrl(picturePath);
        persistAllInfo(currentInfo);
        return currentInfo;
    }

    public void updateStates(final List estados) {
        final AllInfo info = getAllInfo();
        info.getEndPoint().setStates(estados);
        persistAllInfo(currentInfo);
    }

    public void updateUserInfo(final UserInfo userInfo) {
        final AllInfo info = getAllInfo();
        info.setUserInfo(userInfo);
        persistAllInfo(info);
    }

    public void addBoletos(final List<Boleto> boletos) {
        final AllInfo info = getAllInfo();
        info.addBoletos(boletos);
        cacheBoletoHtml(boletos);
        persistWithLimits(info);
    }

    public void addMovimientos(final List<Movimiento> movimientos) {
        final AllInfo info = getAllInfo();
        info.addMovimientos(movimientos);
        persistWithLimits(info);
    }

    /**
     * Changes memory only. The results reach preferences the next time something persists.
     */
    public void addResultados(List resultados) {
        final AllInfo info = getAllInfo();
        info.addResultados(resultados);
    }


    /**
     * The boleto has to belong to currentInfo for the change to be saved. This reads the field
     * directly, so the info must already be loaded.
     */
    public void archiveBoleto(final Boleto boleto) {
        boleto.setFechaArchivado(new Date());
        persistAllInfo(currentInfo);
    }

    /**
     * The total drops only when the boleto was actually removed from the list.
     */
    public void deleteBoleto(final Boleto boleto) {
        boleto.setBorrado(Boolean.TRUE);
        if(currentInfo.removeBoleto(boleto)) {
            currentInfo.setTotalBoletos(currentInfo.getTotalBoletos()-1);
        }
        persistAllInfo(currentInfo);
    }

    public void deleteArchivedBoletos() {
        int deletedCount = 0;
        for (final Boleto boleto : currentInfo.getBoletos()) {
            if (boleto.isArchivado()) {
                boleto.setBorrado(Boolean.TRUE);
                currentInfo.removeBoleto(boleto);
                deletedCount++;
            }
        }
        currentInfo.setTotalBoletos(currentInfo.getTotalBoletos()-deletedCount);
        persistAllInfo(currentInfo);
    }

    public void unarchiveBoleto(final Boleto boleto) {
        boleto.setFechaArchivado(null);
        persistAllInfo(currentInfo);
    }

    /**
     * Loads lazily from preferences. Missing JSON gives null, and a parse failure gives null
     * without caching it, so the next call parses again.
     */
    public AllInfo getAllInfo() {
        if (currentInfo != null) {
            return currentInfo;
        }

        final String allInfoJson = preferences.getLastAllInfoJson();
        if (allInfoJson == null) {
            return null;
        }

        try {
            currentInfo = this.parser.parseAllInfoResponse(allInfoJson);
        } catch (HttpException e) {
            currentInfo = null;
        }
        return currentInfo;
    }

    /**
     * Checks memory first, then preferences, keeping a preferences hit in memory. Misses are not
     * cached, so each miss reads preferences again.
     */
    public String getBoletoHtml(final long idBoleto) {
        String boletoHtml = boletoHtmlCache.get(idBoleto);
        if (boletoHtml != null) {
            return boletoHtml;
        } else {
            boletoHtml = preferences.getBoletoHtml(idBoleto);
            if (boletoHtml != null) {
                boletoHtmlCache.put(idBoleto, boletoHtml);
            }
        }
        return boletoHtml;
    }

    /**
     * Does nothing when no AllInfo exists, unlike clearSponsorAchieved.
     */
    public void clearNews() {
        AllInfo allInfo = getAllInfo();
        if(allInfo!=null){
            allInfo.setNews(0);
            persistAllInfo(allInfo);
        }
    }

    public void clearSponsorAchieved() {
        final AllInfo allInfo = getAllInfo();

        allInfo.setSponsorAchieved(0);
        persistAllInfo(currentInfo);

    }
}
