/*
 * Describes one uploaded file by uuid, name, size and upload time, all read-only strings.
 */
package torrivel.com.pu.module.activity.bean;

public class UploadFileDetailBean {
    private String uuid;
    private String fileName;
    private String fileSize;
    private String uploadTime;

    public String getUuid() {
        return uuid;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * A string, so any size arithmetic must parse it first.
     */
    public String getFileSize() {
        return fileSize;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
