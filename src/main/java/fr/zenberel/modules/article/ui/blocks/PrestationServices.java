/*
 * Fixed set of article services, each exposing a code plus a string resource and a drawable
 * resource through the GridItem getters, so a grid can show any of them the same way.
 */
package fr.zenberel.modules.article.ui.blocks;

import fr.zenberel.modules.article.R;

/** Services an article may offer. */
public enum PrestationServices implements GridItem {
    BLANCHISSERIE("BLANCHISSERIE", R.string.article_service_laundry, R.drawable.lp_article_ic_service),
    PETIT_DEJEUNER("PETIT_DEJEUNER", R.string.article_service_breakfast, R.drawable.lp_article_ic_service);

    /**
     * The text key of the service; for both constants it equals the constant's own name.
     */
    private final String code;
    /**
     * A string resource id, not text: it must be resolved through a Context before display.
     */
    private final int label;
    private final int icon;

    PrestationServices(String code, int label, int icon) {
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
