/*
 * Keeps one aggregate AllInfo snapshot in memory and as JSON in preferences storage, merging fresh
 * server responses into it and applying local edits to it. refresh parses a response, moves each
 * ticket's HTML into a separate cache, merges the response field by field into the existing
 * snapshot, saves it, then hands the friend list to RelationsService. Most mutators load the
 * snapshot through getAllInfo, change it and write it back through persist, so the info field is
 * the shared in-memory copy. Ticket HTML is kept apart from the JSON, in boletoHtmlCache and in
 * per-id storage entries.
 */
package app.services;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.AndroidMinVersion;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Movimiento;
import com.cydabex.beans.Relation;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.StateInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.events.EventBigPrize;
import com.cydabex.utils.LegacyTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.network.ApiException2;
import app.network.BaseService2;

import kotlin.coroutines.Continuation;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import platform.HmsGmsUtils;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.parsers.AllInfoParser;
import preferences.PreferencesService;

public class AllInfoRepository extends BaseService2 {


    private final Context context;
    private static String TAG = "ALLINFO";

    /**
     * Collaborators are injected once through the constructor and are not reassigned afterwards.
     */
    PreferencesService storage;
    AllInfoParser api;
    RelationsService friends;
    HmsGmsUtils connectivity;

    /**
     * Lazily filled by getAllInfo and replaced by persist and saveToStorage; null means the
     * snapshot must be reloaded from storage.
     */
    AllInfo info;

    /**
     * In-memory HTML per ticket id, filled by saveBoletoHtml and by storage hits in getBoletoHtml.
     */
    Map<Long, String> boletoHtmlCache = new HashMap<>();

    @Inject
    public AllInfoRepository(Context context, PreferencesService storage,
                             AllInfoParser api, RelationsService friends,
                             HmsGmsUtils connectivity) {
        this.context = context;
        this.storage = storage;
        this.api = api;
        this.friends = friends;
        this.connectivity = connectivity;
    }

    /**
     * Moves each ticket's HTML out of the Boleto into the cache, so the snapshot JSON written
     * later carries no HTML. A ticket whose HTML is null has its cached and stored HTML dropped at
     * once, on the calling thread.
     */
    private void saveBoletoHtml(List<Boleto> boletos) {
        // Built before the thread starts, so the background writer only reads this local map and
        // never the shared cache.
        final Map<Long, String> htmlToSave = new HashMap<>();
        for (Boleto boleto: boletos) {
            String html = boleto.getBoletoHtml();
            if (html != null) {
                boletoHtmlCache.put(boleto.getId(), html);
                htmlToSave.put(boleto.getId(), html);
                boleto.setBoletoHtml(null);
            } else {
                boletoHtmlCache.remove(boleto.getId());
                this.storage.removeBoletoHtml(boleto.getId());
            }
        }

        //Hacemos async la persistencia en un hilo aparte
        Runnable saveHtmlTask = new Runnable() {
            @Override
            public void run() {
                for (Long key: htmlToSave.keySet()) {
                    String html = htmlToSave.get(key);
                    storage.saveBoletoHtml(key, html);
                }
            }
        };
        new Thread(saveHtmlTask).start();
    }

    /**
     * Copies the list so saveBoletoHtml works on its own list; the Boleto objects themselves are
     * shared and get their HTML cleared.
     */
    private void cacheBoletosFrom(AllInfo allInfo) {
        if (allInfo.getBoletos() == null) {
            return;
        }
        List<Boleto> boletos = new ArrayList<Boleto>();
        boletos.addAll(allInfo.getBoletos());
        saveBoletoHtml(boletos);
    }

    /**
     * The LinkedHashSet keeps the first occurrence of each element in its original order, using
     * the element type's equals and hashCode. For example, [a, b, a, c] becomes [a, b, c] and logs
     * 1 duplicate.
     */
    private <T> List<T> removeDuplicates(List<T> list) {
        Logger logger = Logger.LoggerInstance;
        logger.debug(TAG, "Original size: " + list.size());
        List<T> newList = new ArrayList<T>(new LinkedHashSet<T>(list));
        logger.debug(TAG, "New size: " + newList.size());
        int cantDuplicates = list.size() - newList.size();
        if (cantDuplicates > 0) {
            logger.debug(TAG, cantDuplicates + " duplicates have been deleted!");
        }
        return newList;
    }

