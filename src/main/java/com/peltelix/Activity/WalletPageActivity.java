/*
 * Builds the wallet screen: a toolbar showing the balance from the static
 * HomePageActivity.wallet_amt, and a TransectionHistory fragment placed in walletFrame. The
 * balance is read once, in onCreate, and nothing on this screen updates it afterwards.
 */
package com.peltelix.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.peltelix.NavigationPackage.TransectionHistory;
import com.peltelix.R;

/**
 * The wallet: the member's wallet history, opened from a toolbar's wallet.
 */
public class WalletPageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Wallet");
        ((TextView) toolbar.findViewById(R.id.wallet_balanceToolbar)).setText("\u20b9" + HomePageActivity.wallet_amt);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.walletFrame, new TransectionHistory()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
