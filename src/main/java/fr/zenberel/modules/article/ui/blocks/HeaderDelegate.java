package fr.zenberel.modules.article.ui.blocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.utils.ImageUtils;

/**
 * Header block: the article's name, its rating, and its images in a pager with a tab indicator.
 */
public class HeaderDelegate {

    public void init(
        AbstractModuleFragment fragment,
        ViewGroup view,
        Article article,
        AbstractModuleFragment.AddToDashboardInterface addToDashboardInterface
    ) {
        TextView title = view.findViewById(R.id.title);
        title.setText(article.getName());

        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        if (article.getRating() != null) {
            ratingBar.setRating(article.getRating());
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        ViewPager2 pager = view.findViewById(R.id.pager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        List<String> images = article.getImages();
        if (images != null && !images.isEmpty()) {
            pager.setAdapter(new ImagesAdapter(images));
            pager.setVisibility(View.VISIBLE);
            new TabLayoutMediator(tabs, pager, (tab, position) -> { }).attach();
            tabs.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            pager.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        }

        // In picker mode the fragment owns the button; otherwise it serves the interface, if any.
        View addToDashboard = view.findViewById(R.id.add_to_dashboard);
        if (addToDashboardInterface != null && addToDashboard.getVisibility() != View.VISIBLE) {
            addToDashboard.setVisibility(View.VISIBLE);
            addToDashboard.setOnClickListener(v -> addToDashboardInterface.addToDashboard(article));
        }
    }

    /** One full-size image per page. */
    private static class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> images;

        ImagesAdapter(List<String> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageUtils.getPicasso().load(images.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
