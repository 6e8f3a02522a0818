/*
 * Tests of posting trivia with pictures. The detail screen starts AddTriviaActivity for a result,
 * which in turn starts AlbumActivity for a result. Each screen is built by hand from its recorded
 * intent, and its result is handed back with receiveResult, since the shadows only record the
 * starts. DeviceImages gives the album three pictures. The tests cover the refusal of empty text,
 * result code 2 after which the detail lists the new trivia, the nine-picture limit that counts
 * pictures passed in "selectedImglist", and two quick delete taps that each remove the picture
 * tapped.
 */
package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.activity.ActTestViews.row;
import static torrivel.com.pu.module.activity.ActTestViews.text;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import butterknife.internal.ButterKnifeClicks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.AddTriviaActivity;
import torrivel.com.pu.module.group.album.AlbumActivity;
import torrivel.com.pu.module.group.bean.ImageInfo;

@RunWith(RobolectricTestRunner.class)
public class AddTriviaActivityTest {

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
        // Camera and storage permissions are granted to the application up front, as the picture
        // screens here are built directly with no grant step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void triviaWithTwoPicturesIsPostedAndShownWhileAnEmptyTextIsRefused() {
        // Registers the media store provider with three pictures, IMG_0 to IMG_2, before any
        // screen queries it.
        DeviceImages.install(3);
        ActDetailActivity detail = ActDetailActivityTest.open("A1001");
        RecyclerView trivia = ActDetailActivityTest.list(detail, 2);
        assertTrue(TestServer.await(() -> trivia.getAdapter().getItemCount() == 1));

        click(detail.findViewById(R.id.tv_add_trivia));
        ShadowActivity.IntentForResult toAdd = shadowOf(detail).getNextStartedActivityForResult();
        AddTriviaActivity add = Robolectric.buildActivity(AddTriviaActivity.class, toAdd.intent).setup().get();
        click(add.findViewById(R.id.iv_selectPic));
        ShadowActivity.IntentForResult toAlbum = shadowOf(add).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Positions 0 and 2 select the first and third pictures; the view argument is passed as
        // null.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        click(album.findViewById(R.id.tv_next));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The album's own result intent goes back to the add screen against the intent that
        // started the album, which is how the two picked pictures reach it.
        shadowOf(add).receiveResult(toAlbum.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        // Without a description the save tap is refused with a toast and the screen stays open.
        // Once text is set, the same tap posts and the screen finishes.
        click(add.findViewById(R.id.ll_addTrivia));
        assertEquals("请完善花絮内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_description)).setText("颁奖瞬间");
        click(add.findViewById(R.id.ll_addTrivia));
        assertTrue(TestServer.await(add::isFinishing));
        // The add screen ends with result code 2 rather than RESULT_OK, and the detail is handed
        // that same code.
        assertEquals(2, shadowOf(add).getResultCode());

        shadowOf(detail).receiveResult(toAdd.intent, 2, shadowOf(add).getResultIntent());
        assertTrue(TestServer.await(() -> trivia.getAdapter().getItemCount() == 2));
        // The new trivia sits at position 0, above the existing entry, with one child view per
        // picked picture: two.
        assertEquals("颁奖瞬间", text(row(trivia, 0), R.id.tv_trivia_content));
        assertEquals(2, ((LinearLayout) row(trivia, 0).findViewById(R.id.ll_trivia_pics)).getChildCount());
    }

    @Test
    public void albumPicksNineAtMostCountingThoseAlreadyChosen() {
        DeviceImages.install(3);
        ArrayList<ImageInfo> chosen = new ArrayList<>();
        // Worked limit: eight pictures arrive already chosen. The first tap makes nine and is
        // accepted; the second would make ten and is refused with the toast. Tapping 0 again
        // unselects it and tapping 1 selects it, so the album returns only IMG_1; the eight passed
        // in are not part of its result.
        for (int i = 0; i < 8; i++) {
            chosen.add(new ImageInfo(new java.io.File("/sdcard/chosen" + i + ".jpg")));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putParcelableArrayListExtra("selectedImglist", chosen);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        click(album.findViewById(R.id.tv_next));
        // The result key "selectImgList" is spelled differently from the input key
        // "selectedImglist".
        ArrayList<ImageInfo> picked = shadowOf(album).getResultIntent().getParcelableArrayListExtra("selectImgList");
        assertEquals(1, picked.size());
        assertEquals("IMG_1.jpg", picked.get(0).getImageFile().getName());
    }

    @Test
    public void twoQuickDeletesRemoveTheTwoTappedPictures() {
        DeviceImages.install(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTriviaActivity.class).putExtra("actId", "A1001");
        AddTriviaActivity add = Robolectric.buildActivity(AddTriviaActivity.class, intent).setup().get();
        click(add.findViewById(R.id.iv_selectPic));
        ShadowActivity.IntentForResult toAlbum = shadowOf(add).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
        for (int i = 0; i < 3; i++) {
            ((GridView) album.findViewById(R.id.gridview)).performItemClick(null, i, i);
        }
        click(album.findViewById(R.id.tv_next));
        shadowOf(add).receiveResult(toAlbum.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        RecyclerView pics = add.findViewById(R.id.recyclerview);
        // Both delete views are captured before either click. Worked: the list holds IMG_0, IMG_1
        // and IMG_2. The first click removes IMG_0. The second, from the view still bound to
        // IMG_1, must remove IMG_1 and not what now sits at position 1, which would be IMG_2.
        View first = row(pics, 0).findViewById(R.id.deleteitem), second = row(pics, 1).findViewById(R.id.deleteitem);
        first.performClick();
        second.performClick(); // before the list is laid out again
        // The pictures left are read from the list that the next album launch receives in
        // "selectedImglist".
        click(add.findViewById(R.id.iv_selectPic));
        ArrayList<ImageInfo> left = shadowOf(add).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("selectedImglist");
        assertEquals("IMG_2.jpg", left.get(0).getImageFile().getName());
        assertEquals(1, left.size());
    }
}
