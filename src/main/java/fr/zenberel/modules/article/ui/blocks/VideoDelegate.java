/*
 * Builds the article's video list once: one plain TextView per video, showing its name. A tap on
 * the row opens the video's link with an ACTION_VIEW intent. A null or empty list leaves the stub
 * uninflated.
 */
package fr.zenberel.modules.article.ui.blocks;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import fr.zenberel.modules.article.R;
import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.model.item.BaseItem;

/** Videos block: one row per video, opening its link. */
public class VideoDelegate {

    private final Article article;
    private final ViewStub stub;

    public VideoDelegate(Article article, ViewStub stub) {
        this.article = article;
        this.stub = stub;
    }

    public void init(FragmentActivity activity) {
        List<BaseItem> videos = article.getVideos();
        if (videos == null || videos.isEmpty()) return;
        // The inflated layout must contain a ViewGroup with id items, and rows are added to it in
        // list order.
        ViewGroup list = stub.inflate().findViewById(R.id.items);
        for (BaseItem video : videos) {
            // Built in code with the activity's theme and no layout params of its own, so the
            // container's default params apply when it is added.
            TextView row = new TextView(activity);
            row.setText(video.getName());
            // The link is parsed only at tap time, and opening it relies on some installed app
            // handling ACTION_VIEW for that URI.
            row.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(video.getLink()))));
            list.addView(row);
        }
    }
}
