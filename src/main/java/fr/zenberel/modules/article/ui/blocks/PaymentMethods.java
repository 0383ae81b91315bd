/*
 * Payment values for a GridBlockDelegate: a constant gets a cell when the article's code list
 * holds its code exactly, because matching uses List.contains. All three share one icon, so only
 * their labels tell them apart.
 */
package fr.zenberel.modules.article.ui.blocks;

import fr.zenberel.modules.article.R;

/** Payment methods an article may accept. */
public enum PaymentMethods implements GridItem {
    CB("CB", R.string.article_payment_card, R.drawable.lp_article_ic_payment),
    CHEQUE("CHEQUE", R.string.article_payment_cheque, R.drawable.lp_article_ic_payment),
    ESPECES("ESPECES", R.string.article_payment_cash, R.drawable.lp_article_ic_payment);

    private final String code;
    /**
     * A string resource id, shown under the icon when labels are on and always used as its content
     * description.
     */
    private final int label;
    private final int icon;

    PaymentMethods(String code, int label, int icon) {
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
