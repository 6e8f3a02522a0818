/*
 * Adds a country list to the code and message envelope. The list is null when absent.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class CountryListRespVO extends BaseRespVO {

    private List<CountryVO> countryList;

    public List<CountryVO> getCountryList() {
        return countryList;
    }
}
