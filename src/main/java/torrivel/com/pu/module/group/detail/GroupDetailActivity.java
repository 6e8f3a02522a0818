/*
 * Loads a group's detail with getGroupDetail and renders its name, description, member count and
 * three lists of text rows, keeping the detail in mDetail. The join and collect buttons read
 * mDetail to choose their request. Each request goes through Reload, which fetches the whole
 * detail again on success so the labels and lists show the new state.
 */
package torrivel.com.pu.module.group.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.AlbumVO;
import torrivel.com.pu.data.vo.BaseRespVO;
import torrivel.com.pu.data.vo.GetGroupDetailRespVO;
import torrivel.com.pu.data.vo.GroupCollectVO;
import torrivel.com.pu.data.vo.GroupMemberInfoVO;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.group.album.AlbumEditActivity;
import torrivel.com.pu.module.group.bean.GroupActBean;

/**
 * A group's detail (extra "group_id"): name, description, members, activities and albums; join or
 * leave and collect or uncollect. An album opens the photo upload to it.
 */
public class GroupDetailActivity extends BaseActivity2 {
    private String mGroupId;
    /**
     * Null until the first successful load. The button handlers return early while it is null, so
     * taps before the detail arrives send nothing.
     */
    private GetGroupDetailRespVO.GroupDetailVO mDetail;
    public Button mJoinBtn;
    public Button mCollectBtn;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        intent.putExtra("group_id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_detail_title));
        mGroupId = getIntent().getStringExtra("group_id");
        mJoinBtn = findViewById(R.id.btn_group_join);
        mCollectBtn = findViewById(R.id.btn_group_collect);
        mJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetail == null) {
                    return;
                }
                String token = Session.getLoginInfo(GroupDetailActivity.this).getToken();
                // With isMember "1" the button reads as exit and the tap leaves the group. Any
                // other value, null included, sends a join with an empty string as its third
                // argument.
                if ("1".equals(mDetail.getIsMember())) {
                    Api.exitGroup(token, mGroupId, new Reload<RespVO>());
                } else {
                    Api.joinGroup(token, mGroupId, "", new Reload<BaseRespVO>());
                }
            }
        });
        mCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetail != null) {
                    // The flag sent is the opposite of the current one: "1" now sends "0", and
                    // anything else sends "1".
                    Api.saveCollect(Session.getLoginInfo(GroupDetailActivity.this).getToken(), mGroupId,
                            "1".equals(mDetail.getIsCollect()) ? "0" : "1", new Reload<RespVO<GroupCollectVO>>());
                }
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // Without login info there is no token, so no request is made.
        if (Session.getLoginInfo(this) == null) {
            return;
        }
        Api.getGroupDetail(Session.getLoginInfo(this).getToken(), mGroupId, new Callback<RespVO<GetGroupDetailRespVO>>() {
            @Override
            public void onResponse(Call<RespVO<GetGroupDetailRespVO>> call, Response<RespVO<GetGroupDetailRespVO>> response) {
                RespVO<GetGroupDetailRespVO> vo = response.body();
                // Success needs a body, code "0" and data. Otherwise the toast shows the HTTP
                // status code when there is no body, or the server's message, and the previous
                // content stays on screen.
                if (vo == null || !"0".equals(vo.getCode()) || vo.getData() == null) {
                    ToastUtil.show(GroupDetailActivity.this, vo == null ? "code()=" + response.code() : vo.getMessage(), 1000);
                    return;
                }
                show(vo.getData());
            }

            @Override
            public void onFailure(Call<RespVO<GetGroupDetailRespVO>> call, Throwable t) {
                ToastUtil.show(GroupDetailActivity.this, t.getMessage(), 1000);
            }
        });
    }

    private void show(GetGroupDetailRespVO data) {
        // mDetail is replaced on every load, so the buttons always act on the state that was last
        // shown.
        mDetail = data.getGroupDetail();
        ((TextView) findViewById(R.id.tv_group_name)).setText(mDetail.getName());
        ((TextView) findViewById(R.id.tv_group_description)).setText(mDetail.getDescription());
        ((TextView) findViewById(R.id.tv_group_members)).setText(getString(R.string.group_member_count, mDetail.getMemberCount()));
        mJoinBtn.setText("1".equals(mDetail.getIsMember()) ? R.string.group_exit : R.string.group_join);
        mCollectBtn.setText("1".equals(mDetail.getIsCollect()) ? R.string.group_uncollect : R.string.group_collect);
        // Each list container is emptied first, so reloading after a join or collect does not
        // duplicate rows.
        LinearLayout members = clear(R.id.ll_group_members);
        for (GroupMemberInfoVO member : data.getMemberList()) {
            row(members, member.getName());
        }
        LinearLayout acts = clear(R.id.ll_group_acts);
        for (GroupActBean act : data.getActivityList()) {
            row(acts, act.getTitle());
        }
        LinearLayout albums = clear(R.id.ll_group_albums);
        for (final AlbumVO album : data.getAlbumList()) {
            // Album rows show the title followed by the image count in full-width parentheses; for
            // example, an album with 12 images reads "Title（12）".
            row(albums, album.getTitle() + "（" + album.getImageCount() + "）").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler captures its own final album, so each row opens its own
                    // album id.
                    Intent intent = new Intent(GroupDetailActivity.this, AlbumEditActivity.class);
                    intent.putExtra("group_id", mGroupId);
                    intent.putExtra("album_id", album.getId());
                    startActivity(intent);
                }
            });
        }
    }

    private LinearLayout clear(int id) {
        LinearLayout layout = findViewById(id);
        layout.removeAllViews();
        return layout;
    }

    private TextView row(LinearLayout parent, String text) {
        // Inflating with the parent but without attaching gives the row the container's layout
        // params, and addView then attaches it exactly once.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv1, parent, false);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    /** Shows the server's message and, on success, loads the detail again. */
    private class Reload<T extends BaseRespVO> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T vo = response.body();
            // The server's message is shown whether or not the request succeeded. Only code "0"
            // triggers loadDetail, so a refused join or collect leaves the screen as it was.
            ToastUtil.show(GroupDetailActivity.this, vo == null ? "code()=" + response.code() : vo.getMessage(), 1000);
            if (vo != null && "0".equals(vo.getCode())) {
                loadDetail();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            ToastUtil.show(GroupDetailActivity.this, t.getMessage(), 1000);
        }
    }
}
