package theme;

/**
 * Which timer themes (TimerThemeType 0-7: default, black-yellow, ocean, forest, sky, plant, desert,
 * snow mountain) need premium. The picture themes except sky are premium; default, black-yellow
 * and sky are free (sky is what PomodoroHelper.resetPremiumSettings falls back to).
 */
public final class ThemeManager {
    public static ThemeManager instance;

    public static ThemeManager getInstance() {
        // Lazy and unsynchronized; the class has no state, so any instance serves.
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public static boolean isPremiumTheme(int themeType) {
        // Only 2, 3, 5, 6 and 7 are premium; 0, 1, 4 and any value outside 0-7 count as free.
        return themeType == 2 || themeType == 3 || themeType == 5 || themeType == 6 || themeType == 7;
    }
}
