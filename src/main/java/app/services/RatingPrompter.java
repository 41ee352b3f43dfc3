package app.services;

import android.content.Context;

import java.util.Date;

import javax.inject.Inject;

import analytics.AnalyticsService;
import preferences.PreferencesService;

import com.cydabex.utils.ShareHelper;

/**
 * Decides when to ask for a rating, from counters kept in preferences.
 */
public class RatingPrompter {

    public enum RatingAction {
        LIKE,
        DISLIKE,
        LATER,
        NOT_INTERESTED
    }

    /**
     * The thresholds are static and mutable, so a change applies to every instance.
     */
    private static int minDaysSinceInstall = 3;
    private static int minLaunchCount = 3;
    /**
     * Mínimo de sesiones para mostrar el rating
     */
    public static int minSessionCount = 3;
    public static int daysBeforeRemindLater = 3;

    public static int daysBeforeRemindSoon = 1;

    private final android.content.Context context;

    AnalyticsService ratingDialogHelper;

    PreferencesService preferences;

    @Inject
    public RatingPrompter(Context context, PreferencesService preferences, AnalyticsService ratingDialogHelper) {
        this.context = context;
        this.preferences = preferences;
        this.ratingDialogHelper = ratingDialogHelper;
    }

    /**
     * Si rating está activo, llamar a este método cada vez que la app esté en uso.
     */
    public void recordLaunch() {
        // The install date is written only on the first launch, so later launches keep the
        // original date.
        if (preferences.isFirstLaunch()) {
            preferences.setInstallDate();
        }
        preferences.setLaunchTimes(preferences.getLaunchTimes() + 1);
    }

    public void remindLater() {
        if (!preferences.userAlreadyVote()) {
            // Does nothing once the user has voted.
            preferences.addRatingEvents(daysBeforeRemindLater);
        }
    }

    public void remindSoon() {
        if (!preferences.userAlreadyVote()) {
            preferences.addRatingEvents(daysBeforeRemindSoon);
        }
    }

    /**
     * Envía una analítica con la acción elegida por el usuario.
     * Salvo en LATER, se registra además la selección del usuario; LATER reinicia los eventos de rating.
     */
    public void handleAction(RatingAction ratingAction) {
        // LATER resets the rating events instead of saving a selection. Every action, LATER
        // included, is still tracked below.
        switch (ratingAction) {
            case NOT_INTERESTED:
            case DISLIKE:
            case LIKE:
                preferences.saveUserSelectionRating(ratingAction);
                break;
            case LATER:
                preferences.resetRatingEvents();
        }

        ratingDialogHelper.trackRate(context, ratingAction);
    }

    /**
     * Devuelve true si hay suficientes sesiones y arranques, han pasado los minDaysSinceInstall desde la instalación
     * y el usuario no ha votado ya.
     */

    public boolean shouldShowRating() {
        // Without that installation the prompt is never shown, whatever the counters say.
        if (!ShareHelper.INSTANCE.isCydaBexGplayInstalled(context)) {
            return false;
        }
        return !preferences.userAlreadyVote()
                && hasEnoughSessions()
                && hasEnoughLaunches()
                && isLastPromptOld();
    }

    private static boolean hasElapsedDays(long compareDate, int minDays) {
        Date now = new Date();
        // Days are turned into milliseconds in int arithmetic, e.g. 3 days = 3 × 86,400,000 =
        // 259,200,000 ms.
        return (now.getTime() - compareDate) >= minDays * 24 * 60 * 60 * 1000;
    }

    /**
     * Measures time since the install date, not since an earlier prompt.
     */
    private boolean isLastPromptOld() {
        return hasElapsedDays(preferences.getInstallDate(), minDaysSinceInstall);
    }

    private boolean hasEnoughSessions() {
        return (preferences.obtainRatingEvents() >= minSessionCount);
    }

    private boolean hasEnoughLaunches() {
        return (preferences.getLaunchTimes() >= minLaunchCount);
    }

}
