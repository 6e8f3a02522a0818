/*
 * Shows the student's report card from one server request and refreshes it by swipe. load fetches
 * the card, and show fills the text fields, loads the seal image with Glide, and builds the
 * credit-type pie chart with one coloured legend row per type. When no type has a positive total,
 * the empty view shows instead. doClick routes the header buttons and the total-credit areas to
 * the detail, notice and setting screens, or to export, which asks the server for a PDF of the
 * card and opens it.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.piechat.MyPieChart;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.MyGradesVO;
import torrivel.com.pu.data.vo.PreviewReportVO;
import torrivel.com.pu.module.webview.PDFDatabaseActivity;

/**
 * The report card: the student's details, total and second-class credits, the credits per type as
 * a pie chart (or its empty state), the rankings, the comment and the school's seal.
 */
public class MyGradesActivity extends BaseActivity2 {
    /**
     * The legend picks colour i % 6, so the seventh type gets the first colour again.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFFFF7043, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFF00ACC1};

    TextView name_txt;
    TextView number_txt;
    TextView sex_txt;
    TextView education_txt;
    TextView department_txt;
    TextView major_txt;
    TextView grade_txt;
    TextView class_txt;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtAllGrades;
    TextView txtAllSecond;
    View empLayout;
    View dataLayout;
    MyPieChart mChart;
    TextView markText;
    LinearLayout markLayout;
    TextView classTxt;
    TextView majorTxt;
    TextView gradeTxt;
    TextView schoolTxt;
    TextView comment_txt;
    ImageView img_electronicseal;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGradesActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_grades;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // A swipe reruns the same request. Both callbacks stop the refresh indicator, so it stops
        // after an error too.
        swipeRefreshLayout.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        mRxManager.add(Api.myReportCard(Session.getLoginInfo(this).getToken()).subscribeWith(new RxSubscriber<MyGradesVO>(this) {
            @Override
            protected void _onNext(MyGradesVO vo) {
                swipeRefreshLayout.setRefreshing(false);
                show(vo);
            }

            @Override
            protected void _onError(String message) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showShort(MyGradesActivity.this, message);
            }
        }).getDisposable());
    }

    private void show(MyGradesVO vo) {
        name_txt.setText("姓名：" + vo.name);
        number_txt.setText("学号：" + vo.sno);
        // Sex is coded: "1" and "2" map to the two labels, and any other value, null included,
        // leaves the label blank.
        sex_txt.setText("性别：" + ("1".equals(vo.sex) ? "男" : "2".equals(vo.sex) ? "女" : ""));
        education_txt.setText("学历：" + vo.education);
        department_txt.setText("院系：" + vo.department);
        major_txt.setText("专业：" + vo.major);
        grade_txt.setText("年级：" + vo.grade);
        class_txt.setText("班级：" + vo.className);
        // The totals are shown as the server sent them; only the per-type scores are parsed to
        // numbers below.
        txtAllGrades.setText(vo.totalScore);
        txtAllSecond.setText(vo.secondScore);
        classTxt.setText("班级排名：" + vo.classRanking);
        majorTxt.setText("专业排名：" + vo.majorRanking);
        gradeTxt.setText("年级排名：" + vo.gradeRanking);
        schoolTxt.setText("全校排名：" + vo.schoolRanking);
        comment_txt.setText(vo.comment);
        Glide.with(this).load(vo.electronicSeal).into(img_electronicseal);

        List<Float> values = new ArrayList<>();
        float sum = 0;
        // A null type list is handled as no types, which leads to the empty state.
        if (vo.typeScores != null) {
            for (MyGradesVO.TypeScore type : vo.typeScores) {
                // An unparsable score counts as 0 but keeps its slot, so values stays
                // index-aligned with typeScores for the legend. For example, scores "3", "x" and
                // "1.5" give 3, 0 and 1.5, with a sum of 4.5.
                float v = parse(type.score);
                values.add(v);
                sum += v;
            }
        }
        // Without any credit the chart would be an empty ring: the empty state shows instead.
        boolean empty = sum <= 0;
        empLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        dataLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Old legend rows are removed on every load, even when the empty state shows, so a refresh
        // never stacks rows.
        markLayout.removeAllViews();
        if (empty) {
            return;
        }
        mChart.setData(values, COLORS);
        markText.setText("学分构成");
        for (int i = 0; i < values.size(); i++) {
            TextView mark = new TextView(this);
            mark.setTextColor(COLORS[i % COLORS.length]);
            // getPercent(i) is scaled by 100 and rounded by %.0f, so a fraction of 0.667 prints as
            // 67%.
            mark.setText(String.format("● %s %s分 (%.0f%%)", vo.typeScores.get(i).typeName, vo.typeScores.get(i).score, mChart.getPercent(i) * 100));
            markLayout.addView(mark);
        }
    }

    /**
     * Float.parseFloat throws on null as well as on bad text, and both cases give 0 here.
     */
    private static float parse(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The server renders the report card as a PDF, which opens in the PDF viewer. */
    private void export() {
        showProgress(null);
        // This call uses a Retrofit Callback instead of the Rx chain, so it is not registered with
        // mRxManager.
        Api.previewReportCard(Session.getLoginInfo(this).getToken(), "1", "1", new Callback<PreviewReportVO>() {
            @Override
            public void onResponse(Call<PreviewReportVO> call, Response<PreviewReportVO> response) {
                dismissProgress();
                PreviewReportVO vo = response.body();
                // A usable result needs a body, code "0" and a non-empty file URL. Otherwise the
                // toast shows the body's message, or the HTTP status message when the body is
                // null.
                if (vo != null && "0".equals(vo.code) && !TextUtils.isEmpty(vo.fileUrl)) {
                    PDFDatabaseActivity.start(MyGradesActivity.this, vo.fileUrl);
                } else {
                    ToastUtil.showShort(MyGradesActivity.this, vo == null ? response.message() : vo.message);
                }
            }

            @Override
            public void onFailure(Call<PreviewReportVO> call, Throwable t) {
                dismissProgress();
                // Any transport failure shows the generic network message rather than the
                // throwable's text.
                ToastUtil.showShort(MyGradesActivity.this, getString(R.string.network_error));
            }
        });
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.notice_btn:
                MyGradesNoticeActivity.start(this);
                break;
            // The detail link and both total areas open the same detail list.
            case R.id.check_detail:
            case R.id.layout_value1_all_grades:
            case R.id.layout_value2_all_second:
                MyGradesDetailActivity.start(this);
                break;
            case R.id.setting_btn:
                MyGradesSettingActivity.start(this);
                break;
            case R.id.export_btn:
                export();
                break;
        }
    }
}
