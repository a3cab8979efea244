package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's start screen.
 */
public class BaseActivity extends AppCompatActivity {
}
