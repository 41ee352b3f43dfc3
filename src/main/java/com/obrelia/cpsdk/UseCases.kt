package com.obrelia.cpsdk

/**
 * The use case of the running flow ("BankOnly", "RelinkAccount", "StreamLinedEnrollment"...),
 * taken from the widget's navigation map and cleared when the flow ends.
 */
object UseCases {
    var currentUseCase: String? = null
}
