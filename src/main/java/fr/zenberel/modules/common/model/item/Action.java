package fr.zenberel.modules.common.model.item;

/** What a tap on an item does. */
public enum Action {
    /** Opens the item. */
    CLICK
}
