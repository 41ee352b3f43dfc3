/*
 * Predicate that is true for décimos marked reserved; removeAll uses it to drop reserved rows.
 */
package app.decimos

import com.cydabex.beans.DecimoInfo
import kotlin.jvm.internal.Lambda
internal object ReservedFilter : Lambda<Boolean>(1), Function1<DecimoInfo, Boolean> {

    override fun invoke(decimos: DecimoInfo) : Boolean {
        return (decimos.reservation == true)
    }

}
