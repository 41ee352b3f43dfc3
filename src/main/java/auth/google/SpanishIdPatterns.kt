package auth.google

// Ocho dígitos seguidos de la letra de control.
val dniRegex = Regex("[0-9]{8}[TRWAGMYFPDXBNJZSQVHLCKE]")

// X, Y o Z, siete dígitos y la letra de control.
val nieRegex = Regex("[XYZ][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]")
