/*
 * Names the two sides of a balance-of-power layout, each supplying four string ids for its image,
 * title, title box and labels, read through getters; getEntries returns entries cached at class
 * load.
 */
package app.velmedex.components;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum BalanceOfPowerLayout {
    LEADING("balanceOfPowerLeadingImage", "balanceOfPowerLeadingTitle", "balanceOfPowerLeadingTitleBox", "balanceOfPowerLeadingLabels"),
    TRAILING("balanceOfPowerTrailingImage", "balanceOfPowerTrailingTitle", "balanceOfPowerTrailingTitleBox", "balanceOfPowerTrailingLabels");

    private static final EnumEntries $ENTRIES;
    private final String imageId;
    private final String labelsId;
    private final String titleBoxId;
    private final String titleId;

    static {
        $ENTRIES = EnumEntriesFactory.create(values());
    }

    /**
     * Argument order is image, title, title box, labels, which differs from the field order, so
     * any new constant must follow this signature.
     */
    BalanceOfPowerLayout(String imageId, String titleId, String titleBoxId, String labelsId) {
        this.imageId = imageId;
        this.titleId = titleId;
        this.titleBoxId = titleBoxId;
        this.labelsId = labelsId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final String getLabelsId() {
        return this.labelsId;
    }

    public final String getTitleBoxId() {
        return this.titleBoxId;
    }

    public final String getTitleId() {
        return this.titleId;
    }
}
