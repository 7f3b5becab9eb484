// Stand-in for AppCompat's activity under its shrunk name a_2 (package f): the activity that Hilt's generated screen bases extend.
package f;

import androidx.appcompat.app.AppCompatActivity;

public class a_2 extends AppCompatActivity {
}
