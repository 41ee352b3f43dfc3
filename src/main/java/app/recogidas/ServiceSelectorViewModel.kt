/*
 * Holds one exclusive choice between a default option and five delivery or pickup options for a
 * draw, each exposed as a LiveData of SelectionState for the screen to observe. The update methods
 * mark an option NOT_SELECTED or DISABLED from the draw's closing dates, whether the purchase
 * belongs to a group, and the game id. The select and run methods then read those states and do
 * one of three things: show an info dialog, ignore the tap, or select the option exclusively. The
 * company and special actions also run a caller callback and, 500 ms later, hand the selection
 * back to the default option. Plain value assignments on LiveData must happen on the main thread,
 * so every state-changing method except setDigitalFlag is meant for that thread.
 */
package app.recogidas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Juego
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import dialogs.DialogFactory
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceSelectorViewModel : ViewModel() {
    // OBSERVABLES PARA OPCIONES DE SERVICIO
    val defaultState = MutableLiveData(SelectionState.SELECTED)
    /**
     * Only defaultState starts SELECTED; the other five option states start NOT_SELECTED until an
     * update or select method changes them.
     */
    val sendHomeState = MutableLiveData(SelectionState.NOT_SELECTED)
    val pickupState = MutableLiveData(SelectionState.NOT_SELECTED)
    val companyPickupState = MutableLiveData(SelectionState.NOT_SELECTED)
    val syrelixState = MutableLiveData(SelectionState.NOT_SELECTED)
    /**
     * No update method writes this state, so it changes only when runSpecialAction selects it or
     * another selection sets it back to NOT_SELECTED.
     */
    val companyDeliveryState = MutableLiveData(SelectionState.NOT_SELECTED)

    // OBSERVABLES PARA ESTADOS ESPECÍFICOS
    val pickupSelected = MutableLiveData(false)
    /**
     * reselectFlag and pickupSelected are only written in this class: the pickup and delivery
     * selectors set them, and resetSelection and the delayed reset clear them.
     */
    val reselectFlag = MutableLiveData(false)
    /**
     * Written only through setDigitalFlag.
     */
    val digitalFlag = MutableLiveData(false)

    // MÉTODOS DE VALIDACIÓN (Solo lógica de datos)

    fun isNationalLottery(juego: Juego): Boolean {
        return isNationalLotteryGame(juego)
    }

    fun isNotNationalLottery(juego: Juego): Boolean {
        return !isNationalLotteryGame(juego)
    }

    fun canUseCompanyService(juego: Juego, sorteo: ProximoSorteo, grupo: GroupInfoBase?): Boolean {
        // True only for a draw with the company service, outside a group, and a game outside the
        // three national lottery ids; hasCompanyService is the same test without the game check.
        return sorteo.hasQuadalioEmpresas() && grupo == null && !isNationalLotteryGame(juego)
    }

    fun hasCompanyService(sorteo: ProximoSorteo, grupo: GroupInfoBase?): Boolean {
        return sorteo.hasQuadalioEmpresas() && grupo == null
    }

    fun isSpecialDraw(sorteo: ProximoSorteo, grupo: GroupInfoBase?): Boolean {
        // A null uiInfo makes both checks false, so a draw without UI info is never special, and
        // neither is any group purchase.
        return (sorteo.uiInfo?.isNavidad() == true || sorteo.uiInfo?.isNinyo() == true) && grupo == null
    }

    // MÉTODOS DE ESTADO (Lógica de disponibilidad SOLAMENTE)

    fun updateSendHome(juego: Juego, sorteo: ProximoSorteo, grupo: GroupInfoBase?) {
        // Available only while the home-delivery closing date is set and still in the future, for
        // a non-group purchase of a national lottery game; a null date counts as unavailable.
        val isAvailable = sorteo.fechaCierreEnvioCasa != null &&
                sorteo.fechaCierreEnvioCasa.after(Date()) &&
                grupo == null &&
                isNationalLotteryGame(juego)

        // Always writes NOT_SELECTED or DISABLED, so calling this after home delivery was chosen
        // drops that choice without reselecting the default.
        sendHomeState.value = if (isAvailable) {
            SelectionState.NOT_SELECTED
        } else {
            SelectionState.DISABLED
        }
    }

    fun updatePickup(juego: Juego, sorteo: ProximoSorteo, grupo: GroupInfoBase?) {
        // Same rule as updateSendHome, using the pickup closing date instead.
        val isAvailable = sorteo.fechaCierreRecogida != null &&
                sorteo.fechaCierreRecogida.after(Date()) &&
                grupo == null &&
                isNationalLotteryGame(juego)

        pickupState.value = if (isAvailable) {
            SelectionState.NOT_SELECTED
        } else {
            SelectionState.DISABLED
        }
    }

    fun updateSyrelix(juego: Juego, sorteo: ProximoSorteo, grupo: GroupInfoBase?) {
        // Availability here ignores dates: company service on the draw, no group and a national
        // lottery game; updateCompany applies the identical test to companyPickupState.
        val isAvailable = sorteo.hasQuadalioEmpresas() &&
                grupo == null &&
                isNationalLotteryGame(juego)

        syrelixState.value = if (isAvailable) {
            SelectionState.NOT_SELECTED
        } else {
            SelectionState.DISABLED
        }
    }

    fun updateCompany(juego: Juego, sorteo: ProximoSorteo, grupo: GroupInfoBase?) {
        val isAvailable = sorteo.hasQuadalioEmpresas() &&
                grupo == null &&
                isNationalLotteryGame(juego)

        companyPickupState.value = if (isAvailable) {
            SelectionState.NOT_SELECTED
        } else {
            SelectionState.DISABLED
        }
    }

    // MÉTODOS DE SELECCIÓN (Lógica de selección SOLAMENTE)

    private fun selectExclusively(targetLiveData: MutableLiveData<SelectionState>) {
        // Each other option that is not DISABLED becomes NOT_SELECTED, and DISABLED ones keep
        // their state. Example: with default SELECTED, home delivery DISABLED and pickup as
        // target, default becomes NOT_SELECTED, home delivery stays DISABLED and pickup becomes
        // SELECTED.
        deselectIfNotSame(targetLiveData, defaultState)
        deselectIfNotSame(targetLiveData, sendHomeState)
        deselectIfNotSame(targetLiveData, pickupState)
        deselectIfNotSame(targetLiveData, companyPickupState)
        deselectIfNotSame(targetLiveData, syrelixState)
        deselectIfNotSame(targetLiveData, companyDeliveryState)

        // The target is set SELECTED without checking its own state; callers pass a target only
        // after seeing it NOT_SELECTED, or the default option.
        targetLiveData.value = SelectionState.SELECTED
    }

    private fun deselectIfNotSame(
        targetLiveData: MutableLiveData<SelectionState>,
        currentLiveData: MutableLiveData<SelectionState>
    ) {
        // Compares the two LiveData objects themselves, not their current values, which is how the
        // target is skipped among the calls above.
        if (targetLiveData != currentLiveData && currentLiveData.value != SelectionState.DISABLED) {
            currentLiveData.value = SelectionState.NOT_SELECTED
        }
    }

    /**
     * Each action calls this right after its callback returns, so both flags are cleared after the
     * callback has run.
     */
    private fun reselectDigital(targetLiveData: MutableLiveData<SelectionState>) {
        clearPickupSelected()
        clearReselectFlag()

        // The flags above are cleared at once, but the visual reset waits 500 ms so the selection
        // shows briefly after the callback runs. It runs on viewModelScope, so it is dropped if
        // the ViewModel is cleared first. Only a target still selected by then goes back to
        // NOT_SELECTED and restores the default option.
        viewModelScope.launch {
            delay(500)
            if (targetLiveData.value == SelectionState.SELECTED) {
                targetLiveData.value = SelectionState.NOT_SELECTED
                defaultState.value = SelectionState.SELECTED
            }
        }
    }

    // Métodos de limpieza
    private fun clearPickupSelected() {
        pickupSelected.value = false
    }

    private fun clearReselectFlag() {
        reselectFlag.value = false
    }

    // Helper privado interno
    private fun isNationalLotteryGame(juego: Juego): Boolean {
        // Only these three game ids count as national lottery; every other id returns false.
        return juego.id.let { id ->
            id == "LOTERIA_NACIONAL" || id == "LOTERIA_NAVIDAD" || id == "LOTERIA_NINYO"
        }
    }

    fun selectCompanyDelivery(
        alertDialogsFactory: DialogFactory,
        onActionReadyCallback: Runnable,
    ) {
        // This action is gated on syrelixState, not companyDeliveryState, so it follows the
        // availability set by updateSyrelix.
        when (syrelixState.value) {
            SelectionState.DISABLED -> {
                val activity = alertDialogsFactory.context as AbstractActivity
                alertDialogsFactory.createInfoDialog(
                    CydaBexApp.strings
                        .withKey
                        .check
                        .toast
                        .companyNotAvailableTitle,
                    CydaBexApp.strings
                        .withKey
                        .check
                        .toast
                        .companyNotAvailableMsg,
                ).show()
            }

            // The state becomes SELECTED before the callback runs, so the callback sees syrelix as
            // the chosen option. Example: the callback runs, then 500 ms later syrelixState goes
            // back to NOT_SELECTED and default to SELECTED, unless the selection changed
            // meanwhile.
            SelectionState.NOT_SELECTED -> {
                // PASO 1: Actualizamos SOLO los estados (visual)
                selectExclusively(syrelixState)

                // PASO 2: Ejecutamos la acción pendiente (el callback)
                onActionReadyCallback.run()

                // PASO 3: El ViewModel se encarga de limpiar después
                reselectDigital(syrelixState)
            }

            // A tap on an already selected option, or while the state has no value, does nothing.
            SelectionState.SELECTED -> { }
            null -> { }
        }
    }

    fun runSpecialAction(
        onActionReadyCallback: Runnable,
    ) {
        // Unlike the other two actions, a DISABLED state here shows no dialog and is ignored like
        // any other non-NOT_SELECTED value.
        when (companyDeliveryState.value) {
            SelectionState.NOT_SELECTED -> {
                // Actualizamos estados visuales
                selectExclusively(companyDeliveryState)

                // Ejecutamos la acción de negocio
                onActionReadyCallback.run()

                // Reset automático
                reselectDigital(companyDeliveryState)
            }
            else -> {} // Ya seleccionado, deshabilitado o estado nulo
        }
    }

    fun runCompanyAction(
        alertDialogsFactory: DialogFactory,
        onActionReadyCallback: Runnable,
    ) {
        // Same flow as selectCompanyDelivery, but gated on and selecting companyPickupState, whose
        // availability comes from updateCompany.
        when (companyPickupState.value) {
            SelectionState.DISABLED -> {
                val activity = alertDialogsFactory.context as AbstractActivity
                alertDialogsFactory.createInfoDialog(
                    CydaBexApp.strings
                        .withKey
                        .check
                        .toast
                        .companyNotAvailableTitle,
                    CydaBexApp.strings
                        .withKey
                        .check
                        .toast
                        .companyNotAvailableMsg,
                ).show()
            }
            SelectionState.NOT_SELECTED -> {
                // Actualizamos estados visuales
                selectExclusively(companyPickupState)

                // Ejecutamos la acción de negocio
                onActionReadyCallback.run()

                // Reset automático tras 500ms
                reselectDigital(companyPickupState)
            }
            else -> {} // Ya seleccionado o estado nulo, no hacemos nada
        }
    }

    /**
     * Afterwards default is SELECTED, every non-DISABLED option is NOT_SELECTED and both control
     * flags are false.
     */
    fun resetSelection() {
        // Actualizamos los estados visuales en el ViewModel
        selectExclusively(defaultState)

        // Limpiamos también los observables de control interno
        clearPickupSelected()
        clearReselectFlag()
    }

    fun selectPickupIfAvailable(
        alertDialogsFactory: DialogFactory,
        grupo: GroupInfoBase?,
    ) : Boolean {
        // Returns true only when pickup was NOT_SELECTED and is now selected; a DISABLED option
        // shows a dialog and then falls through to return false.
        when (pickupState.value) {
            SelectionState.DISABLED -> {
                // The caller's grupo picks the message: non-null shows the group message, null
                // shows the pickup-unavailable one.
                if (grupo != null) {
                    alertDialogsFactory.createInfoDialog(
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .optionNotAvailableForGroupTitle,
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .optionNotAvailableForGroupMsg,
                    ).show()
                } else {
                    alertDialogsFactory.createInfoDialog(
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .pickupNotAvailableTitle,
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .pickupNotAvailableMsg,
                    ).show()
                }
            }
            SelectionState.NOT_SELECTED -> {
                selectExclusively(pickupState)
                // Selecting pickup sets reselectFlag and clears pickupSelected, while selecting
                // home delivery does the reverse, so these two methods never leave both flags
                // true.
                reselectFlag.value = true
                clearPickupSelected()
                return true
            }
            else -> {
                return false
            }
        }
        return false
    }

    fun selectDeliveryIfAvailable(
        alertDialogsFactory: DialogFactory,
        grupo: GroupInfoBase?,
    ) : Boolean {
        // Mirrors selectPickupIfAvailable for home delivery, returning true only when the option
        // was NOT_SELECTED and is now selected.
        when (sendHomeState.value) {
            SelectionState.DISABLED -> {
                if (grupo != null) {
                    alertDialogsFactory.createInfoDialog(
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .optionNotAvailableForGroupTitle,
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .optionNotAvailableForGroupMsg,
                    ).show()
                } else {
                    alertDialogsFactory.createInfoDialog(
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .deliveryNotAvailableTitle,
                        CydaBexApp.strings
                            .withKey
                            .check
                            .toast
                            .deliveryNotAvailableMsg,
                    ).show()
                }
            }
            SelectionState.NOT_SELECTED -> {
                selectExclusively(sendHomeState)
                pickupSelected.value = true
                clearReselectFlag()
                return true
            }
            else -> {
                // Si está seleccionado o sin valor, el VM simplemente ignora
                return false
            }
        }
        return false
    }

    fun setDigitalFlag(isDigital: Boolean) {
        // postValue lets this be called from any thread; observers get the value later on the main
        // thread, so reading digitalFlag.value right afterwards may still give the old value.
        digitalFlag.postValue(isDigital)
    }

    /**
     * A null state counts as not selected, as in isSendHomeSelected.
     */
    fun isPickupSelected(): Boolean =
        pickupState.value == SelectionState.SELECTED

    /** Home delivery or pickup is the chosen option. */
    fun hasSelectedService(): Boolean = isSendHomeSelected() || isPickupSelected()

    /** The default (digital) option is the chosen one. */
    fun hasDefaultService(): Boolean = defaultState.value == SelectionState.SELECTED

    fun isSendHomeSelected(): Boolean =
        sendHomeState.value == SelectionState.SELECTED

}
