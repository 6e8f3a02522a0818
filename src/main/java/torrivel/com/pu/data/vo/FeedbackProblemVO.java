/*
 * Feedback entry held in public string fields.
 */
package torrivel.com.pu.data.vo;

public class FeedbackProblemVO {
    public String id;
    public String problemDescription;
    public String contact;
    public String createTime;

}
