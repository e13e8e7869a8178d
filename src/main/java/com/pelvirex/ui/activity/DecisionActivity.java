/*
 * Lets the user choose between making a discount and getting one for a single shop. The shop id
 * arrives under the extra "id" and is passed on to the chosen screen under the Constants id key.
 * The back image button simply leaves the screen.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.pelvirex.R;
import com.pelvirex.misc.Constants;

public class DecisionActivity extends AppCompatActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decision);
        initView();
    }

    private void initView() {
        Button makeDiscountButton  = findViewById(R.id.btn_make_discount);
        Button getDiscountButton = findViewById(R.id.btn_get_discount);
        ImageButton backBtn = findViewById(R.id.img_btn_back);
        // Both buttons share onClick, which tells them apart by view id.
        makeDiscountButton.setOnClickListener(this::onClick);
        getDiscountButton.setOnClickListener(this::onClick);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_make_discount:
                goToMakeMyDiscountActivity(getShopId());
                break;

            case R.id.btn_get_discount:
                goToDiscountActivity(getShopId());
                break;
        }
    }
    private int getShopId(){
        Intent intent = getIntent();
        if (intent != null){
            // Returns -1 when the extra is missing. The value is forwarded unchanged, so the next
            // screen receives -1 too.
            return intent.getIntExtra("id", -1);
        }else {
            return -1;
        }
    }
    private void goToMakeMyDiscountActivity(int shopId) {
        Intent intent = new Intent(this, MakeMyDiscount.class);
        intent.putExtra(Constants.INSTANCE.getId(),shopId);
            startActivity(intent);
    }

    private void goToDiscountActivity( int shopId) {
        Intent intent = new Intent(this, GetMyDiscountActivity.class);
        intent.putExtra(Constants.INSTANCE.getId(),shopId);
        startActivity(intent);
    }
}
