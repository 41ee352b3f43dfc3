/*
 * Names three register fields; no data or behaviour is attached to them.
 */
package com.cydabex.login.viewModels

enum class RegisterField {
    MAIL, NAME, PASSWORD
}
