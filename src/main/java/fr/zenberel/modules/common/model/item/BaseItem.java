/*
 * Serializable base for every listed item. Only id has a setter, so code can assign or change it
 * after the other fields are filled.
 */
package fr.zenberel.modules.common.model.item;

import java.io.Serializable;

/**
 * An item that the modules list and open: its id, name, image and link.
 */
public class BaseItem implements Serializable {

    /**
     * A primitive long, so it is 0 until set.
     */
    private long id;
    private String name;
    private String image;
    private String link;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
