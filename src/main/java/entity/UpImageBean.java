package entity;

/**
 * One image of an upload batch: the local file (empty when it is already stored) and its key in
 * the object storage.
 */
public class UpImageBean {
    private String key;
    private String url;
    private String imagePath;

    public UpImageBean() {
    }

    public UpImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }
}
