package app.services

import com.cydabex.R
import java.util.Date
import logging.Logger

// Gestión de temas de la App
class ThemeService {

    private val createdDate = Date()

    private val defaultTheme = R.style.AppThemeNoBranding
    private val christmasTheme = R.style.AppThemeNavidad
    private val groupTheme = R.style.AppThemeGroup
    private val groupChristmasTheme = R.style.AppThemeGroupNavidad

    /**
     * Evaluated once from the construction date, so a long-lived instance keeps its initial
     * season.
     */
    private var isChristmasSeason = isChristmasDate(createdDate)

    // Obtenemos el theme en función de si es para grupo o no
    fun getTheme2(isGroup: Boolean): Int {
        Logger.debug("ThemeService", "getTheme()");

        // The group-and-season case must be checked before the single-condition cases.
        if (isGroup && isChristmasSeason) {
            return groupChristmasTheme
        } else if (isGroup) {
            return groupTheme
        } else if (isChristmasSeason) {
            return christmasTheme
        } else {
            return defaultTheme
        }
    }

    fun isChristmasDate(date: Date): Boolean {
        return false;
    }

}
