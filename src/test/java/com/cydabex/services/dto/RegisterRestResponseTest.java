package com.cydabex.services.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydabex.utils.GsonFactory;

import org.junit.Test;

// The Facebook/Google log-in answer: a failed one raises its message, a new account is tracked as a sign-up.
public class RegisterRestResponseTest {

    private static RegisterRestResponse parse(String json) {
        return GsonFactory.createGson(false).fromJson(json, RegisterRestResponse.class);
    }

    @Test
    public void onlyAnExactOkSucceedsAndAMissingFlagMeansAnExistingAccount() {
        RegisterRestResponse known = parse("{\"status\":\"OK\",\"mail\":\"ana@example.org\",\"password\":\"p\"}");
        assertTrue(known.isOk());
        assertFalse(known.isRegistered());
        assertEquals("ana@example.org", known.getMail());

        assertTrue(parse("{\"status\":\"OK\",\"registered\":true}").isRegistered());

        RegisterRestResponse refused = parse("{\"status\":\"ok\",\"message\":\"Cuenta bloqueada\"}");
        assertFalse(refused.isOk());
        assertEquals("Cuenta bloqueada", refused.getMessage());
        assertFalse(parse("{}").isOk());
    }
}
