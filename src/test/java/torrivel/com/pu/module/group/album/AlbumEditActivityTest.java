package torrivel.com.pu.module.group.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.group.GroupTests.find;
import static torrivel.com.pu.module.group.GroupTests.next;
import static torrivel.com.pu.module.group.GroupTests.texts;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.google.gson.JsonArray;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ButterKnifeClicks;
import campus.StandInServer;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.DeviceImages;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumEditActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A fresh server for each test keeps one test's uploads out of the other's image counts.
        server = TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
        // Permissions are granted up front, and DeviceImages.install(3) gives the device three
        // pictures; readablePictures writes matching files for those three.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceImages.install(3);
    }

    @After
    public void signOut() {
        Session.logout(RuntimeEnvironment.getApplication());
    }

    /** The upload screen of the seed album, opened from its group's detail. */
    private static AlbumEditActivity openUpload() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupDetailActivity.start(host, "g01");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, next(host, GroupDetailActivity.class)).setup().get();
        // The album row appears only once the detail's data has loaded, so the test waits for it
        // before tapping. The zero in the label reflects the seed album starting empty.
        assertTrue(TestServer.await(() -> find(detail.findViewById(R.id.ll_group_albums), "迎新晚会（0）") != null));
        click(find(detail.findViewById(R.id.ll_group_albums), "迎新晚会（0）"));
        return Robolectric.buildActivity(AlbumEditActivity.class, next(detail, AlbumEditActivity.class)).setup().get();
    }

    /** Opens the album picker (by the add button or the add tile) and picks the pictures at these positions. */
    private static void pick(AlbumEditActivity a, android.view.View add, int... positions) throws Exception {
        click(add);
        // The captured request's intent builds AlbumActivity and is also handed back to
        // receiveResult, so the result is matched to that request.
        ShadowActivity.IntentForResult toAlbum = shadowOf(a).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
        for (int position : positions) {
            ((GridView) album.findViewById(R.id.gridview)).performItemClick(null, position, position);
        }
        click(album.findViewById(R.id.tv_next));
        // AlbumActivity's result goes back to the edit screen as RESULT_OK. Idling the main looper
        // then lets the picked pictures reach the list before the caller asserts.
        shadowOf(a).receiveResult(toAlbum.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // This runs after every pick and rewrites the three cache files as real JPEGs of known
        // widths, which the uploads later read.
        readablePictures();
    }

    /** The device's pictures IMG_0.. as readable JPEGs, IMG_n (10 + n) pixels wide. */
    private static void readablePictures() throws Exception {
        // IMG_0 is 10 px wide, IMG_1 is 11 and IMG_2 is 12, so a stored image's width shows which
        // picture it came from.
        for (int i = 0; i < 3; i++) {
            ImageIO.write(new BufferedImage(10 + i, 10, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + i + ".jpg"));
        }
    }

    @Test
    public void twoPicturesWithADescriptionAreStoredInTheAlbum() throws Exception {
        AlbumEditActivity a = openUpload();
        // Positions 0 and 2 are picked in one visit to the picker, so two images are expected on
        // the server.
        pick(a, a.llAdd, 0, 2);
        a.mDescriptionEt.setText("迎新晚会合影");
        click(a.findViewById(R.id.right_text));
        assertTrue(TestServer.await(a::isFinishing));
        JsonArray images = server.albumImages("al1");
        assertEquals(2, images.size());
        // The description is checked on the second stored image.
        assertEquals("迎新晚会合影", images.get(1).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void noPictureOrALongDescriptionIsRefusedAndOnlyTheKeptPicturesAreSentOnce() throws Exception {
        AlbumEditActivity a = openUpload();
        // Submitting with nothing picked only shows a toast and sends nothing.
        click(a.findViewById(R.id.right_text));
        assertEquals("请选择至少一张图片再上传", ShadowToast.getTextOfLatestToast());

        pick(a, a.llAdd, 0);
        // The second pick starts from the add tile inside the list instead of llAdd, so both ways
        // into the picker are exercised.
        pick(a, find(a.mRecyclerView, "添加照片"), 1);
        // The add tile is one adapter item, so subtracting it leaves the two picked pictures.
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount() - 1);
        // This deletes the first row, IMG_0. One picture row and the add tile are left, as the
        // texts check confirms.
        click(find(a.mRecyclerView.getChildAt(0), "删除"));
        assertEquals(Arrays.asList("删除", "添加照片"), texts(a.mRecyclerView));

        // This text is 21 characters. Typing it already shows a toast, and submitting shows
        // another and stores nothing. The 20-character text below is accepted.
        a.mDescriptionEt.setText("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("输入字数不能超过20个字", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.right_text));
        assertEquals("输入不能超过20个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.albumImages("al1").size());

        a.mDescriptionEt.setText("一二三四五六七八九十一二三四五六七八九十");
        click(a.findViewById(R.id.right_text));
        assertTrue(TestServer.await(a::isFinishing));
        JsonArray images = server.albumImages("al1");
        // Exactly one stored image shows that the deleted picture was not sent and the kept one
        // was sent once.
        assertEquals(1, images.size());
        // the second pick (IMG_1, 11 px wide) is what was kept
        assertEquals(11, ImageIO.read(new URL(images.get(0).getAsJsonObject().get("url").getAsString())).getWidth());
    }
}
