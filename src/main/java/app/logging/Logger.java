package app.logging;

import android.util.Log;

/**
 * Writes a class's log lines through android.util.Log, tagged with that class's simple name.
 */
public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forClass(Class<?> cls) {
        // Two classes with the same simple name share one tag.
        return new Logger(cls.getSimpleName());
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    /**
     * A numbered event with its text, e.g. 38 "ad loaded".
     */
    public void event(int id, String text) {
        Log.i(tag, "event " + id + ": " + text);
    }
}
