package com.welrinia.nelson.graduateapp.util;

/***
 * this class replaces the matches of a regex, e.g. wraps 『 』 in red <font> tags before Html.fromHtml
 */
public final class HighlightUtils {
    private HighlightUtils() {
    }

    public static String highlight(String input, String regex, String replacement) {
        return replaceAll(input, regex, replacement);
    }

    public static String replaceAll(String input, String regex, String replacement) {
        if (input == null) {
            return null;
        }
        return input.replaceAll(regex, replacement);
    }
}
