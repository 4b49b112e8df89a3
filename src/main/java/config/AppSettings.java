package config;

/**
 * Switches of the app's optional behaviour.
 */
public class AppSettings {
    /** Song searches posted through ContentManager open the search page. */
    public static boolean contentEventsEnabled = true;
    /** The search item opens the local search page instead of the online one. */
    public static boolean localSearchEnabled = false;
    /** iHeartRadio checks the speaker's sign-in before its page opens. */
    public static boolean iHeartRadioLoginEnabled = false;
}
