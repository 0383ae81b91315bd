package fr.zenberel.modules.appswitch.core.model;

import fr.zenberel.modules.common.model.item.BaseItem;

/** An app that the user can switch to: its name and the link that opens it. */
public class AppVersion extends BaseItem {
}
