package app.phrases;

/**
 * A row of the categories table: a group of phrases with its name and the drawable named by icon.
 */
public class Category {

    public int id;
    public String name;
    public String icon;

    public Category(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
