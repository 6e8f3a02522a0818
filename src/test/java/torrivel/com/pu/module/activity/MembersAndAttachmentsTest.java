package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.module.activity.Organise.click;
import static torrivel.com.pu.module.activity.Organise.follow;
import static torrivel.com.pu.module.activity.Organise.row;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.ButterKnifeClicks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.QRcodeUtils;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.MemberListVo;
import torrivel.com.pu.module.activity.view.MembersManagementActivity;
import torrivel.com.pu.module.activity.view.MyActivityManagementActivity;
import torrivel.com.pu.module.activity.view.UploadAttachmentActivity;
import torrivel.com.pu.module.activity.view.UploadAttachmentSecondPageActivity;
import torrivel.com.pu.module.activity.view.UploadCompleteActivity;
import torrivel.com.pu.module.qrcode.QRCodeScanActivity;

@RunWith(RobolectricTestRunner.class)
public class MembersAndAttachmentsTest {
    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(RuntimeEnvironment.getApplication());
    }

    /** Shows the scanner the code the computer's upload page displays. */
    private static void scan(QRCodeScanActivity scanner, String text) {
        ((ZXingView) scanner.findViewById(R.id.mZXingView)).decodeQRCode(QRcodeUtils.setupQRcode(text, scanner));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void membersManagementShowsEachTabOnItsOwnPageAndImportsMembersByUploadCode() {
        MyActivityManagementActivity list = MyActivityManagementActivityTest.openList();
        MyActivityManagementActivityTest.action(list.findViewById(R.id.rv_my_activity_management), 1, R.id.ll_members_management);
        MembersManagementActivity members = follow(list, MembersManagementActivity.class);
        WebView sign = members.findViewById(R.id.webView_simple);
        WebView audit = members.findViewById(R.id.webView_simple_second);
        assertEquals(2, ((ViewPager) members.findViewById(R.id.vp)).getAdapter().getCount());
        assertTrue(sign.getUrl().contains("#/setSign?actID=A2002&token="));
        assertEquals(View.GONE, audit.getVisibility());

        click(members.findViewById(R.id.ll_secondTab));
        assertEquals(View.GONE, sign.getVisibility());
        assertEquals(View.VISIBLE, audit.getVisibility());
        assertTrue(audit.getUrl().contains("#/audit?actID=A2002&token="));
        assertTrue(sign.getUrl().contains("#/setSign?"));
        click(members.findViewById(R.id.ll_firstTab));
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(View.GONE, audit.getVisibility());

        // sign-up with review ("2") offers importing members from a list uploaded on a computer
        assertEquals(View.VISIBLE, members.findViewById(R.id.ll_add).getVisibility());
        click(members.findViewById(R.id.ll_add));
        assertTrue(members.isFinishing());
        UploadAttachmentSecondPageActivity upload = follow(members, UploadAttachmentSecondPageActivity.class);
        click(upload.findViewById(R.id.btn_scan_upload));
        QRCodeScanActivity scanner = follow(upload, QRCodeScanActivity.class);
        assertFalse(scanner.getIntent().getBooleanExtra("showFirstTab_membersManageActivity", true));
        scan(scanner, "pugt://attachment.upload/550e8400-e29b-41d4-a716-446655440000");
        assertTrue(TestServer.await(() -> shadowOf(scanner).peekNextStartedActivity() != null));
        assertEquals("3", follow(scanner, UploadCompleteActivity.class).getIntent().getStringExtra("fileBelong"));

        List<List<MemberListVo>> joined = new ArrayList<>();
        Api.getMemberList(Session.getLoginInfo(members).getToken(), "A2002", "1").subscribe(joined::add);
        assertTrue(TestServer.await(() -> !joined.isEmpty()));
        assertEquals(1, joined.get(0).size());
        assertEquals("李四", joined.get(0).get(0).getRealName());
    }

    @Test
    public void attachmentIsUploadedOnAComputerAndClaimedByScanningItsCode() {
        MyActivityManagementActivity list = MyActivityManagementActivityTest.openList();
        RecyclerView rv = list.findViewById(R.id.rv_my_activity_management);
        MyActivityManagementActivityTest.action(rv, 1, R.id.ll_shangchuanfujian);
        UploadAttachmentActivity attachments = follow(list, UploadAttachmentActivity.class);
        click(attachments.findViewById(R.id.ll_upload_plan));
        UploadAttachmentSecondPageActivity upload = follow(attachments, UploadAttachmentSecondPageActivity.class);
        click(upload.findViewById(R.id.btn_scan_upload));
        QRCodeScanActivity scanner = follow(upload, QRCodeScanActivity.class);
        assertEquals("1", scanner.getIntent().getStringExtra("fileBlong"));
        scan(scanner, "pugt://attachment.upload/7C9E6679-7425-40DE-944B-E07FC1F90AE7");
        assertTrue(TestServer.await(() -> shadowOf(scanner).peekNextStartedActivity() != null));
        UploadCompleteActivity done = follow(scanner, UploadCompleteActivity.class);
        TextView file = done.findViewById(R.id.tv_file_upload_complete);
        assertTrue(TestServer.await(() -> file.getText().toString().startsWith("活动策划书.docx（36KB）")));

        // the same code cannot be claimed again
        click(row(rv, 1).findViewById(R.id.ll_shangchuanfujian));
        UploadAttachmentActivity again = follow(list, UploadAttachmentActivity.class);
        click(again.findViewById(R.id.ll_upload_summary));
        UploadAttachmentSecondPageActivity second = follow(again, UploadAttachmentSecondPageActivity.class);
        click(second.findViewById(R.id.btn_scan_upload));
        QRCodeScanActivity rescan = follow(second, QRCodeScanActivity.class);
        scan(rescan, "pugt://attachment.upload/7C9E6679-7425-40DE-944B-E07FC1F90AE7");
        assertTrue(Organise.toast("该附件已被保存"));
    }
}
