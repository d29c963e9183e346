// Stand-in for PictureSelector's DateUtils, written from the callers: a media duration as mm:ss.
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static String timeParse(long durationMillis) {
        long seconds = Math.round(durationMillis / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
