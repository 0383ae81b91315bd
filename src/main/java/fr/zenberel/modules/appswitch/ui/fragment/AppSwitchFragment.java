/*
 * Shows a spinner when its view is created, requests the app list through ApiCache, and on the
 * callback fills a list of names and hides the spinner. The fetched AppVersion list and the
 * adapter's names share positions, so a tap on row n opens the link of appVersions element n with
 * a VIEW intent. On failure it hides the spinner and shows a long toast built from the exception
 * message.
 */
package fr.zenberel.modules.appswitch.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import fr.zenberel.modules.appswitch.R;
import fr.zenberel.modules.appswitch.core.AppSwitchService;
import fr.zenberel.modules.appswitch.core.model.AppSwitchConfiguration;
import fr.zenberel.modules.appswitch.core.model.AppVersion;
import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.cache.ApiCache;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.config.ClientConfig;
import fr.zenberel.modules.common.location.LocationManager;
import fr.zenberel.modules.common.model.item.Action;
import fr.zenberel.modules.common.model.item.BaseItem;
import fr.zenberel.modules.common.rest.RestClient;
import fr.zenberel.modules.common.rest.dto.ResultDTO;

import org.joda.time.DateTime;

/**
 * Lists the apps that the user can switch to, fetched from the backend; tapping one opens it.
 */
public class AppSwitchFragment extends AbstractModuleFragment implements ApiCache.Callback<List<AppVersion>> {

    protected AppSwitchConfiguration moduleConfiguration;
    protected LocationManager locationManager;

    private ListView list;
    private View loading;
    private ArrayAdapter<String> adapter;
    /**
     * Kept because the adapter holds only names; its order matches the adapter's rows, so a row
     * position indexes it directly.
     */
    private List<AppVersion> appVersions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lp_appswitch_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.list);
        loading = view.findViewById(R.id.loading);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The list stays hidden until a callback, and a failed first load leaves the adapter
        // empty, so no row can be tapped before appVersions is set.
        list.setOnItemClickListener((parent, item, position, id) ->
            redirectDataModel(appVersions.get(position), position, Action.CLICK));
        setLoadingState(true);
        // With a configuration whose appId is 12 the request goes to apps/12/switch; with no
        // configuration or a null appId, ClientConfig's app id is used instead.
        int appId = moduleConfiguration != null && moduleConfiguration.appId != null
            ? moduleConfiguration.appId : ClientConfig.getInstance().appId;
        // ResultDTO.unwrap adapts this fragment's callback to the wrapped response, so
        // onDataRetrieved receives the bare list.
        ApiCache.makeCall(RestClient.create(AppSwitchService.class).getApps(appId),
            CacheStrategy.ASYNC_IF_NEEDED, ResultDTO.unwrap(this));
    }

    protected void setLoadingState(boolean active) {
        loading.setVisibility(active ? View.VISIBLE : View.GONE);
        list.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    protected void showToast(String message, int length) {
        Toast.makeText(requireContext(), message, length).show();
    }

    /** Opens the app's link. */
    public void redirectDataModel(BaseItem dataModel, int position, Action action) {
        // The link goes straight to Uri.parse, and the intent opens whatever handles a VIEW of
        // that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataModel.getLink())));
    }

    @Override
    public void onDataRetrieved(List<AppVersion> appVersions, DateTime lastModification, boolean isFromCache, Exception e) {
        this.appVersions = appVersions;
        // Cleared first so that a later callback replaces the rows instead of appending to them.
        adapter.clear();
        for (AppVersion appVersion : appVersions) {
            adapter.add(appVersion.getName());
        }
        setLoadingState(false);
    }

    @Override
    public void onDataNotRetrieved(Exception e) {
        setLoadingState(false);
        // With no exception, the format argument is null.
        showToast(getString(R.string.appswitch_error, e == null ? null : e.getMessage()), Toast.LENGTH_LONG);
    }
}
