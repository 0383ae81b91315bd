/*
 * A WebView with the two constructors that code and layout inflation call; PdfFragment builds one
 * in code.
 */
package fr.zenberel.modules.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that layouts can inflate. */
public class CompatWebview extends WebView {

    public CompatWebview(Context context) {
        super(context);
    }

    public CompatWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
