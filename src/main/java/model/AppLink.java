package model;

import java.io.Serializable;

/**
 * A link to an app or page shown on the other-apps, promo and language screens. The identifier is
 * null for the empty link that stands for "no promo".
 */
public class AppLink implements Serializable {
    private static final long serialVersionUID = 1L;

    private String identifier;
    private String name;
    private String url;
    private String image;
    private String color;
    private int category;

    public AppLink(String identifier, String name, String url, String image, String color, int category) {
        this.identifier = identifier;
        this.name = name;
        this.url = url;
        this.image = image;
        this.color = color;
        this.category = category;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The store link, which is the link's URL.
     */
    public String getLink() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getColor() {
        return color;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
