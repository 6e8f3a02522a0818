/*
 * Album summary. imageCount is stored as a string, so callers must parse it before doing
 * arithmetic.
 */
package torrivel.com.pu.data.vo;

public class AlbumVO {

    private String id;
    private String title;
    private String imageCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageCount() {
        return imageCount;
    }
}
