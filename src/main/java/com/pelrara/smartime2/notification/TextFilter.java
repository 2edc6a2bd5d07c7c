package com.pelrara.smartime2.notification;

/**
 * Cleans message text before it goes to the watch: line breaks and other control characters
 * become spaces, and characters outside the basic plane (emoji), which the watch cannot show,
 * are dropped.
 */
public class TextFilter {

    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Both halves of a pair are skipped, so a two-char emoji vanishes whole; lone halves
            // are dropped too.
            if (Character.isSurrogate(c)) {
                continue;
            }
            // Control characters keep their place as spaces: "a\nb" becomes "a b".
            sb.append(Character.isISOControl(c) ? ' ' : c);
        }
        return sb.toString();
    }
}
