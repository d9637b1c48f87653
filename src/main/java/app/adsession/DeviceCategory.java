/*
 * Device classes; toString returns the lowercase label, for example "ctv" for CTV.
 */
package app.adsession;

public enum DeviceCategory {
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");

    private final String deviceCategory;

    DeviceCategory(String category) {
        this.deviceCategory = category;
    }

    @Override
    public String toString() {
        return deviceCategory;
    }
}
