package torrivel.com.pu.data.vo;

public class GradeSettingVO {
    /** "1" prints that part on the exported report card. */
    public String totalScoreFlag;
    public String classTopFlag;
    public String majorTopFlag;
    public String gradeTopFlag;
    public String schoolTopFlag;
    /** The activity types and credit records the card includes, comma-separated ids. */
    public String firstTypeArr;
    public String creditRecordIdArr;

}
