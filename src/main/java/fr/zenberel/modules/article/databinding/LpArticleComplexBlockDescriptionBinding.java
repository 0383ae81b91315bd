/*
 * Binds the description layout, a LinearLayout root holding a CompatWebview, and refuses to build
 * a binding when that view is absent.
 */
package fr.zenberel.modules.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.common.ui.CompatWebview;

public final class LpArticleComplexBlockDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompatWebview description;

  private LpArticleComplexBlockDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull CompatWebview description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpArticleComplexBlockDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpArticleComplexBlockDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout parameters, and attaches only on request;
    // a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.lp_article_complex_block_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpArticleComplexBlockDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Single-lookup form of the labeled block: id is set before the search so the error path can
    // name the missing view.
    missingId: {
      id = R.id.description;
      CompatWebview description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LpArticleComplexBlockDescriptionBinding((LinearLayout) rootView, description);
    }
    // Reached only when the description view was not found; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
