package torrivel.com.pu.data.vo;

/** A tapped notice: the web page title and address to open. */
public class BroadcastJumpVO {
    private final String title;
    private final String url;

    public BroadcastJumpVO(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
