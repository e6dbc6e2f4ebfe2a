/*
 * Immutable entry of the other-apps list: name, description and drawable id for its card, and the
 * package name for its store page.
 */
package common.models;

public class OtherAppModel {

    private final String name;
    private final String description;
    /**
     * The tests expect a market details link built from it.
     */
    private final String packagename;
    private final int image;

    public OtherAppModel(String name, String description, String packagename, int image) {
        this.name = name;
        this.description = description;
        this.packagename = packagename;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getImage() {
        return image;
    }
}