    /**
     * Same as persist but through the commit variant of the storage call; it also replaces the
     * in-memory snapshot.
     */
    private void saveToStorage(AllInfo allInfo) {
        this.info = allInfo;
        String allInfoJsonInfo = getStorageGson().toJson(info);

        //Hacemos commit al persistir la información
        this.storage.setLastAllInfoJsonWithCommit(allInfoJsonInfo);
    }

    /**
     * The argument is the raw response JSON. HTML is stripped before merging so the saved snapshot
     * excludes it. With nothing in memory or storage, the response is merged into an empty
     * AllInfo. A parse failure throws ApiException2 before any state changes.
     */
    public AllInfo refresh(String sendParaAmigos) throws ApiException2  {
        AllInfo allInfo = parseAllInfo(sendParaAmigos);
        cacheBoletosFrom(allInfo);
        AllInfo returnedInfo = getAllInfo();
        if (returnedInfo == null) {
            returnedInfo = createEmptyAllInfo();
        }

        mergeAllInfo(allInfo, returnedInfo);
        final AllInfo merged = returnedInfo;
        saveToStorage(merged);
        new LegacyTask<Void, Boolean>() {
            @Override
            public Object doInBackground(Void voids, @NotNull Continuation<? super Boolean> continuation) {
                friends.updateRelations(merged.getAmigos());

                return Boolean.TRUE;
            }
        }.execute();
        // Callers get the merged object at once, after the save but before the background
        // relation update has run.
        this.info = returnedInfo;

        return returnedInfo;
    }

    /**
     * Upcoming tickets are always kept; past ones are kept only while the result holds fewer than
     * 50, so input order matters and the result can exceed 50. Example: 10 upcoming then 45 past
     * gives 10 plus 40 past, and any upcoming ones after that are still added.
     */
    public List<Boleto> limitBoletos(List<Boleto> boletos) {
        List<Boleto> limitedBoletos = new ArrayList<Boleto>();
        for (Boleto boleto: boletos) {
            //Preservamos todos los boletos que no se hayan pasado.
            //De los que ya se hayan pasado solo se añaden mientras la lista tenga menos de 50
            if (!boleto.isPasadoInTimeline() || limitedBoletos.size() < 50) {
                limitedBoletos.add(boleto);
            }
        }
        return limitedBoletos;
    }

    /**
     * Returns a subList view of the first 50 entries, backed by the input list; null or short
     * lists come back unchanged.
     */
    public List<Movimiento> limitMovimientos(List<Movimiento> movimientos) {
        if (movimientos != null && movimientos.size() > 50) {
            return movimientos.subList(0, 50);
        }
        return movimientos;
    }

    /**
     * Drops the in-memory snapshot, so the next getAllInfo reloads from the stored AllInfo JSON.
     */
    public void clear() {
        this.storage.removeLastBoletosJson();
        this.info = null;
    }

    /**
     * Requires a snapshot in memory or storage; if getAllInfo returns null, the chained call
     * throws NullPointerException. This holds for the other user-info mutators below that do not
     * check for null.
     */
    public void clearAutoCredit() {
        this.getAllInfo().getUserInfo().setAutoCreditMultiple(null);
        this.persist(this.info);
    }

    public void clearCreditCard() {
        this.getAllInfo().getUserInfo().setCreditCardAlias(null);
        this.getAllInfo().getUserInfo().setAutoCreditMultiple(null);
        this.persist(this.info);
    }

    public void updateAdministracion(String administracion) {
        this.getAllInfo().getUserInfo().setAdministracion(administracion);
        this.persist(this.info);
    }

    /**
     * An Integer of 3 is stored as 3.0; null clears the value.
     */
    public void updateAutoCreditMultiple(Integer multiple) {
        if (multiple != null) {
            this.getAllInfo().getUserInfo().setAutoCreditMultiple(multiple.doubleValue());
        } else {
            this.getAllInfo().getUserInfo().setAutoCreditMultiple(null);
        }
        this.persist(this.info);
    }

    public void rejectTerms() {
        this.getAllInfo().getUserInfo().setShouldAcceptTerms(false);
        this.persist(this.info);
    }

    /**
     * Does nothing when no snapshot exists; otherwise it also clears the flag that asks for the
     * contact list to be sent.
     */
    public void updateFriends(List<Relation> amigos) {
        AllInfo allInfo = this.getAllInfo();
        if (allInfo != null) {
            allInfo.setAmigos(amigos);
            allInfo.getUserInfo().setShouldEnviarAgenda(false);
            persist(allInfo);
        }
    }

