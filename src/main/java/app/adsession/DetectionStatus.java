/*
 * Two detection outcomes: not detected or unknown.
 */
package app.adsession;

public enum DetectionStatus {
    NOT_DETECTED,
    UNKNOWN
}
