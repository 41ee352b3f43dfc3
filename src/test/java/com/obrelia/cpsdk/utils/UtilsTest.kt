package com.obrelia.cpsdk.utils

import com.obrelia.cpsdk.AccountWithDetails
import com.obrelia.cpsdk.CustomerInfoFetchResponse
import com.obrelia.cpsdk.UserAddressDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UtilsTest {

    @Test
    fun phoneNumbersKeepTheLastTenDigitsAndPostalCodesTheFirstFive() {
        assertEquals("5551234567", getValidPhoneNumber("+1 (555) 123-4567"))
        assertEquals("1234", getValidPhoneNumber("12-34"))
        assertEquals("", getValidPhoneNumber(null))
        assertEquals("12345", getValidPostalCode("12345-6789"))
        assertEquals("", getValidPostalCode("abc"))
    }

    @Test
    fun textToIntKeepsDigitsOnlyAndGetDecimalValueTheDigitsAfterALeadingPoint() {
        assertEquals("401", textToInt(" C4-01 "))
        assertNull(textToInt("no digits"))
        assertEquals("05", getDecimalValue("0.05"))
        assertEquals("25", getDecimalValue(".25"))
        assertEquals("12", getDecimalValue("12"))
    }

    @Test
    fun aFetchedAccountWithAnEmptyPhoneListFillsTheDataMapWithoutPhone() {
        val account = AccountWithDetails(userAddressDetails = UserAddressDetails(city = "Austin"), userPhone = listOf())
        val dataMap = mutableMapOf<String, String?>()
        dataMap.initializeDataMapWithThePreFetchedDetails(CustomerInfoFetchResponse("SUCCESS", 0, null, null, null, null, listOf(account)))
        assertEquals("Austin", dataMap["city"])
        assertNull(dataMap["userPhone[0].number"])
    }
}
