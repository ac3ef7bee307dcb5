/*
 * Plain holder for one category, mapping nama_cat to title and gambar to thumbnail.
 */
package app.video.model;

/**
 * One entry of the feed's "Categories" array.
 */
public class CategoryItem {
    public String title;
    public String thumbnail;

    public CategoryItem(int id, String nama_cat, String gambar) {
        this.title = nama_cat;
        this.thumbnail = gambar;
    }
}
