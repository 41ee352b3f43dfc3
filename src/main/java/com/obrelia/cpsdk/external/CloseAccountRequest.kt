package com.obrelia.cpsdk.external

/**
 * Class with no members, so its instances carry no data at all.
 */
class CloseAccountRequest {

}
