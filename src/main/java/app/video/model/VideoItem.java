/*
 * Data holder for one video. Only id, judul, image, link and deskripsi are stored. Because equals
 * and hashCode both use id alone, lists and sets treat two instances as the same video whatever
 * their other fields hold.
 */
package app.video.model;

/**
 * One video of the feed's "Data" array. Two items are equal when they have the same feed id, so a
 * favorite read back from JSON matches the list item it was saved from.
 */
public class VideoItem {
    public int id;
    public String title;
    public String thumbnail;
    public String url;
    public String description;

    public VideoItem(int id, String id_vid, String nama_cat, String judul, String image, String link, String deskripsi) {
        this.id = id;
        this.title = judul;
        this.thumbnail = image;
        this.url = link;
        this.description = deskripsi;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VideoItem && ((VideoItem) other).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals: equal ids always give equal hashes.
        return id;
    }
}
