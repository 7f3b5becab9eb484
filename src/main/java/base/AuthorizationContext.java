package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity that the sign-in and session helpers take as
 * the screen they work on.
 */
public abstract class AuthorizationContext extends AppCompatActivity {
}
