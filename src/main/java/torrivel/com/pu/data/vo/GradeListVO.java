package torrivel.com.pu.data.vo;

public class GradeListVO {
    /** One credited activity of the report card. */
    public String activityName;
    public String typeName;
    public String credit;
    public String time;

}
