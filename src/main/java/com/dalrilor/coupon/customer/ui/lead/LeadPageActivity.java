package com.dalrilor.coupon.customer.ui.lead;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivia.view.ui.uiframe.BaseActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.main.MainActivity;

/**
 * 引导页: shown to a user who is not logged in; its button goes on into the app.
 */
public class LeadPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                finish();
            }
        });
    }
}
