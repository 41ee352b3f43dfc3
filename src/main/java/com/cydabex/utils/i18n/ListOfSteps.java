package com.cydabex.utils.i18n;

/**
 * Step label strings for identity capture, covering front, back, barcode, selfie and passport
 * steps, with resident variants.
 */
public class ListOfSteps {

    public String idFront;

    public String dlOrIdFront;

    public String passportFrontUsa;

    public String idBack;

    public String dlOrIdBarcode;

    public String selfie;

    /**
     * Non-resident and NIE variants follow, each with its own front and back text.
     */
    public String idFrontNonResident;

    public String idBackNonResident;

    public String idFrontNieEuropeanUnion;

    public String idBackNieEuropeanUnion;

    public String idFrontNieNonEuropeanUnion;

    public String idBackNieNonEuropeanUnion;
    public String passportMainPage;
}
