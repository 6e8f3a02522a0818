package torrivel.com.pu.data.vo;

/** A tapped floor plate with the title of its floor. */
public class FloorVO {
    private final String floorTitle;
    private final HomeFloorsInfoVO.Plates plates;

    public FloorVO(String floorTitle, HomeFloorsInfoVO.Plates plates) {
        this.floorTitle = floorTitle;
        this.plates = plates;
    }

    public String getFloorTitle() {
        return floorTitle;
    }

    public HomeFloorsInfoVO.Plates getPlates() {
        return plates;
    }
}
