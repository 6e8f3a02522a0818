/*
 * Gathers the set-up inputs and hands them to the presenter through getter methods. The avatar
 * comes from a single-image gallery pick. The native place is chosen step by step, country then
 * province then city: each step fetches a list, shows it in a dialog, and goes one level deeper
 * only when the picked item's hasLowLevel is "1". Code requests and submission are delegated to
 * the presenter. The view methods for countdown, toasts, success and return to login are there for
 * reporting back.
 */
package torrivel.com.pu.module.account.accountinit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.GlideEngine;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.CircleImageView;
import torrivel.com.pu.data.vo.BaseRespVO;
import torrivel.com.pu.data.vo.CityListRespVO;
import torrivel.com.pu.data.vo.CityVO;
import torrivel.com.pu.data.vo.CountryListRespVO;
import torrivel.com.pu.data.vo.CountryVO;
import torrivel.com.pu.data.vo.ProvinceListRespVO;
import torrivel.com.pu.data.vo.ProvinceVO;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.home.view.HomeActivity;

/** First-login account set-up: avatar, new password, e-mail, native place and a verified phone. */
public class AccountInitActivity extends BaseActivity implements AccountInitContract.IAccountInitView {
    /**
     * Request code sent with the gallery pick. onActivityResult ignores any result that carries
     * another code.
     */
    private static final int REQUEST_AVATAR = 188;

    @BindView(R.id.layout_choose_photo)
    View mChoosePhotoLayout;
    @BindView(R.id.riv_portrait)
    CircleImageView mUploadPortraitRiv;
    @BindView(R.id.et_new_password)
    EditText mNewPasswordEt;
    @BindView(R.id.et_confirm_new_password)
    EditText mConfirmNewPasswordEt;
    @BindView(R.id.et_email)
    EditText mEmailEt;
    @BindView(R.id.layout_natvieplace)
    View mNativePlaceLayout;
    @BindView(R.id.tv_native_place_right)
    TextView mNatviePlaceRightTv;
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumberEt;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCodeEt;
    @BindView(R.id.tv_native_place)
    TextView mNativePlaceTv;
    @BindView(R.id.btn_request_verification_code)
    Button mRequestVerificationCodeBtn;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Set once in onCreate, and the click handlers expect it to be non-null.
     */
    private AccountInitContract.IAccountInitPresenter mPresenter;
    /**
     * Null until an image is picked. getAvatar passes it through as is, so a submit without a pick
     * sees null.
     */
    private File mAvatar;
    /**
     * Current region choice. Choosing a country clears province and city, and choosing a province
     * clears city, so a lower level never belongs to an older parent.
     */
    private CountryVO mCountry;
    private ProvinceVO mProvince;
    private CityVO mCity;
    /**
     * Null when no countdown is running. It is kept so stopCountDown and onDestroy can cancel the
     * timer.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int getLayouResId() {
        return R.layout.activity_account_init;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleTv.setText(R.string.account_init_title);
        setPresenter(new AccountInitPresenter(this));
    }

    @OnClick(R.id.layout_choose_photo)
    public void choosePhoto() {
        // Opens a single-selection gallery of images only, loaded through GlideEngine. The pick
        // comes back in onActivityResult under REQUEST_AVATAR.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE).forResult(REQUEST_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, leaves the previous avatar in place.
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        // Only the first picked item is used.
        if (!picked.isEmpty()) {
            mAvatar = new File(picked.get(0).getRealPath());
            Glide.with(this).load(mAvatar).into(mUploadPortraitRiv);
        }
    }

    @OnClick(R.id.layout_natvieplace)
    public void chooseRegion() {
        // Starts the chain. Each level's dialog opens only after its list reply arrives with code
        // "0".
        Api.getCountryListAsyc(new RegionCallback<CountryListRespVO>() {
            @Override
            void onList(CountryListRespVO body) {
                final List<CountryVO> list = body.getCountryList();
                // names follows list order, so the dialog's which index maps straight back:
                // tapping the third name gives which 2 and list.get(2).
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.get(i).getName();
                }
                showList(names, (dialog, which) -> {
                    mCountry = list.get(which);
                    // Reset before showNativePlace, so the label shows only the new country and no
                    // stale province or city is kept.
                    mProvince = null;
                    mCity = null;
                    showNativePlace();
                    // Any other value, null included, ends the choice at the country.
                    if ("1".equals(mCountry.getHasLowLevel())) {
                        chooseProvince();
                    }
                });
            }
        });
    }

    private void chooseProvince() {
        // Uses the country just picked; this runs only after mCountry has been set.
        Api.getProvinceList(mCountry.getId(), new RegionCallback<ProvinceListRespVO>() {
            @Override
            void onList(ProvinceListRespVO body) {
                final List<ProvinceVO> list = body.getProvinceList();
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.get(i).getName();
                }
                showList(names, (dialog, which) -> {
                    mProvince = list.get(which);
                    mCity = null;
                    showNativePlace();
                    // Without "1", the choice ends at the province.
                    if ("1".equals(mProvince.getHasLowLevel())) {
                        chooseCity();
                    }
                });
            }
        });
    }

    private void chooseCity() {
        Api.getCityList(mProvince.getId(), new RegionCallback<CityListRespVO>() {
            @Override
            void onList(CityListRespVO body) {
                final List<CityVO> list = body.getCityList();
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.get(i).getName();
                }
                // City is the last level, so no further list follows.
                showList(names, (dialog, which) -> {
                    mCity = list.get(which);
                    showNativePlace();
                });
            }
        });
    }

    private void showList(String[] names, DialogInterface.OnClickListener onPick) {
        // Tapping an item runs onPick and closes the dialog.
        new AlertDialog.Builder(this).setItems(names, onPick).show();
    }

    private void showNativePlace() {
        // Joins the names with no separator: country X, province Y and no city show as "XY". This
        // runs only after a country is chosen, since mCountry must be non-null.
        mNatviePlaceRightTv.setText(mCountry.getName() + (mProvince == null ? "" : mProvince.getName())
                + (mCity == null ? "" : mCity.getName()));
    }

    /** Hands a region list with code "0" to onList; otherwise shows why. */
    private abstract class RegionCallback<T extends BaseRespVO> implements Callback<T> {
        abstract void onList(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            // Retrofit gives a null body for a non-success HTTP status, and that case shows a
            // generic failure text. A body with any code other than "0" shows the server's message
            // instead.
            if (body == null || !"0".equals(body.getCode())) {
                showToast(body == null ? getString(R.string.get_data_failure) : body.getMessage(), 1000);
                return;
            }
            onList(body);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Reached when the request itself fails, such as with no connection, rather than when
            // a reply arrives.
            showToast(R.string.network_error, 1000);
        }
    }

