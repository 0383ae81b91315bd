/*
 * Activity values for a GridBlockDelegate, matched by exact code against the article's list.
 * RANDONNEE and VELO share one icon, so the cell label or the content description is what tells
 * them apart.
 */
package fr.zenberel.modules.article.ui.blocks;

import fr.zenberel.modules.article.R;

/** Activities an article may offer. */
public enum PrestationActivity implements GridItem {
    RANDONNEE("RANDONNEE", R.string.article_activity_hiking, R.drawable.lp_article_ic_activity),
    VELO("VELO", R.string.article_activity_bike, R.drawable.lp_article_ic_activity);

    private final String code;
    /**
     * A string resource id for the cell's text and its icon's description.
     */
    private final int label;
    private final int icon;

    PrestationActivity(String code, int label, int icon) {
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
