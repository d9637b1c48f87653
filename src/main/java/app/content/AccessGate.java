package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

/**
 * The enum Access gate.
 */
public enum AccessGate {
    /**
     * Metered access gate.
     */
    METERED((byte) 2),
    /**
     * Requires entitlements access gate.
     */
    REQUIRES_ENTITLEMENTS((byte) 3),
    /**
     * Requires login access gate.
     */
    REQUIRES_LOGIN((byte) 4),
    /**
     * Ungated access gate.
     */
    UNGATED((byte) 1);

    /**
     * Priority is independent of declaration order: UNGATED is declared last but has priority 1,
     * so compare getPriority(), not ordinal().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    private AccessGate(byte defaultPriority) {
        this.priority = defaultPriority;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final byte getPriority() {
        return this.priority;
    }

    private final byte priority;
}
