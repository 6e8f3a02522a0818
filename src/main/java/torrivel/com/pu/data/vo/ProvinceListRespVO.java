/*
 * Region reply listing provinces; code and message come from BaseRespVO.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class ProvinceListRespVO extends BaseRespVO {

    private List<ProvinceVO> provinceList;

    public List<ProvinceVO> getProvinceList() {
        return provinceList;
    }
}
