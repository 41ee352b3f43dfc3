/*
 * Enumerates widget kinds by name, covering enrollment, bank, manual, profile, update, privacy and
 * transparent variants; constants carry no data beyond their name and ordinal.
 */
package com.obrelia.cpsdk

enum class WidgetType {
    /**
     * Declaration order sets ordinal() and values() order, so inserting or moving constants
     * changes both.
     */
    CPEnrollmentOptionWidget,
    CPUpdateBankDetailsWidget,
    CPPWMBWidget,
    CPAllDataWidget,
    CPEnrollmentTAndCWidget,
    CPEnrollmentAccountDetailsWidget,
    CPVerifyManuallyWidget,
    CPEnrollmentEditAccountDetailsWidget,
    CPProfileWidget,
    CPManualOnlyWidget,
    CPBankOnlyWidget,
    CPManualDepositWidget,
    CPUpdateEditBankDetailsWidget,
    CPUpdatePersonalInformationWidget,
    CPUpdateAddressWidget,
    CPUpdateCardDetailsWidget,
    CPUpdatePinWidget,
    CPUpdateSecurityQuestionWidget,
    CPUpdateOtherDetailsWidget,
    CPPrivacyPolicyWidget,
    CPStreamlinedEnrollmentWidget,
    CPNewBankOnlyWidget,
    CPRelinkWidget,
    CPBankListWidget,
    CPTransparentWidget
}
