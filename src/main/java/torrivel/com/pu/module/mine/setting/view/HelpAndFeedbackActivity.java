/*
 * Shows a list of common problems fetched from the server and lets the user send a written problem
 * with optional contact details. initView finds the views, wires the submit button and starts the
 * list request. Each returned problem becomes a row whose answer shows or hides on tap. doClick
 * reads the form, refuses an empty description, and posts the feedback with the session token. On
 * success it shows the server message and clears the description but keeps the contact.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.CommonProblemVO;

/**
 * Common problems with their answers, and a form to submit a problem of one's own.
 */
public class HelpAndFeedbackActivity extends BaseActivity2 {
    LinearLayout problemsLayout;
    EditText etDescription;
    EditText etContact;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpAndFeedbackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_help_feedback));
        problemsLayout = findViewById(R.id.layout_problems_help);
        etDescription = findViewById(R.id.et_description_feedback);
        etContact = findViewById(R.id.et_contact_feedback);
        findViewById(R.id.btn_submit_feedback).setOnClickListener(this::doubleClickFilter);
        // Rows are appended in the order the server returns them. An empty list leaves the layout
        // unchanged, and on error only a toast appears.
        mRxManager.add(Api.getCommomProblemList().subscribeWith(new RxSubscriber<List<CommonProblemVO>>(this) {
            @Override
            protected void _onNext(List<CommonProblemVO> problems) {
                for (CommonProblemVO problem : problems) {
                    // Inflating with attachToRoot false gives the row layout parameters from
                    // problemsLayout without adding it yet; addView below adds it exactly once.
                    View item = LayoutInflater.from(HelpAndFeedbackActivity.this).inflate(R.layout.item_common_problem, problemsLayout, false);
                    ((TextView) item.findViewById(R.id.tv_title_problem)).setText(problem.problemTitle);
                    final TextView answer = item.findViewById(R.id.tv_answer_problem);
                    answer.setText(problem.problemAnswer);
                    // Tapping a question shows or hides its answer.
                    item.setOnClickListener(v -> answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                    problemsLayout.addView(item);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(HelpAndFeedbackActivity.this, message);
            }
        }).getDisposable());
    }

    @Override
    public void doClick(View v) {
        // Trimming first means a description of only spaces counts as empty, so nothing is sent.
        String description = etDescription.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showShort(this, R.string.please_input_problem);
            return;
        }
        // The contact is trimmed and sent even when empty; only the description is required.
        mRxManager.add(Api.feedbackProblem(Session.getLoginInfo(this).getToken(), description, etContact.getText().toString().trim())
                .subscribeWith(new RxSubscriber<BaseResponse>(this) {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        ToastUtil.showShort(HelpAndFeedbackActivity.this, response.getMessage());
                        // Only the description is cleared, so the contact stays filled for another
                        // submission.
                        etDescription.setText("");
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(HelpAndFeedbackActivity.this, message);
                    }
                }).getDisposable());
    }
}