    public AllInfo updatePictureUrl(String url) {
        this.getAllInfo().getUserInfo().setPictureUrl(url);
        this.persist(this.info);
        return this.info;
    }

    public void updateStates(List<StateInfo> states) {
        this.getAllInfo().getEndPoint().setStates(states);
        this.persist(this.info);
    }

    public void updateUserInfo(UserInfo userInfo) {
        AllInfo allInfo = this.getAllInfo();
        allInfo.setUserInfo(userInfo);
        persist(allInfo);
    }

    /**
     * Strips the new tickets' HTML before writing, then persists with the trimmed ticket and
     * movement lists.
     */
    public void addBoletos(List<Boleto> boletos) {
        AllInfo allInfo = this.getAllInfo();
        allInfo.addBoletos(boletos);
        saveBoletoHtml(boletos);
        this.persistBoletosAndMovimientos(allInfo);
    }

    public void addMovimientos(List<Movimiento> movimientos) {
        AllInfo allInfo = this.getAllInfo();
        allInfo.addMovimientos(movimientos);
        this.persistBoletosAndMovimientos(allInfo);
    }

    public void addResultados(List<Sorteo> resultados) {
        AllInfo allInfo = this.getAllInfo();
        allInfo.addResultados(resultados);
    }

    public void archiveBoleto(Boleto boleto) {
        boleto.setFechaArchivado(new Date());
        persist(info);
    }

    /**
     * The total is lowered only when removeBoleto reports the ticket was actually removed, so an
     * unknown ticket leaves the count unchanged.
     */
    public void removeBoleto(Boleto boleto) {
        boleto.setBorrado(true);
        if (info.removeBoleto(boleto)) {
            info.setTotalBoletos(info.getTotalBoletos() - 1);
        }
        persist(info);
    }

    /**
     * The total drops by the number of archived tickets found, e.g. 3 archived out of 20 lowers
     * the total by 3.
     */
    public void removeArchivedBoletos() {
        int cant = 0;
        for (Boleto boleto : info.getBoletos()) {
            if (boleto.isArchivado()) {
                boleto.setBorrado(true);
                info.removeBoleto(boleto);
                cant++;
            }
        }

        info.setTotalBoletos(info.getTotalBoletos() - cant);

        persist(info);
    }


    public void unarchiveBoleto(Boleto boleto) {
        boleto.setFechaArchivado(null);
        persist(info);
    }

    /**
     * Returns the memory copy when present, otherwise parses the stored JSON with the same parser
     * used for server responses. No stored JSON or a parse failure gives null and leaves info
     * null, so the next call tries storage again.
     */
    public AllInfo getAllInfo() {
        if (this.info != null) {
            return this.info;
        }

        String lastAllInfoJsonInfo = this.storage.getLastAllInfoJson();
        if (lastAllInfoJsonInfo == null) {
            return null;
        }

        try {
            this.info = parseAllInfo(lastAllInfoJsonInfo);
            return this.info;
        } catch (ApiException2 exc) {
            return null;
        }
    }

    /**
     * Looks in memory first, then in storage, caching a storage hit; a miss is not cached, so it
     * reaches storage again on each call.
     */
    public String getBoletoHtml(long boletoId) {
        String html = this.boletoHtmlCache.get(boletoId);
        if (html != null) {
            return html;
        }
        html = this.storage.getBoletoHtml(boletoId);
        if (html != null) {
            this.boletoHtmlCache.put(boletoId, html);
        }
        return html;
    }

    public void clearNews() {
        AllInfo allInfo = this.getAllInfo();
        if (allInfo != null) {
            allInfo.setNews(0);
            this.persist(allInfo);
        }
    }

    public void clearSponsorAchieved() {
        this.getAllInfo().setSponsorAchieved(0);
        this.persist(this.info);
    }

