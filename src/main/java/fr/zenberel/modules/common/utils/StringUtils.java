package fr.zenberel.modules.common.utils;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");

    public static boolean hasLength(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
