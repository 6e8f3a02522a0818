package torrivel.com.pu.data.vo;

public class CountryListRespVO extends BaseRespVO {
}
