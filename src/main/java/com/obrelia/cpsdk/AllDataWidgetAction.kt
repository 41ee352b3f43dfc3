/*
 * One shared instance per process holds the action code constants and mutable state, so a value
 * set by one caller stays visible to all others until reassigned.
 */
package com.obrelia.cpsdk

object AllDataWidgetAction {

    const val ACTION_CANCEL = "CANCEL"
    const val ACTION_SUBMIT = "SUBMIT"
    const val ACTION_MANUAL_ENROLLMENT = "VERIFYMANUALLY"
    const val ACTION_SELECT_NEW_INSTITUTION = "SELECTNEWINSTITUTION"
    const val ACTION_FI_UNAVAILABLE = "INACTIVEFI"
    const val ACTION_DELETED = "DELETE"

    /**
     * Nothing restricts this to the constants above; it is null until assigned.
     */
    var action: String? = null
    var isShowPopup = false
    var deepLinkingFiId: String? = null
    var bankList: List<FiInfo>? = null
    var errorCode: String? = null
    var runtimeErrorFiId: String? = null


}