    /**
     * Values present in the fresh response overwrite the stored snapshot; null fields keep the old
     * value. Deleted tickets are removed before the new ones are merged in. Ticket and movement
     * lists are merged, then trimmed, and their totals are taken from the response.
     */
    protected void mergeAllInfo(AllInfo allInfo, AllInfo returnedInfo) {
        if (allInfo.getBoletosDeleted() != null) {
            returnedInfo.deleteBoletos(allInfo.getBoletosDeleted());
        }
        if (allInfo.getBoletos() != null) {
            List<Boleto> mergedBoletos = mergeBoletos(returnedInfo, allInfo.getBoletos());

            returnedInfo.setBoletos(limitBoletos(mergedBoletos));
            returnedInfo.setTotalBoletos(allInfo.getTotalBoletos());
            // Posts a big-prize event only for the first ticket with a pending prize, even when
            // several have one.
            for (Boleto boleto: returnedInfo.getBoletos()) {
                if (boleto.getPendingPrizeAppInfo() != null) {
                    EventBus.getDefault().post(new EventBigPrize(boleto));
                    break;
                }
            }
        }
        if (allInfo.getMovimientos() != null) {
            List<Movimiento> mergedMovimientos = mergeMovimientos(returnedInfo, allInfo.getMovimientos());
            returnedInfo.setMovimientos(limitMovimientos(mergedMovimientos));
            returnedInfo.setTotalMovimientos(allInfo.getTotalMovimientos());
        }
        if (allInfo.getAbonos() != null) returnedInfo.setAbonos(allInfo.getAbonos());
        if (allInfo.getProximosSorteos() != null) returnedInfo.setProximosSorteos(allInfo.getProximosSorteos());
        if (allInfo.getResultados() != null) {
            returnedInfo.setResultados(allInfo.getResultados());
            returnedInfo.setTotalResultados(allInfo.getTotalResultados());
        }
        if (allInfo.getUserInfo() != null) returnedInfo.setUserInfo(allInfo.getUserInfo());
        if (allInfo.getMensajes() != null) returnedInfo.setMensajes(allInfo.getMensajes());
        if (allInfo.getBannerList() != null) returnedInfo.setBannerList(allInfo.getBannerList());
        if (allInfo.getPreferences() != null) returnedInfo.setPreferences(allInfo.getPreferences());

        AndroidMinVersion minVersion;
        // The region test reads the snapshot held before this merge, not the incoming endpoint.
        // For USA the general minimum version is used; otherwise staging takes the Huawei entry, a
        // device with GMS takes the Google Play entry with the general entry's changelog copied
        // in, and everything else takes the general entry.
        if (this.info != null && this.info.getEndPoint().isUsa()) {
            minVersion = allInfo.getAndroidMinVersion();
            if (allInfo.getAndroidMinVersion() != null) {
                minVersion.setMessageChangelog(allInfo.getAndroidMinVersion().getMessageChangelog());
            }
        } else {
            if (CydaBexApp.isStaging()) {
                //Se coge sólo la de huawei.
                minVersion = allInfo.getAndroidHuaweiMinVersion();
            } else if (allInfo.getAndroidGplayMinVersion() != null
                    && connectivity.isGmsAvailable(context)) {
                minVersion = allInfo.getAndroidGplayMinVersion();
                if (allInfo.getAndroidMinVersion() != null) {
                    minVersion.setMessageChangelog(allInfo.getAndroidMinVersion().getMessageChangelog());
                }
            } else {
                minVersion = allInfo.getAndroidMinVersion();
            }
        }
        // A null choice leaves the previously stored minimum version in place.
        if (minVersion != null) {
            returnedInfo.setAndroidMinVersion(minVersion);
        }
        if (allInfo.getFrases() != null) returnedInfo.setFrases(allInfo.getFrases());
        if (allInfo.getUnfinishedPlays() != null) returnedInfo.setUnfinishedPlays(allInfo.getUnfinishedPlays());
        if (allInfo.getFechaAllInfo() != null) returnedInfo.setFechaAllInfo(allInfo.getFechaAllInfo());
        if (allInfo.getAmigos() != null) returnedInfo.setAmigos(allInfo.getAmigos());
        if (allInfo.getPrecioEnvioAdministracion() != null) returnedInfo.setPrecioEnvioAdministracion(allInfo.getPrecioEnvioAdministracion());
        if (allInfo.getPrecioEnvioAdministracionExtra() != null) returnedInfo.setPrecioEnvioAdministracionExtra(allInfo.getPrecioEnvioAdministracionExtra());
        if (allInfo.getMensajeBanner() != null) returnedInfo.setMensajeBanner(allInfo.getMensajeBanner());
        if (allInfo.getMensajePromo() != null) returnedInfo.setMensajePromo(allInfo.getMensajePromo());
        if (allInfo.getNews() != null) returnedInfo.setNews(allInfo.getNews());
        if (allInfo.getSponsorAchieved() != null) returnedInfo.setSponsorAchieved(allInfo.getSponsorAchieved());
        if (allInfo.getGameDescriptors() != null) returnedInfo.setGameDescriptors(allInfo.getGameDescriptors());
        if (allInfo.getGroups() != null) returnedInfo.setGroups(allInfo.getGroups());
        if (allInfo.getGenericDescriptors() != null) returnedInfo.setGenericDescriptors(allInfo.getGenericDescriptors());
        if (allInfo.getEndPoint() != null) returnedInfo.setEndpoint(allInfo.getEndPoint());
        if (allInfo.getAutocontrol() != null) returnedInfo.setAutocontrol(allInfo.getAutocontrol());
        if (allInfo.getPendingWithdrawals() != null) returnedInfo.setPendingWithdrawals(allInfo.getPendingWithdrawals());
        if (allInfo.getFailedWithdrawalsToShow() != null) returnedInfo.setFailedWithdrawalsToShow(allInfo.getFailedWithdrawalsToShow());
        if (allInfo.getMaxNumQuadalioToPlay() != null) returnedInfo.setMaxNumQuadalioToPlay(allInfo.getMaxNumQuadalioToPlay());
        if (allInfo.getBoletosCancelled() != null) returnedInfo.setBoletosCancelled(allInfo.getBoletosCancelled());
        if (allInfo.getAbonosNotExecutedCached() != null) returnedInfo.setAbonosNotExecutedCached(allInfo.getAbonosNotExecutedCached());
        if (allInfo.getOnGroupClosedMX() != null) returnedInfo.setOnGroupClosedMX(allInfo.getOnGroupClosedMX());
    }

