/*
 * Serializable settings for the app-switch screen, read by AppSwitchFragment.
 */
package fr.zenberel.modules.appswitch.core.model;

import java.io.Serializable;

/** Which apps the module lists: those of appId, or of this app when it is null. */
public class AppSwitchConfiguration implements Serializable {

    /**
     * Boxed so that null can mean unset.
     */
    public Integer appId;
}
