/*
 * Registration payload; @JvmOverloads lets Java callers omit trailing optional fields, which then
 * stay null.
 */
package com.cydabex.services.dto

class UserRegisterDTO @JvmOverloads constructor(var name: String, var mail: String, var password: String,
                      var promoCode: String? = null,
                      var registerDeviceId : String? = null,
                      var deviceType : String? = null,
                      var instalationId: Long? = null)
