/*
 * Holds the selected state code as observable LiveData. Codes arrive either straight from callers
 * or from the saved boletosService info through refreshStateCode. Every path publishes through
 * postValue, so these methods may run off the main thread.
 */
package app.selneno

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import logging.Logger
import javax.inject.Inject

class SelneNoViewModel @Inject constructor(private val boletosService: BoletosService, private val userService: UserService) : ViewModel() {

    /**
     * Written only through postValue; if several values are posted before the main thread runs,
     * observers see only the last.
     */
    private var stateCodeData: MutableLiveData<String> = MutableLiveData()

    fun paintGreenState(stateCode: String) {
        Logger.log("ChangeUserSelectedStateOfUSAViewModel", "paintGreenState. stateCode: $stateCode")
        stateCodeData.postValue(stateCode)
    }

    fun refreshStateCode() {
        Logger.log("ChangeUserSelectedStateOfUSAViewModel", "refreshStateCodeOfUSA")
        val allInfo = boletosService.getAllInfoSaved2()

        // Any missing link in this chain yields null, which is still posted and clears the
        // observed value.
        val stateCodeUSA: String? = allInfo?.userInfo?.extra?.userStateCode

        updateSelectedStateCode(stateCodeUSA)
    }

    fun updateSelectedStateCode(userStateCode: String?) {
        Logger.log("ChangeUserSelectedStateOfUSAViewModel", "updateSelectedStateCodeOfUsa")
        Logger.log("ChangeUserSelectedStateOfUSAViewModel", "userStateCode: $userStateCode")
        stateCodeData.postValue(userStateCode)
    }

    /**
     * Read-only view, so observers cannot write the code themselves.
     */
    val statecodeData:
            LiveData<String> get() = stateCodeData
}
