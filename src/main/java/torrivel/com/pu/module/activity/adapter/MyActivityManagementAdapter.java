/*
 * Binds each activity row of a management list and routes taps on its controls to other screens.
 * `convert` fills one row: it shows or hides the QR entry, sets the title and the state icon, and
 * wires the title, the expand toggle and five management entries. Each entry first checks a
 * permission string carried on the row item. Editing goes through `getLaucherActDetail`, which
 * fetches the editable record, copies it into an `ActInfoVO` and opens the full or the partial
 * modify screen depending on its two flags. `getLastStatus` first asks the server for the live
 * status and then calls `getLaucherActDetail` with flags chosen from that status.
 */
package torrivel.com.pu.module.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ManagementActivityVo;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.ActStatusBean;
import torrivel.com.pu.module.activity.bean.ModifyLaucherActBean;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.LaunchedCampaignActivity;
import torrivel.com.pu.module.activity.view.MembersManagementActivity;
import torrivel.com.pu.module.activity.view.ModifyActActivity;
import torrivel.com.pu.module.activity.view.UploadAttachmentActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

/**
 * 活动管理适配器
 */
public class MyActivityManagementAdapter extends BaseQuickAdapter<ManagementActivityVo, BaseViewHolder> {

    /**
     * The layout id is handed straight to the base adapter, which inflates it for every row that
     * `convert` fills.
     */
    public MyActivityManagementAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs for each row on every bind, so every listener below is created anew for that row's item
     * and replaces the one a recycled view held before.
     */
    @Override
    protected void convert(BaseViewHolder helper, ManagementActivityVo item) {
        // Only the exact string "3" takes the first branch, so null, empty or padded values such
        // as " 3" all take the second.
        String signWay = item.getSignWay();
        if ("3".equals(signWay)) {
            helper.setGone(R.id.activityCodeView, true);
        } else {
            helper.setGone(R.id.activityCodeView, false);
        }

        // The title tap goes native only when `linkType` is "0" and `linkAddress` is exactly
        // "activityDetail"; "1" opens the row's `linkUrl` in the web view. Any other combination
        // does nothing.
        helper.getView(R.id.tv_title).setOnClickListener(view -> {
            String linkType = item.getLinkType();
            if (!TextUtils.isEmpty(linkType)) {
                if ("0".equals(linkType)) {
                    String linkAddress = item.getLinkAddress();
                    if (linkAddress != null && "activityDetail".equals(linkAddress)) {
                        ActDetailActivity.start(mContext, item.getId());
                    }
                }
                if ("1".equals(linkType)) {
                    WebviewActivity.start(mContext, item.getLinkUrl(), "活动详情");
                }
            }
        });

        // Captured by the toggle listener below; the arrow is reset to the collapsed drawable on
        // each bind so a recycled view does not show a stale arrow.
        final View iv_closed_triangle = helper.getView(R.id.iv_closed_triangle);
        //初始化
        iv_closed_triangle.setBackgroundResource(R.drawable.icon_expanded);

        // Gate on `modifyLever` after trimming: "0", null or empty shows the blocked toast. "1"
        // and "2" both request full modification, which ends on `LaunchedCampaignActivity`. Any
        // other value is ignored without feedback.
        helper.getView(R.id.ll_modify_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modifyLever = item.getModifyLever();
                if (!TextUtils.isEmpty(modifyLever)) {
                    if ("0".equals(modifyLever.trim())) {
                        Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(modifyLever.trim())) {
                        // The flags `true, false` make `getLaucherActDetail` choose the
                        // full-modify screen once its request succeeds.
                        getLaucherActDetail(item, mContext, true, false);

                    } else if ("2".equals(modifyLever.trim())) {
                        getLaucherActDetail(item, mContext, true, false);
                    }
                } else {
                    Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Member management opens only for a trimmed value of "1". "0", null or empty toast the
        // blocked message, and other values do nothing.
        helper.getView(R.id.ll_members_management).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memberManage = item.getMemberManage();
                if (!TextUtils.isEmpty(memberManage)) {
                    if ("0".equals(memberManage.trim())) {
                        Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(memberManage.trim())) {
                        // The sign-up type is passed along with the activity id so the members
                        // screen receives both.
                        String signUpType = item.getSignUpType();
                        MembersManagementActivity.start2(mContext, item.getId(), signUpType);

                        LogUtil.eTag("666", "成员: actID:" + item.getId());
                    }
                } else {
                    Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Trivia management follows the same gate as the other entries: "1" opens the page, while
        // "0", null or empty show the toast.
        helper.getView(R.id.ll_trivia_management).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String triviaManage = item.getTriviaManage();
                if (!TextUtils.isEmpty(triviaManage)) {
                    if ("0".equals(triviaManage.trim())) {
                        Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(triviaManage.trim())) {
                        // The web page address carries the activity id and the current session
                        // token as query parameters. The token is read at tap time, so a re-login
                        // between bind and tap is picked up.
                        String url = "https://h5.campus.example/gth5/#/titbits?actID=" + item.getId() + "&token=" + Session.getLoginInfo(mContext).getToken();
                        LogUtil.eTag("666", "花絮: actID:" + item.getId());
                        WebviewActivity.start(mContext, url, "花絮管理");
                    }
                } else {
                    Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Notice editing uses the same gate and the same id-plus-token query pattern as trivia
        // management, with a different page path and title.
        helper.getView(R.id.ll_edit_public_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bulletinManage = item.getBulletinManage();
                if (!TextUtils.isEmpty(bulletinManage)) {
                    if ("0".equals(bulletinManage.trim())) {
                        Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(bulletinManage.trim())) {
                        String url = "https://h5.campus.example/gth5/#/notice?actID=" + item.getId() + "&token=" + Session.getLoginInfo(mContext).getToken();
                        LogUtil.eTag("666", "公告: actID:" + item.getId());
                        WebviewActivity.start(mContext, url, "编辑公告");
                    }
                } else {
                    Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Attachment upload needs a trimmed `fileManage` of "1" and then opens the native upload
        // screen with only the activity id.
        helper.getView(R.id.ll_shangchuanfujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileManage = item.getFileManage();
                if (!TextUtils.isEmpty(fileManage)) {
                    if ("0".equals(fileManage.trim())) {
                        Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(fileManage.trim())) {
                        UploadAttachmentActivity.start(mContext, item.getId());
                    }
                } else {
                    Toast.makeText(mContext, "活动当前状态无法操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shows or hides the function panel of this row. The flag lives in this anonymous
        // listener, so it starts as null on every bind.
        helper.getView(R.id.ll_item_act_manageMent).setOnClickListener(new View.OnClickListener() {
            //展开状态，"1" 为展开
            String flg;

            @Override
            public void onClick(View v) {
                // Because `flg` starts null, the first tap after a bind takes the else branch,
                // hiding the panel and setting `flg` to "0". The second tap shows it and sets "1",
                // and so on alternately.
                if ("0".equals(flg)) {
                    iv_closed_triangle.setBackgroundResource(R.drawable.icon_expanded_no);
                    helper.getView(R.id.ll_function_act_management).setVisibility(View.VISIBLE);
                    flg = "1";
                } else {
                    iv_closed_triangle.setBackgroundResource(R.drawable.icon_expanded);
                    helper.getView(R.id.ll_function_act_management).setVisibility(View.GONE);
                    flg = "0";
                }
            }
        });

        /**
         * 点击查看活动二维码
         */
        helper.getView(R.id.activityCodeView).setOnClickListener(view -> {
            // Built on each tap from the session token and the row id, in the reverse parameter
            // order of the trivia and notice pages.
            String url = "https://h5.campus.example/gth5/#/activeQR/?token=" +
                    Session.getLoginInfo(mContext).getToken() + "&actID=" + item.getId();
            WebviewActivity.start(mContext, url, "我的二维码");
        });

        //活动名称
        helper.setText(R.id.tv_title, item.getTitle());
        // The status is trimmed before matching, and a null or empty status becomes "" so that no
        // branch below matches.
        String status = item.getStatus();
        String statusCode = "";

        if (!TextUtils.isEmpty(status)) {
            statusCode = status.trim();
        }

        // Each recognised code sets its own state icon. An unmatched or empty code sets nothing,
        // so a recycled row keeps whatever background the view already had.
        if ("1203".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.wait_sign_icon);
        } else if ("1101".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.drawable.bohuixiugai);
        } else if ("1201".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.drawable.daishenhe);
        } else if ("1207".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.wait_give_hours_icon);
        } else if ("1202".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.reviewing_icon);
        } else if ("1208".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.gived_hours_icon);
        } else if ("1209".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.have_stopped_icon);
        } else if ("1205".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.wait_start_icon);
        } else if ("1206".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.processing_icon);
        } else if ("1204".equals(statusCode)) {
            helper.getView(R.id.iv_state_act_management).setBackgroundResource(R.mipmap.signning_icon);
        }
    }


