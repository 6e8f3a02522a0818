package torrivel.com.pu.data.vo;

public class PreviewReportVO {
    public String code;
    public String message;
    /** The report card as a PDF to show or save. */
    public String fileUrl;

}
