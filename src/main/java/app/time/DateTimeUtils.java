package app.time;

import java.util.Locale;

public class DateTimeUtils {

    /**
     * Seconds as a clock: mm:ss, or H:mm:ss from one hour on (75 gives 01:15, 3725 gives 1:02:05).
     */
    public static String formatSecondsClock(long seconds) {
        long hours = seconds / 3600;
        // Remainder within the hour, then whole minutes: 3725 % 3600 = 125, and 125 / 60 = 2.
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Hours are not zero-padded, so 36000 gives 10:00:00.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
