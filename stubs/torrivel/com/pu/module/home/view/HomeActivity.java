package torrivel.com.pu.module.home.view;

import androidx.appcompat.app.AppCompatActivity;

// TEMPORARY placeholder so branch login compiles; the real HomeActivity comes from branch launch. Delete at merge.
public class HomeActivity extends AppCompatActivity {
}
