/*
 * Holds the display name of one category in a plain mutable bean; the name is null until it is
 * set.
 */
package flix.com.vision.tv;

/**
 * One entry of the category column.
 */
public class TVCategory {

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
