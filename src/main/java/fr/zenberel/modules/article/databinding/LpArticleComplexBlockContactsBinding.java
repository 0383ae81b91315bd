/*
 * Wraps a layout that exposes only its LinearLayout root, with no child views looked up.
 */
package fr.zenberel.modules.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.zenberel.modules.article.R;

public final class LpArticleComplexBlockContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LpArticleComplexBlockContactsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpArticleComplexBlockContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpArticleComplexBlockContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView attaches the view at most once; with
    // attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.lp_article_complex_block_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpArticleComplexBlockContactsBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root fails here with the message rootView instead of
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new LpArticleComplexBlockContactsBinding((LinearLayout) rootView);
  }
}
