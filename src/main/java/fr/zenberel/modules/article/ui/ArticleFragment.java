/*
 * Shows one article and fills its detail blocks. afterViews wires the UI state views, the retry
 * button and the add-to-dashboard button, then starts load when an article is set. load uses a
 * complete article as it is; otherwise it fetches the article through ArticleManager by import ID
 * if one is present, or else by article ID. Both fetch paths end in onDataLoaded or onDataError.
 * onDataLoaded either opens a PDF view for a linked article, or fills the dynamic data and each
 * block delegate and then shows the data state. The options menu offers sharing of the article's
 * name and plain-text description.
 */
package fr.zenberel.modules.article.ui;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.article.core.ArticleManager;
import fr.zenberel.modules.article.ui.blocks.AssociatedItemsListDelegate;
import fr.zenberel.modules.article.ui.blocks.AssociatedItemsSlidingDelegate;
import fr.zenberel.modules.article.ui.blocks.DescriptionDelegate;
import fr.zenberel.modules.article.ui.blocks.GridBlockDelegate;
import fr.zenberel.modules.article.ui.blocks.HeaderDelegate;
import fr.zenberel.modules.article.ui.blocks.InformationDelegate;
import fr.zenberel.modules.article.ui.blocks.MessageDelegate;
import fr.zenberel.modules.article.ui.blocks.PaymentMethods;
import fr.zenberel.modules.article.ui.blocks.PrestationAccessibility;
import fr.zenberel.modules.article.ui.blocks.PrestationActivity;
import fr.zenberel.modules.article.ui.blocks.PrestationAmenities;
import fr.zenberel.modules.article.ui.blocks.PrestationCommodities;
import fr.zenberel.modules.article.ui.blocks.PrestationServices;
import fr.zenberel.modules.article.ui.blocks.PriceDelegate;
import fr.zenberel.modules.article.ui.blocks.ScheduleDelegate;
import fr.zenberel.modules.article.ui.blocks.SlidingDelegate;
import fr.zenberel.modules.article.ui.blocks.VideoDelegate;
import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.cache.ApiCache;
import fr.zenberel.modules.common.config.ClientConfig;
import fr.zenberel.modules.common.config.Config;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.ui.DynamicDataDelegate;
import fr.zenberel.modules.common.ui.UIStateDelegate;
import fr.zenberel.modules.common.utils.ShareUtils;
import fr.zenberel.modules.common.utils.StringUtils;

import org.joda.time.DateTime;

/**
 * article must be assigned before afterViews runs, since afterViews only starts a load when the
 * field is non-null.
 */
public class ArticleFragment extends AbstractModuleFragment {

    /** Displayed article */

    protected Article article;

    /** Import id used to retrieve the article, if any */

    protected String importId;

    /** Are we in picker mode ? */

    protected boolean picker;

    /**
     * The same manager instance serves every load call for the life of the fragment.
     */
    private final ArticleManager articleManager = new ArticleManager();

    /** UI state delegate */

    private UIStateDelegate stateDelegate;

