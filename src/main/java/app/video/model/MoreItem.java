/*
 * Plain holder mapping judul, image and link to title, thumbnail and url. A tapped more-row opens
 * url with ACTION_VIEW, as MenuTest checks.
 */
package app.video.model;

/**
 * One outside link of the feed's "More" array.
 */
public class MoreItem {
    public String title;
    public String thumbnail;
    public String url;

    public MoreItem(int id, String judul, String image, String link) {
        this.title = judul;
        this.thumbnail = image;
        this.url = link;
    }
}
