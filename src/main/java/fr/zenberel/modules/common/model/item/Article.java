/*
 * Model of an article, with getters only: no code here sets its fields. The article screen's
 * blocks read it: PriceDelegate reads prices, ScheduleDelegate reads schedule, SlidingDelegate
 * reads slidingItems and VideoDelegate reads videos. Each block checks for null or empty before
 * inflating anything. It is Serializable through BaseItem, and its nested types are too, so the
 * whole object graph can be written with Java serialization.
 */
package fr.zenberel.modules.common.model.item;

import java.io.Serializable;
import java.util.List;

/**
 * An article as the backend sends it. Lists that the backend leaves out stay null.
 */
public class Article extends BaseItem {

    /** Set by the backend on an article that holds its details. */
    private boolean complete;
    private String description;
    /**
     * Boxed, so an absent rating stays null and is not confused with 0.
     */
    private Float rating;
    private List<String> images;
    private String phone;
    private String email;
    private String website;
    private String address;
    /**
     * HTML markup, which ScheduleDelegate renders in a web view.
     */
    private String schedule;
    /**
     * May be plain text or HTML; PriceDelegate checks which before display.
     */
    private String prices;
    private Message message;
    private List<String> payments;
    private List<String> equipments;
    private List<String> services;
    private List<String> commodities;
    private List<String> accessibilities;
    private List<String> activities;
    /**
     * SlidingDelegate uses only each item's name and image; a null or empty list hides the block.
     */
    private List<BaseItem> slidingItems;
    /**
     * VideoDelegate uses each item's name as the row text and its link as the URI to open.
     */
    private List<BaseItem> videos;
    /**
     * Full Articles rather than BaseItems, so each one carries its own nested fields and lists.
     */
    private List<Article> associatedSlidingItems;
    private List<Article> associatedListItems;
    private List<DynamicData> dynamicData;

    /**
     * A primitive boolean, so it is false unless explicitly set.
     */
    public boolean isComplete() {
        return complete;
    }

    public String getDescription() {
        return description;
    }

    public Float getRating() {
        return rating;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getPrices() {
        return prices;
    }

    public Message getMessage() {
        return message;
    }

    public List<String> getPayments() {
        return payments;
    }

    public List<String> getEquipments() {
        return equipments;
    }

    public List<String> getServices() {
        return services;
    }

    public List<String> getCommodities() {
        return commodities;
    }

    public List<String> getAccessibilities() {
        return accessibilities;
    }

    public List<String> getActivities() {
        return activities;
    }

    /** Named images shown as a horizontal row. */
    public List<BaseItem> getSlidingItems() {
        return slidingItems;
    }

    /** Videos, each opened by its link. */
    public List<BaseItem> getVideos() {
        return videos;
    }

    public List<Article> getAssociatedSlidingItems() {
        return associatedSlidingItems;
    }

    public List<Article> getAssociatedListItems() {
        return associatedListItems;
    }

    public List<DynamicData> getDynamicData() {
        return dynamicData;
    }

    /** A dated message attached to the article. */
    public static class Message implements Serializable {
        private String title;
        private String text;
        /**
         * Kept as the raw string: no parsing or date format is applied here.
         */
        private String date;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getDate() {
            return date;
        }
    }

    /** A label and its value. */
    public static class DynamicData implements Serializable {
        private String label;
        /**
         * A string, so a number or date stays exactly as it was received.
         */
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