    /**
     * Must run before load, onDataLoaded or onDataError, because all three use stateDelegate,
     * which is created here. If the fragment has no view yet, this returns early and stateDelegate
     * stays null.
     */
    void afterViews()
    {
        View view = getView();
        if (view == null) return;

        // The arguments follow the order the delegate expects: loading, content, empty, error,
        // then the outer container.
        stateDelegate = new UIStateDelegate(
            view.findViewById(R.id.loading),
            view.findViewById(R.id.content),
            view.findViewById(R.id.empty),
            view.findViewById(R.id.error),
            view.findViewById(R.id.container)
        );

        // The retry button is optional in the layout, so it is only wired when found; each click
        // runs load again.
        View retryButton = view.findViewById(R.id.retry_button);
        if (retryButton != null) {
            retryButton.setOnClickListener(v -> load());
        }

        // Fetched without a null check; the layout's binding treats add_to_dashboard as a required
        // view.
        View addToDashboardView = view.findViewById(R.id.add_to_dashboard);

        // In picker mode the button ends the activity with a result; otherwise it is removed from
        // layout with GONE, so it takes no space.
        if (picker) {
            addToDashboardView.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // RESULT_FIRST_USER (1), not RESULT_OK (-1): the caller must test for it.
                    activity.setResult(Activity.RESULT_FIRST_USER);
                    activity.finish();
                }
            });
        } else {
            // Hide button when not in picker mode
            addToDashboardView.setVisibility(View.GONE);
        }

        if (this.article != null) {
            load();
        }
    }

    /** Load article */

    private void load()
    {
        // A complete article is rendered at once, with no loading state and no fetch.
        if (this.article.isComplete()) {
            onDataLoaded(this.article);
        } else {
            // The loading state is shown before the asynchronous call, and it stays until one of
            // the callbacks switches it.
            this.stateDelegate.setState(UIStateDelegate.UIState.LOADING);

            // When an import ID is present, it is used in place of the article's own ID.
            if (StringUtils.hasLength(this.importId)) {
                this.articleManager.retrieveArticleByImportId(new ApiCache.Callback<Article>() {
                    @Override
                    public void onDataRetrieved(
                        Article obj,
                        DateTime updateDate,
                        boolean isCachedData,
                        Exception error
                    ) {
                        // The error argument is not read here; a null obj is routed by
                        // onDataLoaded to the error state.
                        onDataLoaded(obj);
                    }

                    @Override
                    public void onDataNotRetrieved(Exception exception) {
                        onDataError(exception);
                    }
                }, this.importId);
            } else {
                this.articleManager.retrieveArticle(new ApiCache.Callback<Article>() {
                    @Override
                    public void onDataRetrieved (
                        Article obj,
                        DateTime updateDate,
                        boolean isCachedData,
                        Exception error
                    ) {
                        onDataLoaded(obj);
                    }

                    @Override
                    public void onDataNotRetrieved(Exception exception) {
                        onDataError(exception);
                    }
                }, this.article.getId());
            }
        }
    }

    /** Data has been loaded */

    protected void onDataLoaded(Article article)
    {
        // Callbacks can arrive after the screen has gone away, so nothing is touched once the
        // activity is finished or detached.
        if (this.isActivityFinished()) return;

        FragmentActivity fa = getActivity();
        if (fa == null) return;

        if (article != null) {
            // Replacing the field means the menu and the share action later use the loaded
            // article, not the partial one.
            this.article = article;
            this.topBarConfig.setTitle(this.article.getName());
            this.requestNavigationBarsUpdate();

            // A linked article is shown through the PDF UI instead. This branch builds no blocks
            // and never sets the DATA state.
            if(StringUtils.hasLength(this.article.getLink()))
            {
                this.showUi(Config.getPdf(this.article.getName(),this.article.getLink()), 1);
            }else
            {
                View view = getView();
                // Returning here also skips the final navigation bar update.
                if (view == null) return;

                ViewGroup dynamicDataContainer = view.findViewById(R.id.dynamicDataContainer);

                DynamicDataDelegate.populate(article,dynamicDataContainer);

                // Each delegate receives the article and its ViewStub, and does its work in init
                // with the activity.
                InformationDelegate informationDelegate = new InformationDelegate(this.article, view.findViewById(R.id.block_contact_info));
                informationDelegate.init(fa);
                DescriptionDelegate descriptionDelegate = new DescriptionDelegate(this.article, view.findViewById(R.id.block_description),this);
                descriptionDelegate.init(fa);
                SlidingDelegate slidingDelegate = new SlidingDelegate(this.article, view.findViewById(R.id.block_sliding),this);
                slidingDelegate.init(fa);

                if (this.article != null) {
                    new HeaderDelegate().init(
                        this,
                        (ViewGroup) view,
                            this.article,
    				        this.addToDashboardInterface
                    );

                    VideoDelegate videoDelegate = new VideoDelegate(this.article, view.findViewById(R.id.block_videos));
                    videoDelegate.init(fa);

                    ScheduleDelegate scheduleDelegate = new ScheduleDelegate(this.article, view.findViewById(R.id.block_schedule));
                    scheduleDelegate.init(fa);

                    PriceDelegate priceDelegate = new PriceDelegate(this.article, view.findViewById(R.id.block_prices));
                    priceDelegate.init(fa);

                    MessageDelegate messageDelegate = new MessageDelegate(this.article, view.findViewById(R.id.block_message));
                    messageDelegate.init(fa);

                    // Every grid block pairs one article list with an enum catalogue, a section
                    // title and a stub. Only the payment block passes false as the last argument.
                    GridBlockDelegate paymentGridBlock = new GridBlockDelegate(this.article, this.article.getPayments(), PaymentMethods.values(), R.string.article_section_paiement_way, view.findViewById(R.id.block_payment_methods), false);
                    GridBlockDelegate amenitiesGridBlock = new GridBlockDelegate(this.article, this.article.getEquipments(), PrestationAmenities.values(), R.string.article_section_equipment, view.findViewById(R.id.block_amenities), true);
                    GridBlockDelegate servicesGridBlock = new GridBlockDelegate(this.article, this.article.getServices(), PrestationServices.values(), R.string.article_section_services, view.findViewById(R.id.block_services), true);
                    GridBlockDelegate commoditiesGridBlock = new GridBlockDelegate(this.article, this.article.getCommodities(), PrestationCommodities.values(), R.string.article_section_commodities, view.findViewById(R.id.block_commodities), true);
                    GridBlockDelegate accessibilityGridBlock = new GridBlockDelegate(this.article, this.article.getAccessibilities(), PrestationAccessibility.values(), R.string.article_section_accessibility, view.findViewById(R.id.block_accessibility), true);
                    GridBlockDelegate activitiesGridBlock = new GridBlockDelegate(this.article, this.article.getActivities(), PrestationActivity.values(), R.string.article_section_activities, view.findViewById(R.id.block_activity), true);

                    AssociatedItemsSlidingDelegate associatedItemsSlidingDelegate = new AssociatedItemsSlidingDelegate(this.article, view.findViewById(R.id.block_associatedItemsSliding));
                    AssociatedItemsListDelegate associatedItemsListDelegate = new AssociatedItemsListDelegate(this.article, view.findViewById(R.id.block_associatedItemsList));

                    // All grid blocks must be initialised before the isVisible checks below, which
                    // read their result.
                    paymentGridBlock.init(fa);
                    amenitiesGridBlock.init(fa);
                    servicesGridBlock.init(fa);
                    commoditiesGridBlock.init(fa);
                    accessibilityGridBlock.init(fa);
                    associatedItemsSlidingDelegate.init(fa);
                    associatedItemsListDelegate.init(fa);
                    activitiesGridBlock.init(fa);

                    // After a first inflate the stub is no longer in the hierarchy, so
                    // findViewById returns null and a later onDataLoaded call does not inflate the
                    // header twice.
                    ViewStub servicesHeader = view.findViewById(R.id.services_header);
                    // One shared Prestations heading is shown if any of the six grid blocks is
                    // visible; for example, payments alone are enough.
                    if ((paymentGridBlock.isVisible() || amenitiesGridBlock.isVisible() || servicesGridBlock.isVisible() || commoditiesGridBlock.isVisible() || accessibilityGridBlock.isVisible() || activitiesGridBlock.isVisible())
                    && servicesHeader != null) {
                        View inflatedHeader = servicesHeader.inflate();
                        // The inflated header layout is expected to contain a TextView with the ID
                        // header.
                        TextView titleView = inflatedHeader.findViewById(R.id.header);
                        titleView.setText(R.string.article_section_prestations);
                    }
                }

                // The DATA state is set only after every block has been filled, so the content
                // appears at once.
                this.stateDelegate.setState(UIStateDelegate.UIState.DATA);

            }
        } else {
            // A null article means the fetch produced nothing, so the error state is shown without
            // an exception.
            this.stateDelegate.error();
        }

        // This runs for both the success and the null-article paths; on success it is the second
        // request, after the one made once the title was set.
        this.requestNavigationBarsUpdate();
    }

    /** Data error */

    protected void onDataError(Exception error)
    {
        this.stateDelegate.error(error);
    }

    /**
     * Sharing is offered only for articles without a link, that is not shown as a PDF, and never
     * in kiosk mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        if (this.article != null && !StringUtils.hasLength(this.article.getLink())
            && !ClientConfig.getInstance().isKiosk()) {
            inflater.inflate(R.menu.lp_common_share, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menuShare) {
            // The empty-string defaults mean the share call never receives null, even when the
            // article or its fields are missing.
            String title = "", description = "";

            if (this.article != null) {
                title = StringUtils.hasLength(this.article.getName()) ? this.article.getName() : "";
                description = StringUtils.hasLength(this.article.getDescription()) ?
                        this.article.getDescription() : "";
            }

            // HTML descriptions are reduced to plain text so the shared message carries no markup.
            if (StringUtils.isHtml(description)) {
                description = StringUtils.fromHtml(description).toString();
            }

            ShareUtils.shareUrlOrText(getContext(), title, description);

            return true;
        }

        // Other menu items go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores a name for the sliding selection. This class never reads it itself, but the delegates
     * that receive this fragment, such as SlidingDelegate, can reach it through these accessors.
     */
    public void setSlidingSelectName(String slidingSelectName) {
        this.slidingSelectName = slidingSelectName;
    }

    public String getSlidingSelectName() {
        return this.slidingSelectName;
    }

    /**
     * Starts as null until setSlidingSelectName is called.
     */
    private String slidingSelectName;
}
