// Stand-in under the shrunk name the code calls, for the in-app updater's UpdateFrom (not served): where the update information comes from.
package d.c.a.a.h;

public enum c_2 {
    /** A JSON document at a URL. */
    JSON
}
