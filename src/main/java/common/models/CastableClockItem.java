/*
 * Immutable clock entry: title and drawable id for its card, video URL for casting, and whether it
 * is free.
 */
package common.models;

public class CastableClockItem {

    private final String title;
    private final String video;
    private final int image;
    /**
     * In the tests, tapping a clock with this false opens the purchase dialog instead of casting.
     */
    private final boolean inFreeBundle;

    public CastableClockItem(String title, String video, int image, boolean inFreeBundle) {
        this.title = title;
        this.video = video;
        this.image = image;
        this.inFreeBundle = inFreeBundle;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public int getImage() {
        return image;
    }

    public boolean isInFreeBundle() {
        return inFreeBundle;
    }
}
