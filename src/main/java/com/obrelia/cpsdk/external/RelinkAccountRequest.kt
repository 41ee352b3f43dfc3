package com.obrelia.cpsdk.external

/**
 * Class with no members, so its instances carry no request data.
 */
class RelinkAccountRequest {

}
