/*
 * Question and answer pair held in public fields.
 */
package torrivel.com.pu.data.vo;

public class CommonProblemVO {
    public String problemTitle;
    public String problemAnswer;

}
