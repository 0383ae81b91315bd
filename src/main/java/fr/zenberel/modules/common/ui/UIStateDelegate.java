/*
 * Switches a screen between loading, data, empty and error. Each setState call sets the visibility
 * of all five views, so only the views of the requested state stay shown, whatever the previous
 * state was.
 */
package fr.zenberel.modules.common.ui;

import android.view.View;

import fr.zenberel.modules.common.utils.Logger;

/** Shows the views of one screen state and hides the others. */
public class UIStateDelegate {

    public enum UIState { LOADING, DATA, EMPTY, ERROR }

    private final View loading;
    private final View content;
    private final View empty;
    private final View error;
    private final View container;

    /** content and container are the data views; any view may be null. */
    public UIStateDelegate(View loading, View content, View empty, View error, View container) {
        this.loading = loading;
        this.content = content;
        this.empty = empty;
        this.error = error;
        this.container = container;
    }

    public void setState(UIState state) {
        show(loading, state == UIState.LOADING);
        show(content, state == UIState.DATA);
        // DATA shows two views, content and container; every other state hides both.
        show(container, state == UIState.DATA);
        show(empty, state == UIState.EMPTY);
        show(error, state == UIState.ERROR);
    }

    public void error() {
        setState(UIState.ERROR);
    }

    /**
     * Logs the cause as a warning before showing the error views; the no-argument error() shows
     * them without logging.
     */
    public void error(Exception exception) {
        Logger.warn("Data could not be loaded", exception);
        setState(UIState.ERROR);
    }

    private static void show(View view, boolean visible) {
        // Null views are skipped, so a screen with no empty view shows nothing at all in the EMPTY
        // state.
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden views take no layout room.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
