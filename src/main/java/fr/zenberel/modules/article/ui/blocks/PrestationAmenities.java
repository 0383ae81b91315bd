/*
 * Equipment values for a GridBlockDelegate: each constant gets a cell only when the article's code
 * list holds its code string exactly. WIFI, PARKING and PISCINE share one icon, so their labels
 * distinguish them.
 */
package fr.zenberel.modules.article.ui.blocks;

import fr.zenberel.modules.article.R;

/** Equipment an article may offer. */
public enum PrestationAmenities implements GridItem {
    WIFI("WIFI", R.string.article_amenity_wifi, R.drawable.lp_article_ic_amenity),
    PARKING("PARKING", R.string.article_amenity_parking, R.drawable.lp_article_ic_amenity),
    PISCINE("PISCINE", R.string.article_amenity_pool, R.drawable.lp_article_ic_amenity);

    private final String code;
    /**
     * A string resource id, shown as the cell's text and used as its icon's content description.
     */
    private final int label;
    private final int icon;

    PrestationAmenities(String code, int label, int icon) {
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
