/*
 * Accessibility values for a GridBlockDelegate: PMR and MALENTENDANT must equal the backend's code
 * strings exactly to be matched by List.contains. Both share one icon, so their labels distinguish
 * them.
 */
package fr.zenberel.modules.article.ui.blocks;

import fr.zenberel.modules.article.R;

/** Accessibility an article may offer. */
public enum PrestationAccessibility implements GridItem {
    PMR("PMR", R.string.article_accessibility_wheelchair, R.drawable.lp_article_ic_accessibility),
    MALENTENDANT("MALENTENDANT", R.string.article_accessibility_hearing, R.drawable.lp_article_ic_accessibility);

    private final String code;
    /**
     * A string resource id, used as cell text and as the icon's content description.
     */
    private final int label;
    private final int icon;

    PrestationAccessibility(String code, int label, int icon) {
        this.code = code;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getLabel() {
        return label;
    }

    @Override
    public int getIcon() {
        return icon;
    }
}
