/*
 * Wires ArticleFragment's arguments and view lifecycle. The builder packs the article, import id
 * and picker flag into a Bundle, and onCreate copies them back into the superclass fields before
 * super.onCreate. onCreateView keeps the root view for internalFindViewById, and onViewCreated
 * fires the notifier so that afterViews runs once the views exist.
 */
package fr.zenberel.modules.article.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.common.model.item.Article;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ArticleFragment that fills its fields from the argument bundle, inflates its layout
 * and calls afterViews once the view exists.
 */
public final class ArticleFragment_
    extends ArticleFragment
    implements HasViews, OnViewChangedListener
{

    public static final String ARTICLE_ARG = "article";
    public static final String IMPORT_ID_ARG = "importId";
    public static final String PICKER_ARG = "picker";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while init_ registers the fragment as a
        // listener, then the previous notifier is restored, so the registration lands on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so ArticleFragment's onCreate already sees
        // article, importId and picker.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null between onDestroyView and the next onCreateView, so lookups in that window return
        // null instead of failing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by ArticleFragment takes precedence; lp_article_fragment is inflated
        // only when the superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.lp_article_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root releases the old view hierarchy while the fragment lives on, and makes
        // internalFindViewById return null.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in onCreate, which is this fragment, so
        // afterViews runs here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static ArticleFragment_.FragmentBuilder_ builder() {
        return new ArticleFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each field is set only when its key is present; importId(null) still stores the key,
            // so the field is then set to null.
            if (args_.containsKey(ARTICLE_ARG)) {
                article = ((Article) args_.getSerializable(ARTICLE_ARG));
            }
            if (args_.containsKey(IMPORT_ID_ARG)) {
                importId = args_.getString(IMPORT_ID_ARG);
            }
            if (args_.containsKey(PICKER_ARG)) {
                picker = args_.getBoolean(PICKER_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ArticleFragment_.FragmentBuilder_, ArticleFragment>
    {

        @Override
        public ArticleFragment build() {
            ArticleFragment_ fragment_ = new ArticleFragment_();
            // Carried in the fragment's arguments Bundle, the values are available again after
            // recreation through injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ArticleFragment_.FragmentBuilder_ article(Article article) {
            args.putSerializable(ARTICLE_ARG, article);
            return this;
        }

        public ArticleFragment_.FragmentBuilder_ importId(String importId) {
            args.putString(IMPORT_ID_ARG, importId);
            return this;
        }

        public ArticleFragment_.FragmentBuilder_ picker(boolean picker) {
            args.putBoolean(PICKER_ARG, picker);
            return this;
        }
    }
}
