// Stand-in for the status-bar helper library's bar-hide option (not available): the one value the code uses.
package d.d.a;

public enum b_2 {
    /** Hides the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
