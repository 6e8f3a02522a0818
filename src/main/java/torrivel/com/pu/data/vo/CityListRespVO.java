/*
 * Adds a city list to the code and message envelope. The list is null when the reply omits it.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class CityListRespVO extends BaseRespVO {

    private List<CityVO> cityList;

    public List<CityVO> getCityList() {
        return cityList;
    }
}
