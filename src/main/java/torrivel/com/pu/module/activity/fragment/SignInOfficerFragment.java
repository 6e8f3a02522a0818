package torrivel.com.pu.module.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The "设置签到员" page of MembersManagementActivity's pager. The page itself is the web view the screen
 * shows for this tab, so the fragment only holds the tab's title.
 */
public class SignInOfficerFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("设置签到员");
        return view;
    }
}
