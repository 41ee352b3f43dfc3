/*
 * Represents one lottery entry with its descriptor values, the transaction id used when releasing
 * it, an expiry, and an amount that defaults to 1.
 */
package com.cydabex.beans

import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import org.apache.commons.lang3.StringUtils
import java.util.Date

class SearchLotteryResultEntry{
    var types: List<DescriptorInfo> = ArrayList()
    var transactionId: String = ""
    var expiration: Date? = null
    var amount : Int = 1

    fun findValueByTypeId(typeId: String, genericBelreRex: GenericBelreRex) : String? {
        // The first descriptor value for the typeId is zero-padded to the text length of that
        // type's maxValue: value "7" with maxValue 999 gives "007".
        var result : String? = types.firstOrNull{it.typeId == typeId}?.descriptorValues?.firstOrNull()?.valueAsString
        if(result != null) {
            var maxLength = genericBelreRex.getTypeById(typeId)?.maxValue.toString().length
            result = StringUtils.leftPad(result, maxLength, '0')
        }
        return result
    }
}
