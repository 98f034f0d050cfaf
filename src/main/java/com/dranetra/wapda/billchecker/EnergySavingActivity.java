/*
 * Shows the energy-saving tips screen: onCreate sets the layout, makes its toolbar the action bar
 * and fills a text view with the tips string resource.
 */
package com.dranetra.wapda.billchecker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class EnergySavingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_saving);

        Toolbar toolbar = findViewById(R.id.toolbarES);
        setSupportActionBar(toolbar);
        // This listener is set after setSupportActionBar, so it replaces any navigation listener
        // set earlier and makes the toolbar button act like back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView tipsTv = findViewById(R.id.tips_tv);
        tipsTv.setText(R.string.tips);
    }
}
