/*
 * Binds the schedule layout, a LinearLayout root holding a CompatWebview, and throws if that web
 * view is missing.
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

public final class LpArticleComplexBlockScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompatWebview schedule;

  private LpArticleComplexBlockScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull CompatWebview schedule) {
    this.rootView = rootView;
    this.schedule = schedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpArticleComplexBlockScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpArticleComplexBlockScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout parameters, then attaches by hand only
    // when requested; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.lp_article_complex_block_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpArticleComplexBlockScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so breaking out leaves the missing view's id for the error
    // message.
    missingId: {
      id = R.id.schedule;
      CompatWebview schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LpArticleComplexBlockScheduleBinding((LinearLayout) rootView, schedule);
    }
    // Reached only when schedule was not found; the id's resource name is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
