// Stand-in under the shrunk name the code calls, for the in-app updater's AppUpdaterError (not served): why a check failed.
package d.c.a.a.h;

public enum a_2 {
    /** The update JSON could not be fetched. */
    NETWORK_ERROR,
    /** The update JSON could not be read. */
    JSON_ERROR
}
