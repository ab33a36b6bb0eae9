/*
 * Android entry point that starts MainGame with a default backend configuration once the activity
 * is created; from then on the backend drives the game's lifecycle calls.
 */
package pl.prinenia.cayo;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        initialize(new MainGame(), configuration);
    }
}
