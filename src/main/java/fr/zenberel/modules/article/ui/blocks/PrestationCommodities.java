/*
 * Commodity values for a GridBlockDelegate, matched by exact code against the article's code list.
 * CLIMATISATION and CHAUFFAGE share one icon, so only their labels tell them apart.
 */
package fr.zenberel.modules.article.ui.blocks;

import fr.zenberel.modules.article.R;

/** Commodities an article may offer. */
public enum PrestationCommodities implements GridItem {
    CLIMATISATION("CLIMATISATION", R.string.article_commodity_air_conditioning, R.drawable.lp_article_ic_commodity),
    CHAUFFAGE("CHAUFFAGE", R.string.article_commodity_heating, R.drawable.lp_article_ic_commodity);

    private final String code;
    /**
     * A string resource id, used for the cell text and the icon's content description.
     */
    private final int label;
    private final int icon;

    PrestationCommodities(String code, int label, int icon) {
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