    /**
     * 获取当前活动状态
     */
    public void getLastStatus(ManagementActivityVo item) {
        // The token comes from the application-level context, whereas the toasts in the callback
        // use the adapter's `mContext` field.
        String token = Session.getLoginInfo(PuApp.getInstance()).getToken();
        LogUtil.eTag("666", "item.getId():" + item.getId());
        // Asks for the live status instead of trusting the list item, so a row that became stale
        // since the list loaded is rejected with a prompt to refresh.
        Api.getActStatusById(token, item.getId(), new Callback<RespVO<ActStatusBean>>() {
            @Override
            public void onResponse(Call<RespVO<ActStatusBean>> call, Response<RespVO<ActStatusBean>> response) {
                RespVO<ActStatusBean> vo = response.body();
                // A missing body, a code other than "0" or null data all end in the same refresh
                // prompt.
                if (vo == null) {
                    ToastUtil.show(mContext, "当前活动不可操作，请刷新列表更新状态！", 1000);
                    return;
                }
                String code = vo.getCode();
                if (!"0".equals(code)) {
                    ToastUtil.show(mContext, "当前活动不可操作，请刷新列表更新状态！", 1000);
                } else {
                    ActStatusBean data = vo.getData();
                    if (data != null) {
                        String status = data.getStatus();

                        // An empty status falls through without any toast or navigation.
                        if (!TextUtils.isEmpty(status)) {
                            // `Integer.valueOf` throws `NumberFormatException` on a non-numeric
                            // status, because the value is not trimmed or checked first.
                            Integer actStatus = Integer.valueOf(status);
                            // Per the inline notes, 1101 and 1201 use `true, false` and lead to
                            // the full-modify screen. 1203 uses `false, false` and leads to
                            // `ModifyActActivity`. Every other number shows the refresh prompt.
                            if (actStatus == 1101) {
                                //1101：完整修改
                                getLaucherActDetail(item,mContext,true, false);
                            } else if (actStatus == 1201) {
                                //待审核：完整修改
                                getLaucherActDetail(item,mContext,true, false);
                            } else if (actStatus == 1203) {
                                //待报名：部分修改
                                getLaucherActDetail(item,mContext,false, false);
                            } else {
                                ToastUtil.show(mContext, "当前活动不可操作，请刷新列表更新状态！", 1000);
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, "当前活动不可操作，请刷新列表更新状态！", 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<RespVO<ActStatusBean>> call, Throwable t) {
                ToastUtil.show(mContext, "活动当前状态无法操作！", 1000);
            }
        });
    }

    /**
     * 获取活动编辑信息并打开修改页面
     */
    private void getLaucherActDetailPartModify(ManagementActivityVo item, Context mContext, boolean canModifyFullBoolean, boolean cannotModifyBoolean) {
        // Same request-and-copy flow as `getLaucherActDetail`, but it calls the edit-detail
        // endpoint and always opens `ModifyActActivity`, whatever the flags are. The flags are
        // only stored on the VO.
        String token = Session.getLoginInfo(PuApp.getInstance()).getToken();
        Api.getActivityEditDetail(token, item.getId(), new Callback<RespVO<ModifyLaucherActBean>>() {
            @Override
            public void onResponse(Call<RespVO<ModifyLaucherActBean>> call, Response<RespVO<ModifyLaucherActBean>> response) {
                RespVO<ModifyLaucherActBean> respVO = response.body();
                if (respVO == null) {
                    ToastUtil.show(mContext, "请求数据为空！", 1000);
                    return;
                }
                String code = respVO.getCode();
                if (!"0".equals(code)) {
                    ToastUtil.show(mContext, "请求数据为空！", 1000);
                } else {
                    ModifyLaucherActBean data = respVO.getData();
                    if (data != null) {
                        // Copies the server record field by field into the VO the modify screens
                        // read, carrying both flags along.
                        ActInfoVO actInfoVO = new ActInfoVO();

                        actInfoVO.setCanModifyFullBoolean(canModifyFullBoolean);
                        actInfoVO.setCannotModifyBoolean(cannotModifyBoolean);
                        actInfoVO.setActId(data.getId());
                        actInfoVO.setStartUser(data.getStartUser());
                        actInfoVO.setStartUserName(data.getStartUserName());
                        actInfoVO.setLogoPhotoUrl(data.getLogo());
                        actInfoVO.setActTitle(data.getTitle());
                        actInfoVO.setActIntroduction(data.getDescription());
                        actInfoVO.setLevelId(data.getLevel());
                        actInfoVO.setLevelNames(data.getLevelName());
                        String allowClassIds = data.getAllowClassIds();
                        // Comma-separated id lists become arrays. For example, "12,15" gives
                        // {"12","15"}, and null or empty gives an empty array rather than null.
                        actInfoVO.setActGrade(!TextUtils.isEmpty(allowClassIds) ? allowClassIds.split(",") : new String[]{});
                        actInfoVO.setActGradeNames(data.getAllowClassNames());

                        String allowCollegeIds = data.getAllowCollegeIds();
                        actInfoVO.setActProfessional(!TextUtils.isEmpty(allowCollegeIds) ? allowCollegeIds.split(",") : new String[]{});
                        actInfoVO.setActProfessionalNames(data.getAllowCollegeNames());
                        actInfoVO.setActSignTime_start(data.getSignupStartTime());
                        actInfoVO.setActSignTime_end(data.getSignupEndTime());
                        actInfoVO.setActTime_start(data.getStartTime());
                        actInfoVO.setActTime_end(data.getEndTime());
                        actInfoVO.setActPeople(data.getAllowUserCount());
                        actInfoVO.setActSite(data.getAddr());
                        actInfoVO.setActGroup(data.getGid());
                        actInfoVO.setActGroupName(data.getGroupName());
                        actInfoVO.setActType(data.getType());
                        actInfoVO.setActTypeName(data.getTypeName());
                        String tagIds = data.getTagIds();
                        actInfoVO.setActLabel(!TextUtils.isEmpty(tagIds) ? tagIds.split(",") : new String[]{});
                        actInfoVO.setActLabelNames(data.getTagNames());
                        actInfoVO.setActLabelColor(data.getTagColors());
                        actInfoVO.setActAuditor(data.getCurrentAuditUid());
                        actInfoVO.setActAuditorName(data.getCurrentAuditName());
                        actInfoVO.setAllowSignOut(data.getAllowSignOut());
                        actInfoVO.setRegistrationForm(data.getSignUpType());
                        actInfoVO.setSignWay(data.getSignWay());
                        actInfoVO.setSignupLong(data.getSignUpLong());
                        actInfoVO.setSignupLat(data.getSignUpLat());
                        actInfoVO.setSignedRange(data.getSignUpR());
                        actInfoVO.setSignedAddress(data.getSignUpPlace());
                        // Overwrites the id set from the response a few lines above, so the list
                        // row's id is what the modify screen receives.
                        actInfoVO.setActId(item.getId());

                        ModifyActActivity.start(mContext, actInfoVO);
                    }
                }
            }

            @Override
            public void onFailure(Call<RespVO<ModifyLaucherActBean>> call, Throwable t) {
                ToastUtil.show(mContext, t.getMessage(), 1000);
            }
        });
    }

    /**
     * 获取活动修改信息并打开对应页面
     */
    public void getLaucherActDetail(ManagementActivityVo item, Context mContext, boolean canModifyFullBoolean, boolean cannotModifyBoolean) {
        // The `mContext` parameter shadows the adapter field, so toasts and navigation use the
        // context the caller passes in.
        String token = Session.getLoginInfo(PuApp.getInstance()).getToken();
        Api.getActivityModifyDetail(token, item.getId(), new Callback<RespVO<ModifyLaucherActBean>>() {
            @Override
            public void onResponse(Call<RespVO<ModifyLaucherActBean>> call, Response<RespVO<ModifyLaucherActBean>> response) {
                RespVO<ModifyLaucherActBean> respVO = response.body();
                // A null body and a non-"0" code both show the same empty-data toast. Null data
                // with code "0" ends silently.
                if (respVO == null) {
                    ToastUtil.show(mContext, "请求数据为空！", 1000);
                    return;
                }
                String code = respVO.getCode();
                if (!"0".equals(code)) {
                    ToastUtil.show(mContext, "请求数据为空！", 1000);
                } else {
                    ModifyLaucherActBean data = respVO.getData();
                    if (data != null) {
                        ActInfoVO actInfoVO = new ActInfoVO();

                        // These flags are stored on the VO and also decide below which screen to
                        // open.
                        actInfoVO.setCanModifyFullBoolean(canModifyFullBoolean);
                        actInfoVO.setCannotModifyBoolean(cannotModifyBoolean);
                        // Later replaced by `item.getId()`, so this assignment has no effect on
                        // the value that is sent on.
                        actInfoVO.setActId(data.getId());
                        actInfoVO.setStartUser(data.getStartUser());
                        actInfoVO.setStartUserName(data.getStartUserName());
                        actInfoVO.setLogoPhotoUrl(data.getLogo());
                        actInfoVO.setActTitle(data.getTitle());
                        actInfoVO.setActIntroduction(data.getDescription());
                        actInfoVO.setLevelId(data.getLevel());
                        actInfoVO.setLevelNames(data.getLevelName());
                        String allowClassIds = data.getAllowClassIds();
                        // Same split rule as the class, college and tag lists: "a,b" becomes
                        // {"a","b"}, and empty input becomes a zero-length array.
                        actInfoVO.setActGrade(!TextUtils.isEmpty(allowClassIds) ? allowClassIds.split(",") : new String[]{});
                        actInfoVO.setActGradeNames(data.getAllowClassNames());

                        String allowCollegeIds = data.getAllowCollegeIds();
                        actInfoVO.setActProfessional(!TextUtils.isEmpty(allowCollegeIds) ? allowCollegeIds.split(",") : new String[]{});
                        actInfoVO.setActProfessionalNames(data.getAllowCollegeNames());
                        actInfoVO.setActSignTime_start(data.getSignupStartTime());
                        actInfoVO.setActSignTime_end(data.getSignupEndTime());
                        actInfoVO.setActTime_start(data.getStartTime());
                        actInfoVO.setActTime_end(data.getEndTime());
                        actInfoVO.setActPeople(data.getAllowUserCount());
                        actInfoVO.setActSite(data.getAddr());
                        actInfoVO.setActGroup(data.getGid());
                        actInfoVO.setActGroupName(data.getGroupName());
                        actInfoVO.setActType(data.getType());
                        actInfoVO.setActTypeName(data.getTypeName());
                        String tagIds = data.getTagIds();
                        actInfoVO.setActLabel(!TextUtils.isEmpty(tagIds) ? tagIds.split(",") : new String[]{});
                        actInfoVO.setActLabelNames(data.getTagNames());
                        actInfoVO.setActLabelColor(data.getTagColors());
                        actInfoVO.setActAuditor(data.getCurrentAuditUid());
                        actInfoVO.setActAuditorName(data.getCurrentAuditName());
                        actInfoVO.setAllowSignOut(data.getAllowSignOut());
                        actInfoVO.setRegistrationForm(data.getSignUpType());
                        actInfoVO.setSignWay(data.getSignWay());
                        actInfoVO.setSignupLong(data.getSignUpLong());
                        actInfoVO.setSignupLat(data.getSignUpLat());
                        actInfoVO.setSignedRange(data.getSignUpR());
                        actInfoVO.setSignedAddress(data.getSignUpPlace());
                        actInfoVO.setActId(item.getId());

                        // `canModifyFullBoolean` wins: true opens `LaunchedCampaignActivity`.
                        // Otherwise `ModifyActActivity` opens only when `cannotModifyBoolean` is
                        // false, and with both flags false that is the partial path. When both are
                        // blocked, nothing opens and no message is shown.
                        if (canModifyFullBoolean) {
                            LaunchedCampaignActivity.start(mContext, actInfoVO);
                        } else if (!cannotModifyBoolean) {
                            ModifyActActivity.start(mContext, actInfoVO);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RespVO<ModifyLaucherActBean>> call, Throwable t) {
                // Shows the throwable's message directly, so its text depends on what the network
                // layer reported.
                ToastUtil.show(mContext, t.getMessage(), 1000);
            }
        });
    }
}
