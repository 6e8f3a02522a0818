package torrivel.com.pu.data.vo;

public class CityListRespVO extends BaseRespVO {
}
