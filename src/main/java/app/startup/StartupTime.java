/*
 * Holds three clock readings supplied by the caller: wall-clock epoch milliseconds, elapsed
 * realtime and uptime. The ActivityModule2 getters return them unchanged. Equality, hashing and
 * toString all use all three readings.
 */
package app.startup;

public final class StartupTime extends ActivityModule2 {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(
            long epochMillis, long elapsedRealtime, long uptimeMillis){
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public long getElapsedRealtime(){
        return elapsedRealtime;
    }

    @Override
    public long getEpochMillis(){
        return epochMillis;
    }

    @Override
    public long getUptimeMillis(){
        return uptimeMillis;
    }

    @Override
    public boolean equals(Object o){
        if (o == this){
            return true;
        }
        // Compares through the getters against any ActivityModule2, so another implementation with
        // the same three readings counts as equal.
        if (o instanceof ActivityModule2){
            ActivityModule2 a = (ActivityModule2) o;
            return epochMillis == a.getEpochMillis()
                    && elapsedRealtime == a.getElapsedRealtime()
                    && uptimeMillis == a.getUptimeMillis();
        }
        return false;
    }

    @Override
    public int hashCode(){
        // Folds each long into an int by XORing its high and low halves and chains them with the
        // multiplier 1000003. For example, an epochMillis of 1 folds to 1, which gives a first
        // step of 1 ^ 1000003 = 1000002.
        int hash = (int)(epochMillis ^ (epochMillis >>> 32)) ^ 1000003;
        int hash2 = hash * 1000003 ^ (int)(elapsedRealtime ^ (elapsedRealtime >>> 32));
        return hash2 * 1000003 ^ (int)(uptimeMillis ^ (uptimeMillis >>> 32));
    }

    @Override
    public String toString(){
        return "StartupTime{epochMillis="
                + epochMillis
                + ", elapsedRealtime="
                + elapsedRealtime
                + ", uptimeMillis="
                + uptimeMillis
                + "}";
    }
}
