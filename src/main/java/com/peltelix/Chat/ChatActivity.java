/*
 * Chats with the admin. The member id comes from the "CustomerDetails" preferences that login
 * stores, and getMessages fills the list. A successful send clears the input and reloads the whole
 * conversation through getMessages again. No progress dialog is used, and a network failure on
 * either call only shows a toast.
 */
package com.peltelix.Chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.MessagingAdapter;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with the admin: lists the member's messages and sends text messages.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView messageRecycler;
    public EditText messageEdt;
    public TextView sendMessageBtn;
    public String memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Defaults to "" when no login has stored an id, and that empty string is still sent to
        // the server.
        memberId = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Chat");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        messageRecycler = findViewById(R.id.messageRecycler);
        messageRecycler.setLayoutManager(new LinearLayoutManager(this));
        messageEdt = findViewById(R.id.messageEdt);
        sendMessageBtn = findViewById(R.id.sendMessageBtn);
        sendMessageBtn.setOnClickListener(this);
        getMessages();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each successful reply replaces the adapter with a new one built on the returned list, then
     * scrolls to the last index so the final message is visible. Replies whose status is not
     * "success", or that are non-2xx, are ignored without any message.
     */
    public final void getMessages() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        apiConfig.getMessages(memberId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    messageRecycler.setAdapter(new MessagingAdapter(response.body().getMessages(), ChatActivity.this, ChatActivity.this));
                    // With five messages this scrolls to index 4, the last row.
                    messageRecycler.scrollToPosition(response.body().getMessages().size() - 1);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(ChatActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the send button is handled; any other view passed in does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendMessageBtn) {
            String message = messageEdt.getText().toString().trim();
            // Whitespace-only input is trimmed to "" and sends no request.
            if (message.isEmpty()) {
                return;
            }
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            apiConfig.sendMessage(memberId, message).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                        // The input is cleared only after the server confirms, so text from a
                        // failed send stays in the field for another try.
                        messageEdt.setText("");
                        // Reloads the whole list so the new message appears; nothing is added
                        // locally.
                        getMessages();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(ChatActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
