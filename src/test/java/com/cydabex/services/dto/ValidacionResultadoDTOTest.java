package com.cydabex.services.dto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydabex.utils.GsonFactory;

import org.junit.Test;

// The answer to a scanned or typed ticket check: whether it may be stored, whether the draw has no result yet.
public class ValidacionResultadoDTOTest {

    private static ValidacionResultadoDTO parse(String validations) {
        return GsonFactory.createGson(false).fromJson(
                "{\"boletoId\":7,\"totalPrize\":0.0,\"validations\":" + validations + "}",
                ValidacionResultadoDTO.class);
    }

    @Test
    public void onlyChecksWhereEveryEntryIsAnOkWithoutPrizeAreNotStorable() {
        assertFalse(parse("[{\"estado\":\"OK\",\"premio\":0.0},{\"estado\":\"OK\",\"premio\":0}]").anyValidationIsStorable());
        assertFalse(parse("[]").anyValidationIsStorable());
        assertTrue(parse("[{\"estado\":\"OK\",\"premio\":0.0},{\"estado\":\"NO_RESULTADO\"}]").anyValidationIsStorable());
        assertTrue(parse("[{\"estado\":\"OK\",\"premio\":12.5}]").anyValidationIsStorable());
        assertTrue(parse("[{\"estado\":\"SOMETHING_NEW\"}]").anyValidationIsStorable());
    }

    @Test
    public void anEntryWithoutStateCountsAsUnknownAndIsStorable() {
        assertTrue(parse("[{\"premio\":0.0}]").anyValidationIsStorable());
    }

    @Test
    public void theFirstEntryDecidesWhetherTheDrawHasNoResultYet() {
        assertTrue(parse("[{\"estado\":\"NO_RESULTADO\"},{\"estado\":\"OK\",\"premio\":0}]").isNotResultStatus());
        assertFalse(parse("[{\"estado\":\"OK\",\"premio\":0},{\"estado\":\"NO_RESULTADO\"}]").isNotResultStatus());
        assertFalse(parse("null").isNotResultStatus());
    }
}
