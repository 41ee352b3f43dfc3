/*
 * Hands out phrases from AllInfo in round-robin order. It starts at a random position and keeps
 * the next position in cachedIndex, so a later call on the same instance carries on where the last
 * one stopped.
 */
package app.services;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Frase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logging.Logger;

public class PhraseService {

    private final String logTag = "FrasesService";
    private Integer cachedIndex = null;

    public PhraseService() {
    }

    public List<Frase> getFrasesList2(AllInfo info, int maxNumberInList) {
        Logger.debug(logTag, "starting getFrasesList()");
        List<Frase> frases = new ArrayList<>();
        // With no phrases or a non-positive count the list comes back empty. Otherwise it has
        // exactly maxNumberInList entries and repeats phrases when that exceeds the list size.
        // With 3 phrases, start 2 and max 4, the indices are 2, 0, 1, 2.
        if (info != null && info.getFrases() != null && !info.getFrases().isEmpty() && maxNumberInList > 0) {
            for (int i = 0; i < maxNumberInList; i++) {
                frases.add(info.getFrases().get(takeCurrentIndex(info)));
            }
        }
        return frases;
    }

    // Devuelve el índice actual y deja preparado el siguiente, volviendo a 0 al llegar al final
    private int takeCurrentIndex(AllInfo info) {
        int index = getStartIndex(info);
        int next = index + 1;
        if (next >= info.getFrases().size()) {
            next = 0;
        }
        setIndex(next);
        return index;
    }

    private int getStartIndex(AllInfo info) {
        // A null index, or one left past the end after the phrase list shrank, is replaced by a
        // random valid position.
        if (cachedIndex == null || cachedIndex >= info.getFrases().size()) {
            cachedIndex = new Random().nextInt(info.getFrases().size());
        }
        return cachedIndex;
    }

    private void setIndex(int index) {
        this.cachedIndex = index;
    }

}
