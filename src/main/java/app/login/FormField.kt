/*
 * Lists the mail, name and password form fields as constants.
 */
package app.login

enum class FormField { MAIL, NAME, PASSWORD  }
