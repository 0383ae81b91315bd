/*
 * Retrofit endpoint listing the apps linked to an app id, wrapped in a ResultDTO that callers
 * strip with ResultDTO.unwrap.
 */
package fr.zenberel.modules.appswitch.core;

import java.util.List;

import fr.zenberel.modules.appswitch.core.model.AppVersion;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The backend's app-switch endpoint. */
public interface AppSwitchService {

    @GET("apps/{appId}/switch")
    Call<ResultDTO<List<AppVersion>>> getApps(@Path("appId") int appId);
}
