package app.startup;

/** Three clock readings taken at one moment of the app's start (see StartupTime). */
public abstract class ActivityModule2 {
    public abstract long getEpochMillis();

    public abstract long getElapsedRealtime();

    public abstract long getUptimeMillis();
}
