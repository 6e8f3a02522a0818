/*
 * Shows the apps passed in the "apps" extra as a 4-column grid with PUPlusAdapter. start is the
 * way in, since it stores the list under the same key that initView reads back. A tap looks up the
 * app by position in that list and passes its link type, address, parameters and hurl to
 * PageJumpUtil.pageJump, which decides what opens.
 */
package torrivel.com.pu.module.home.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.data.vo.HomeAppsVO;
import torrivel.com.pu.module.home.adapter.PUPlusAdapter;

/** All apps of the home page; a tapped app opens its page through PageJumpUtil. */
public class PUPlusActivity extends BaseActivity2 {

    /**
     * Takes an ArrayList so the list goes into the Intent as Serializable; each APPVO must be
     * serializable too for the extra to be written.
     */
    public static void start(Activity activity, ArrayList<HomeAppsVO.APPVO> apps) {
        Intent intent = new Intent(activity, PUPlusActivity.class);
        // The key must match the one initView reads.
        intent.putExtra("apps", apps);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_home;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        setTitle(getString(R.string.all_apps_home));
        // Unchecked cast of what start stored; without that extra this is null.
        final List<HomeAppsVO.APPVO> apps = (List<HomeAppsVO.APPVO>) getIntent().getSerializableExtra("apps");
        PUPlusAdapter adapter = new PUPlusAdapter(R.layout.item_puplus);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_list_home);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        // The adapter gets the same list the tap handler indexes, so row positions match list
        // positions.
        adapter.setNewData(apps);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position comes from the adapter showing apps, so it indexes the same list.
                HomeAppsVO.APPVO app = apps.get(position);
                PageJumpUtil.pageJump(PUPlusActivity.this, app.getLinkType(), app.getOriginalLinkAddress(), app.getOriginalLinkParam(), app.getHurl());
            }
        });
    }
}
