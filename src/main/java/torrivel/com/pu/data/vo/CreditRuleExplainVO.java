/*
 * Holds one content string, set only by reflection.
 */
package torrivel.com.pu.data.vo;

public class CreditRuleExplainVO {

    private String integrateContent;

    public String getIntegrateContent() {
        return integrateContent;
    }
}
