/*
 * Binds the prices layout, a LinearLayout root with one TextView, and throws if that view is
 * missing.
 */
package fr.zenberel.modules.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.zenberel.modules.article.R;

public final class LpArticleComplexBlockPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prices;

  private LpArticleComplexBlockPricesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prices) {
    this.rootView = rootView;
    this.prices = prices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpArticleComplexBlockPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpArticleComplexBlockPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout parameters, then attaches by hand only
    // when requested; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.lp_article_complex_block_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpArticleComplexBlockPricesBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before the lookup so that, on a break, the error message can name the missing
    // prices view.
    missingId: {
      id = R.id.prices;
      TextView prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LpArticleComplexBlockPricesBinding((LinearLayout) rootView, prices);
    }
    // Reached only when prices was not found; its resource name is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
