/*
 * Shows the About Us screen: it inflates the layout and, when the layout has a toolBar view, makes
 * it the action bar with the title "About Us" and a back arrow that acts like the system back
 * button.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

public class AboutusActivity extends AppCompatActivity {
    Toolbar mToolbar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        mToolbar = findViewById(R.id.toolBar);

        // Without a toolBar view in the layout, the screen still opens, just with no title or back
        // arrow.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("About Us");
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }


}
