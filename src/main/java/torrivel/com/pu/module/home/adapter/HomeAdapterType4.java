package torrivel.com.pu.module.home.adapter;

import android.content.Context;

import java.util.List;

import torrivel.com.pu.data.vo.HomeFloorsInfoVO;

/** Floor of material model 4: plates 2 to a row, tapped as type 15. */
public class HomeAdapterType4 extends HomeAdapterType2or5 {
    public HomeAdapterType4(Context context, String floorTitle, List<HomeFloorsInfoVO.Plates> plates) {
        super(context, floorTitle, plates, 2);
    }
}
