/*
 * Holds the selected state code as LiveData that observers read through getStateCode.
 * paintGreenState and updateSelectedStateCode set it directly, while refreshStateCode reloads it
 * from the user info stored in boletosService.
 */
package com.cydabex.activities.changeUserSelectedStateOfUSA

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService

class ChangeUserSelectedStateOfUSAViewModel(private val boletosService: BoletosService, private val userService: UserService) : ViewModel() {
    private var stateCode: MutableLiveData<String?> = MutableLiveData()


    fun getStateCode(): LiveData<String?> {
        return stateCode
    }

    fun paintGreenState(stateCode: String){
        LoggerService.logDebug("ChangeUserSelectedStateOfUSAViewModel", "paintGreenState. stateCode: $stateCode")
        // The LiveData value setter must run on the main thread.
        this.stateCode.value = stateCode
    }

    fun refreshStateCode(){
        LoggerService.logDebug("ChangeUserSelectedStateOfUSAViewModel", "refreshStateCodeOfUSA")

        // Any null link in this chain yields null, which clears the selection for observers.
        val userStateCode: String? = boletosService.allInfoSaved2?.userInfo?.extra?.userStateCode
        updateSelectedStateCode(userStateCode)
    }

    fun updateSelectedStateCode(userStateCode: String?){
        LoggerService.logDebug("ChangeUserSelectedStateOfUSAViewModel", "updateSelectedStateCodeOfUsa")
        LoggerService.logDebug("ChangeUserSelectedStateOfUSAViewModel", "userStateCode: $userStateCode")
        stateCode.value = userStateCode
    }
}
