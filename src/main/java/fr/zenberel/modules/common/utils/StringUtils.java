/*
 * String checks and HTML helpers, plus a cache-key form of URLs that does not depend on the order
 * of query parameters.
 */
package fr.zenberel.modules.common.utils;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class StringUtils {

    /**
     * A tag must open with a letter or a slash: "<p>" and "</b>" match, while "a < b" and "<3>" do
     * not.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");

    public static boolean hasLength(String text) {
        // Text made only of whitespace still counts as having length.
        return text != null && !text.isEmpty();
    }

    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The cache key of url: url with its query parameters sorted by name (stable); url itself if unparseable. */
    public static String getTransformedUri(String url) {
        // HttpUrl.parse returns null for malformed or non-HTTP text, and the input then comes back
        // unchanged; a null url returns null.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        List<String[]> params = new ArrayList<>();
        for (int i = 0; i < httpUrl.querySize(); i++) {
            params.add(new String[]{httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i)});
        }
        // The sort compares names only and is stable, so repeated names keep their order:
        // "?b=2&a=1&b=1" becomes "?a=1&b=2&b=1". compareTo is case-sensitive, so "B" sorts before
        // "a".
        params.sort((a, b) -> a[0].compareTo(b[0]));
        // The query is cleared first so that adding the sorted parameters back does not duplicate
        // them.
        HttpUrl.Builder builder = httpUrl.newBuilder().query(null);
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        return builder.build().toString();
    }
}