    /**
     * Uses the non-commit storage call; the snapshot becomes the in-memory copy before it is
     * serialized.
     */
    public void persist(AllInfo allInfo) {
        this.info = allInfo;
        String allInfoJsonInfo = getStorageGson().toJson(this.info);
        this.storage.setLastAllInfoJson(allInfoJsonInfo);
    }

    /**
     * Storage receives the trimmed, deduplicated lists, while afterwards memory keeps the full
     * ticket list (deduplicated) and the untrimmed movements. Throws NullPointerException if the
     * ticket list is null.
     */
    public void persistBoletosAndMovimientos(AllInfo allInfo) {
        Logger.info(TAG, "persist...Boletos... boletos antes = " + allInfo.getBoletos().size());

        List<Boleto> boletos = allInfo.getBoletos();
        List<Movimiento> movimientos = allInfo.getMovimientos();
        List<Boleto> limitedBoletos = limitBoletos(boletos);
        List<Movimiento> limitedMovimientos = limitMovimientos(movimientos);
        allInfo.setBoletos(removeDuplicates(limitedBoletos));
        allInfo.setMovimientos(limitedMovimientos);
        saveToStorage(allInfo);
        allInfo.setBoletos(removeDuplicates(boletos));
        allInfo.setMovimientos(movimientos);

        Logger.info(TAG, "persist...Boletos... boletos después = " + allInfo.getBoletos().size());
    }

    private AllInfo createEmptyAllInfo() {
        return new AllInfo();
    }

    /**
     * With a null snapshot the new list is returned as is; otherwise OrderMerger combines the
     * stored and new tickets.
     */
    private List<Boleto> mergeBoletos(AllInfo allInfo, List<Boleto> newBoletos) {
        if (allInfo == null) {
            return newBoletos;
        }
        OrderMerger<Boleto> merger = new OrderMerger<Boleto>();
        return merger.merge(allInfo.getBoletos(), newBoletos);
    }

    private List<Movimiento> mergeMovimientos(AllInfo allInfo, List<Movimiento> newMovimientos) {
        if (allInfo == null) {
            return newMovimientos;
        }
        OrderMerger<Movimiento> merger = new OrderMerger<Movimiento>();
        return merger.merge(allInfo.getMovimientos(), newMovimientos);
    }

    /**
     * Parses a response without merging, caching or saving anything.
     */
    public AllInfo fetchAllInfo(String sendParaAmigos) throws ApiException2 {
        return parseAllInfo(sendParaAmigos);
    }

    /**
     * Wraps HttpException in ApiException2, keeping its message and cause.
     */
    private AllInfo parseAllInfo(String json) throws ApiException2 {
        try {
            return this.api.parseAllInfoResponse(json);
        } catch (HttpException e) {
            throw new ApiException2(e.getMessage(), e);
        }
    }
}
