package dialogs

/**
 * Country picker (title, filterCountries, onCountrySelected): dialogs2's PhonePrefixDialog.
 */
typealias CountryPickerDialog = dialogs2.PhonePrefixDialog
