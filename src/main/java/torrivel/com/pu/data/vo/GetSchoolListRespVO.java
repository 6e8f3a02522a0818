/*
 * Adds a school list to the envelope. The list is null when absent.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class GetSchoolListRespVO extends BaseRespVO {

    private List<SchoolVO> schoolList;

    public List<SchoolVO> getSchoolList() {
        return schoolList;
    }
}
