/*
 * Holds the list of MyEventVO activities returned by a home search.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class HomeSearchVO {
    private List<MyEventVO> activityList;

    public List<MyEventVO> getActivityList() {
        return activityList;
    }
}