    @OnClick(R.id.btn_request_verification_code)
    public void requestVerificationCode() {
        mPresenter.requesetVerifcationCode();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        mPresenter.submit();
    }

    @Override
    public void setPresenter(AccountInitContract.IAccountInitPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startCountDown() {
        // Disabled for the countdown, so a second code request cannot start.
        mRequestVerificationCodeBtn.setEnabled(false);
        // Runs 60000 ms in total with a 1000 ms tick. onTick shows the whole seconds left,
        // truncated: for example, 45300 ms shows 45.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRequestVerificationCodeBtn.setText(getString(R.string.count_down_account_init, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Reuses stopCountDown, so the button is restored the same way as after an early
                // stop.
                stopCountDown();
            }
        }.start();
    }

    @Override
    public void stopCountDown() {
        // Can be called with no timer running; it still re-enables the button and resets its text.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mRequestVerificationCodeBtn.setEnabled(true);
        mRequestVerificationCodeBtn.setText(R.string.get_verification_code);
    }

    @Override
    public void showToast(String message, int time) {
        ToastUtil.show(this, message, time);
    }

    @Override
    public void showToast(int strId, int time) {
        ToastUtil.show(this, strId, time);
    }

    @Override
    public void onSaveInitAccountSuccess() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish() removes this screen, so going back does not return to set-up.
        finish();
    }

    @Override
    public void returnLogin() {
        LoginActivity.start(this);
        finish();
    }

    @Override
    public File getAvatar() {
        return mAvatar;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so whatever holds it does not keep
        // this screen alive.
        return getApplicationContext();
    }

    @Override
    public String getNewPassword() {
        // Passwords are not trimmed, unlike e-mail, phone and code, so spaces count.
        return mNewPasswordEt.getText().toString();
    }

    @Override
    public String getConfirmNewPassword() {
        return mConfirmNewPasswordEt.getText().toString();
    }

    @Override
    public String getEmail() {
        return mEmailEt.getText().toString().trim();
    }

    @Override
    public String getNativePlace() {
        // Returns the label text as shown, which is the joined names rather than the region ids.
        // getCountry, getProvince and getCity give the objects.
        return mNatviePlaceRightTv.getText().toString();
    }

    @Override
    public CountryVO getCountry() {
        return mCountry;
    }

    @Override
    public ProvinceVO getProvince() {
        return mProvince;
    }

    @Override
    public CityVO getCity() {
        return mCity;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumberEt.getText().toString().trim();
    }

    @Override
    public String getVerificationCode() {
        return mVerificationCodeEt.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so no tick updates the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
