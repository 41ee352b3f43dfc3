/*
 * A view model that holds the state of six mutually exclusive service buttons, two flags marking
 * whether delivery or pickup is chosen, and a visibility flag, all as LiveData for the view to
 * observe. The update methods set each button to NOT_SELECTED or DISABLED from the game, the next
 * draw and the group, and the click handlers branch on whatever state those calls left. Clicking
 * an enabled, unselected button selects it and deselects the rest. Delivery and pickup also set
 * their flag and return true, while the company and quadalio buttons run a supplied action and
 * fall back to the default button half a second later.
 */
package com.cydabex.loteriaEspanya.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Juego
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.dialogs.AlertDialogsFactory
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceSelectorViewModel : ViewModel() {
    /**
     * Only the default button starts SELECTED, so it is the chosen option until a click or
     * resetSelection changes that.
     */
    private val defaultButton = MutableLiveData(ButtonState.SELECTED)
    private val deliveryButton = MutableLiveData(ButtonState.NOT_SELECTED)
    private val pickupButton = MutableLiveData(ButtonState.NOT_SELECTED)
    private val companyPickupButton = MutableLiveData(ButtonState.NOT_SELECTED)
    private val companyDeliveryButton = MutableLiveData(ButtonState.NOT_SELECTED)
    private val quadalioButton = MutableLiveData(ButtonState.NOT_SELECTED)

    /**
     * Each of these flags is set true only by its own click handler, and is cleared by the other
     * handler, by resetSelection and by reselectDigitalForUserReturn.
     */
    private val deliveryFlag = MutableLiveData(false)
    private val pickupFlag = MutableLiveData(false)

    private val visibilityLiveData = MutableLiveData(false)

    /**
     * postValue can be called from any thread, but observers receive the value later on the main
     * thread. The rest of the class uses setValue, which must run on the main thread.
     */
    fun setVisibility(visible: Boolean) {
        this.visibilityLiveData.postValue(visible)
    }

    /**
     * These getters hand out the MutableLiveData itself, so a caller that writes to it sets state
     * without going through selectExclusively.
     */
    fun getDefaultButton(): MutableLiveData<ButtonState> = defaultButton
    fun getDeliveryButton(): MutableLiveData<ButtonState> = deliveryButton
    fun getPickupButton(): MutableLiveData<ButtonState> = pickupButton
    fun getCompanyPickupButton(): MutableLiveData<ButtonState> = companyPickupButton
    fun getQuadalioButton(): MutableLiveData<ButtonState> = quadalioButton
    fun getDeliveryFlag(): MutableLiveData<Boolean> = deliveryFlag
    fun getPickupFlag(): MutableLiveData<Boolean> = pickupFlag
    fun getCompanyDeliveryButton(): MutableLiveData<ButtonState> = companyDeliveryButton
    fun getVisibilityLiveData(): MutableLiveData<Boolean> = visibilityLiveData

    // Shortly after the external screen was opened, the digital option becomes selected again.
    private fun reselectDigitalForUserReturn(button: MutableLiveData<ButtonState>) {
        // Both flags are cleared at once, before the delay, so neither delivery nor pickup counts
        // as chosen while the external screen is open.
        resetDeliveryFlag()
        resetPickupFlag()
        viewModelScope.launch {
            // The coroutine runs in viewModelScope, so it is cancelled if the view model is
            // cleared first. After 500 ms it reverts only a button that is still SELECTED, so a
            // different option chosen in the meantime is kept.
            delay(500)
            if (button.value == ButtonState.SELECTED) {
                button.value = ButtonState.NOT_SELECTED
                defaultButton.value = ButtonState.SELECTED
            }
        }
    }

    /**
     * Every button other than the target that is not DISABLED becomes NOT_SELECTED. For example,
     * with pickup DISABLED and delivery SELECTED, selecting the default leaves default SELECTED,
     * delivery NOT_SELECTED and pickup DISABLED. The target is set last and is selected even if it
     * was DISABLED.
     */
    private fun selectExclusively(stateOfButtonToSelect: MutableLiveData<ButtonState>) {
        resetOtherButton(
            stateOfButtonToSelect,
            defaultButton
        )
        resetOtherButton(
            stateOfButtonToSelect,
            deliveryButton
        )
        resetOtherButton(
            stateOfButtonToSelect,
            pickupButton
        )
        resetOtherButton(
            stateOfButtonToSelect,
            companyPickupButton
        )
        resetOtherButton(
            stateOfButtonToSelect,
            companyDeliveryButton
        )
        resetOtherButton(
            stateOfButtonToSelect,
            quadalioButton
        )
        stateOfButtonToSelect.value = ButtonState.SELECTED
    }

    private fun resetOtherButton(
        stateOfButtonToSelect: MutableLiveData<ButtonState>,
        other: MutableLiveData<ButtonState>,
    ) {
        // LiveData does not override equals, so this compares instances and skips only the target
        // itself.
        if (stateOfButtonToSelect != other && other.value != ButtonState.DISABLED) {
            other.value = ButtonState.NOT_SELECTED
        }
    }

    fun onDeliveryClick(
        alertDialogsFactory: AlertDialogsFactory,
        groupInfo: GroupInfoBase?,
    ): Boolean {
        // A non-null group picks the group-specific message, matching the update methods, which
        // disable delivery whenever a group is present.
        if (deliveryButton.value == ButtonState.DISABLED) {
            if (groupInfo != null) {
                alertDialogsFactory.createSimpleAlert(
                    CydaBexApp.S.withKey.check.toast.optionNotAvailableForGroupTitle,
                    CydaBexApp.S.withKey.check.toast.optionNotAvailableForGroupMsg,
                ).show()
            } else {
                alertDialogsFactory.createSimpleAlert(
                    CydaBexApp.S.withKey.check.toast.deliveryNotAvailableTitle,
                    CydaBexApp.S.withKey.check.toast.deliveryNotAvailableMsg,
                ).show()
            }
        } else if (deliveryButton.value == ButtonState.NOT_SELECTED) {
            // A click on an already SELECTED button does nothing and returns false, so true means
            // the selection has just changed to delivery.
            selectExclusively(deliveryButton)
            deliveryFlag.value = true
            resetPickupFlag()
            return true
        }
        return false
    }

    fun onPickupClick(
        alertDialogsFactory: AlertDialogsFactory,
        groupInfo: GroupInfoBase?,
    ): Boolean {
        if (pickupButton.value == ButtonState.DISABLED) {
            if (groupInfo != null) {
                alertDialogsFactory.createSimpleAlert(
                    CydaBexApp.S.withKey.check.toast.optionNotAvailableForGroupTitle,
                    CydaBexApp.S.withKey.check.toast.optionNotAvailableForGroupMsg,
                ).show()
            } else {
                alertDialogsFactory.createSimpleAlert(
                    CydaBexApp.S.withKey.check.toast.pickupNotAvailableTitle,
                    CydaBexApp.S.withKey.check.toast.pickupNotAvailableMsg,
                ).show()
            }
        } else if (pickupButton.value == ButtonState.NOT_SELECTED) {
            // Same as delivery, with the roles of the two flags swapped.
            selectExclusively(pickupButton)
            pickupFlag.value = true
            resetDeliveryFlag()
            return true
        }
        return false
    }

    fun onCompanyPickupClick(
        alertDialogsFactory: AlertDialogsFactory,
        action: Runnable,
    ) {
        if (companyPickupButton.value == ButtonState.DISABLED) {
            // The dialog factory's context must be an AbstractActivity, or this cast throws before
            // any alert is shown.
            val activity = alertDialogsFactory.context as AbstractActivity
            alertDialogsFactory.createSimpleAlert(
                CydaBexApp.S.withKey.check.toast.companyNotAvailableTitle,
                CydaBexApp.S.withKey.check.toast.companyNotAvailableMsg,
            ).show()
        } else if (companyPickupButton.value == ButtonState.NOT_SELECTED) {
            selectExclusively(companyPickupButton)
            // The action runs after the button is shown as selected, and the return to the default
            // option is scheduled after the action.
            action.run()
            reselectDigitalForUserReturn(companyPickupButton)
        }
    }

    fun onCompanyDeliveryClick(
        alertDialogsFactory: AlertDialogsFactory,
        action: Runnable,
    ) {
        if (companyDeliveryButton.value == ButtonState.DISABLED) {
            val activity = alertDialogsFactory.context as AbstractActivity
            alertDialogsFactory.createSimpleAlert(
                CydaBexApp.S.withKey.check.toast.companyNotAvailableTitle,
                CydaBexApp.S.withKey.check.toast.companyNotAvailableMsg,
            ).show()
        } else if (companyDeliveryButton.value == ButtonState.NOT_SELECTED) {
            selectExclusively(companyDeliveryButton)
            action.run()
            reselectDigitalForUserReturn(companyDeliveryButton)
        }
    }

    fun onQuadalioClick(action: Runnable) {
        // Unlike the other options, quadalio has no disabled alert. Only a NOT_SELECTED button
        // reacts.
        if (quadalioButton.value == ButtonState.NOT_SELECTED) {
            selectExclusively(quadalioButton)
            action.run()
            reselectDigitalForUserReturn(quadalioButton)
        }
    }

    fun resetSelection() {
        // Disabled buttons stay disabled, and only the default button becomes SELECTED.
        selectExclusively(defaultButton)
        resetDeliveryFlag()
        resetPickupFlag()
    }

    /**
     * These read the button state, not the flags, so they also report a selection made by writing
     * to the LiveData directly.
     */
    fun isDeliverySelected(): Boolean = deliveryButton.value == ButtonState.SELECTED
    fun isPickupSelected(): Boolean = pickupButton.value == ButtonState.SELECTED

    fun updateDeliveryState(
        juego: Juego,
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ) {
        // Delivery is enabled only if the home-delivery closing date exists and is still in the
        // future, there is no group, and the game is national. A closing date of yesterday gives
        // DISABLED. This assignment also turns a SELECTED delivery button back into NOT_SELECTED.
        val state =
            if (sorteo.fechaCierreEnvioCasa != null && sorteo.fechaCierreEnvioCasa.after(Date()) && groupInfo == null && isNationalGame(juego)) {
                ButtonState.NOT_SELECTED
            } else {
                ButtonState.DISABLED
            }
        deliveryButton.value = state
    }

    fun updatePickupState(
        juego: Juego,
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ) {
        // The same rule as delivery, but using the pickup closing date.
        val state =
            if (sorteo.fechaCierreRecogida != null && sorteo.fechaCierreRecogida.after(Date()) && groupInfo == null && isNationalGame(juego)) {
                ButtonState.NOT_SELECTED
            } else {
                ButtonState.DISABLED
            }
        pickupButton.value = state
    }

    fun updateCompanyPickupState(
        juego: Juego,
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ) {
        // Both company buttons use this same condition, so they are always enabled or disabled
        // together.
        val state =
            if (sorteo.hasQuadalioEmpresas() && groupInfo == null && isNationalGame(juego)) {
                ButtonState.NOT_SELECTED
            } else {
                ButtonState.DISABLED
            }
        companyPickupButton.value = state
    }

    fun updateCompanyDeliveryState(
        juego: Juego,
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ) {
        val state =
            if (sorteo.hasQuadalioEmpresas() && groupInfo == null && isNationalGame(juego)) {
                ButtonState.NOT_SELECTED
            } else {
                ButtonState.DISABLED
            }
        companyDeliveryButton.value = state
    }

    /**
     * Unlike shouldShowQuadalio, this ignores the game, so it can be true for national games as
     * well.
     */
    fun hasQuadalioAvailable(
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ): Boolean = sorteo.hasQuadalioEmpresas() && groupInfo == null

    /**
     * Quadalio are shown only for games that are not national. The company buttons cover national
     * games.
     */
    fun shouldShowQuadalio(
        juego: Juego,
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ): Boolean = sorteo.hasQuadalioEmpresas() && groupInfo == null && !isNationalGame(juego)

    /**
     * Both public helpers come straight from the same fixed list of game ids.
     */
    fun isNotNationalGame(juego: Juego): Boolean = !isNationalGame(juego)

    fun isSupportedGame(juego: Juego): Boolean = isNationalGame(juego)

    /**
     * If uiInfo is null, both comparisons are false, so the result is false.
     */
    fun isChristmasOrChildrenDraw(
        sorteo: ProximoSorteo,
        groupInfo: GroupInfoBase?,
    ): Boolean = (sorteo.uiInfo?.isNavidad == true || sorteo.uiInfo?.isNinyo == true) && groupInfo == null

    /**
     * The id must match one of these three strings exactly, including case.
     */
    private fun isNationalGame(juego: Juego): Boolean =
        juego.id == "LOTERIA_NACIONAL" || juego.id == "LOTERIA_NAVIDAD" || juego.id == "LOTERIA_NINYO"

    private fun resetDeliveryFlag() {
        deliveryFlag.value = false
    }

    private fun resetPickupFlag() {
        pickupFlag.value = false
    }

}
