/*
 * Grade report for one student: identity, credit totals, per-type credits, four rankings, a
 * comment and electronicSeal. All fields are public and mutable.
 */
package torrivel.com.pu.data.vo;

public class MyGradesVO {
    public String name;
    public String sno;
    public String sex;
    public String education;
    public String department;
    public String major;
    public String grade;
    public String className;
    /** Total credits and second-class credits. */
    public String totalScore;
    public String secondScore;
    /** Credits per activity type, the pie chart's parts. */
    public java.util.List<TypeScore> typeScores;
    public String classRanking;
    public String majorRanking;
    public String gradeRanking;
    public String schoolRanking;
    public String comment;
    public String electronicSeal;

    /**
     * Pairs one type name with its score, and keeps the score as a string.
     */
    public static class TypeScore {
        public String typeName;
        public String score;
    }

}
