/*
 * Predicate that is true for décimos not marked reserved; removeAll uses it to drop unreserved
 * rows.
 */
package app.decimos

import com.cydabex.beans.DecimoInfo
import kotlin.jvm.internal.Lambda
internal object NotReservedFilter : Lambda<Boolean>(1), Function1<DecimoInfo, Boolean> {

    override fun invoke(decimos: DecimoInfo) : Boolean {
        return (decimos.reservation != true)
    }

}
