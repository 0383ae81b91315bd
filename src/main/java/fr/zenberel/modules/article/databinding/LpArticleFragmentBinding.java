/*
 * Holds typed references to the views of the lp_article_fragment layout, whose root is a
 * ScrollView. Both inflate overloads build the view tree and pass its root to bind, which looks up
 * every required child by ID and hands them all to the private constructor. If any child is
 * absent, bind throws a NullPointerException that names the first missing ID instead of returning
 * a partial object. Each field is final and set once, so a binding always reflects the tree it was
 * built from.
 */
package fr.zenberel.modules.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import fr.zenberel.modules.article.R;

/**
 * Implementing ViewBinding lets callers treat this object generically through getRoot, which
 * returns the same ScrollView that bind received.
 */
public final class LpArticleFragmentBinding implements ViewBinding {
  /**
   * The ScrollView that bind received after casting, and the value getRoot returns.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView addToDashboard;

  /**
   * The block fields are ViewStub placeholders. Once a stub's inflate is called, the stub leaves
   * the hierarchy, so the field still points at the detached stub rather than at the inflated
   * content.
   */
  @NonNull
  public final ViewStub blockAccessibility;

  @NonNull
  public final ViewStub blockActivity;

  @NonNull
  public final ViewStub blockAmenities;

  @NonNull
  public final ViewStub blockAssociatedItemsList;

  @NonNull
  public final ViewStub blockAssociatedItemsSliding;

  @NonNull
  public final ViewStub blockCommodities;

  @NonNull
  public final ViewStub blockContactInfo;

  @NonNull
  public final ViewStub blockDescription;

  @NonNull
  public final ViewStub blockMessage;

  @NonNull
  public final ViewStub blockPaymentMethods;

  @NonNull
  public final ViewStub blockPrices;

  @NonNull
  public final ViewStub blockSchedule;

  @NonNull
  public final ViewStub blockServices;

  @NonNull
  public final ViewStub blockSliding;

  @NonNull
  public final ViewStub blockVideos;

