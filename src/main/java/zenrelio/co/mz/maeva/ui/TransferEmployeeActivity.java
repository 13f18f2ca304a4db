/*
 * Shows the activity_transfer_employee layout and adds no behaviour of its own.
 */
package zenrelio.co.mz.maeva.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import zenrelio.co.mz.maeva.R;

public class TransferEmployeeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_employee);
    }
}
