/*
 * Implemented by the enums that GridBlockDelegate matches against an article's code list, where
 * getCode must equal the backend's string exactly.
 */
package fr.zenberel.modules.article.ui.blocks;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/** A value that a grid block can show: the backend's code for it, its label and its icon. */
public interface GridItem {

    String getCode();

    @StringRes
    int getLabel();

    @DrawableRes
    int getIcon();
}