  /**
   * Passed by the fragment as the fifth view of its UI state delegate, after the loading, content,
   * empty and error views.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  /**
   * The fragment fills this container with the article's dynamic data before it sets up the block
   * stubs.
   */
  @NonNull
  public final LinearLayout dynamicDataContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The fragment inflates this stub only when at least one of its six grid blocks turns out
   * visible.
   */
  @NonNull
  public final ViewStub servicesHeader;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way in; every argument is non-null because bind rejects each
   * missing view before it reaches this call.
   */
  private LpArticleFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView addToDashboard,
      @NonNull ViewStub blockAccessibility, @NonNull ViewStub blockActivity,
      @NonNull ViewStub blockAmenities, @NonNull ViewStub blockAssociatedItemsList,
      @NonNull ViewStub blockAssociatedItemsSliding, @NonNull ViewStub blockCommodities,
      @NonNull ViewStub blockContactInfo, @NonNull ViewStub blockDescription,
      @NonNull ViewStub blockMessage, @NonNull ViewStub blockPaymentMethods,
      @NonNull ViewStub blockPrices, @NonNull ViewStub blockSchedule, @NonNull ViewStub blockServices,
      @NonNull ViewStub blockSliding, @NonNull ViewStub blockVideos, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull LinearLayout dynamicDataContainer,
      @NonNull ConstraintLayout headerContainer, @NonNull FrameLayout mapContainer,
      @NonNull ViewPager2 pager, @NonNull RatingBar ratingBar, @NonNull ViewStub servicesHeader,
      @NonNull TabLayout tabs, @NonNull TextView title) {
    this.rootView = rootView;
    this.addToDashboard = addToDashboard;
    this.blockAccessibility = blockAccessibility;
    this.blockActivity = blockActivity;
    this.blockAmenities = blockAmenities;
    this.blockAssociatedItemsList = blockAssociatedItemsList;
    this.blockAssociatedItemsSliding = blockAssociatedItemsSliding;
    this.blockCommodities = blockCommodities;
    this.blockContactInfo = blockContactInfo;
    this.blockDescription = blockDescription;
    this.blockMessage = blockMessage;
    this.blockPaymentMethods = blockPaymentMethods;
    this.blockPrices = blockPrices;
    this.blockSchedule = blockSchedule;
    this.blockServices = blockServices;
    this.blockSliding = blockSliding;
    this.blockVideos = blockVideos;
    this.container = container;
    this.content = content;
    this.dynamicDataContainer = dynamicDataContainer;
    this.headerContainer = headerContainer;
    this.mapContainer = mapContainer;
    this.pager = pager;
    this.ratingBar = ratingBar;
    this.servicesHeader = servicesHeader;
    this.tabs = tabs;
    this.title = title;
  }

  /**
   * Satisfies ViewBinding and returns the concrete ScrollView type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout parameters against, and
   * the result is not attached anywhere.
   */
  @NonNull
  public static LpArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the returned view is the layout root itself
    // rather than the parent. The parent is still used to produce layout parameters, and attaching
    // happens separately just below.
    View root = inflater.inflate(R.layout.lp_article_fragment, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a ScrollView, or the cast in the constructor call throws
   * ClassCastException once every child lookup has succeeded.
   */
  @NonNull
  public static LpArticleFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control falls
    // through to the exception with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.add_to_dashboard;
      // findChildViewById searches rootView's descendants by ID and returns null when nothing
      // matches, which triggers the break.
      ImageView addToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (addToDashboard == null) {
        break missingId;
      }

      id = R.id.block_accessibility;
      ViewStub blockAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (blockAccessibility == null) {
        break missingId;
      }

      id = R.id.block_activity;
      ViewStub blockActivity = ViewBindings.findChildViewById(rootView, id);
      if (blockActivity == null) {
        break missingId;
      }

      id = R.id.block_amenities;
      ViewStub blockAmenities = ViewBindings.findChildViewById(rootView, id);
      if (blockAmenities == null) {
        break missingId;
      }

      id = R.id.block_associatedItemsList;
      ViewStub blockAssociatedItemsList = ViewBindings.findChildViewById(rootView, id);
      if (blockAssociatedItemsList == null) {
        break missingId;
      }

      id = R.id.block_associatedItemsSliding;
      ViewStub blockAssociatedItemsSliding = ViewBindings.findChildViewById(rootView, id);
      if (blockAssociatedItemsSliding == null) {
        break missingId;
      }

      id = R.id.block_commodities;
      ViewStub blockCommodities = ViewBindings.findChildViewById(rootView, id);
      if (blockCommodities == null) {
        break missingId;
      }

      id = R.id.block_contact_info;
      ViewStub blockContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (blockContactInfo == null) {
        break missingId;
      }

      id = R.id.block_description;
      ViewStub blockDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockDescription == null) {
        break missingId;
      }

      id = R.id.block_message;
      ViewStub blockMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockMessage == null) {
        break missingId;
      }

      id = R.id.block_payment_methods;
      ViewStub blockPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (blockPaymentMethods == null) {
        break missingId;
      }

      id = R.id.block_prices;
      ViewStub blockPrices = ViewBindings.findChildViewById(rootView, id);
      if (blockPrices == null) {
        break missingId;
      }

      id = R.id.block_schedule;
      ViewStub blockSchedule = ViewBindings.findChildViewById(rootView, id);
      if (blockSchedule == null) {
        break missingId;
      }

      id = R.id.block_services;
      ViewStub blockServices = ViewBindings.findChildViewById(rootView, id);
      if (blockServices == null) {
        break missingId;
      }

      id = R.id.block_sliding;
      ViewStub blockSliding = ViewBindings.findChildViewById(rootView, id);
      if (blockSliding == null) {
        break missingId;
      }

      id = R.id.block_videos;
      ViewStub blockVideos = ViewBindings.findChildViewById(rootView, id);
      if (blockVideos == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dynamicDataContainer;
      LinearLayout dynamicDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDataContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.services_header;
      ViewStub servicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicesHeader == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the lookups run in declaration order,
      // so a layout missing several views reports only the first.
      return new LpArticleFragmentBinding((ScrollView) rootView, addToDashboard, blockAccessibility,
          blockActivity, blockAmenities, blockAssociatedItemsList, blockAssociatedItemsSliding,
          blockCommodities, blockContactInfo, blockDescription, blockMessage, blockPaymentMethods,
          blockPrices, blockSchedule, blockServices, blockSliding, blockVideos, container, content,
          dynamicDataContainer, headerContainer, mapContainer, pager, ratingBar, servicesHeader,
          tabs, title);
    }
    // getResourceName returns the full resource name in the form package:id/entry. If the ID
    // itself is not a valid resource, this call throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
