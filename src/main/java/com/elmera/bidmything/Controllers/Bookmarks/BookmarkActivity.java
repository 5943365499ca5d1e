/*
 * Shows the logged-in user's bookmarked cards as a vertical list. onCreate builds the views and
 * the API client, wires the back button, then requests the bookmarks; a swipe-to-refresh repeats
 * that request. Results come back through the ServerResponseListener callbacks: the int-coded
 * positiveResponse builds a fresh BookmarksAdapter over the returned cards, and the int-coded
 * negativeResponse only stops the refresh spinner. initUI must run before any fetch because
 * fetchCards relies on the client and the refresh layout it assigns.
 */
package com.elmera.bidmything.Controllers.Bookmarks;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardsResponse;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.ArrayList;

import okhttp3.Headers;

public class BookmarkActivity extends BaseActivity implements ServerResponseListener {
    /**
     * Request code handed to startCall and matched in positiveResponse to tell which call
     * returned.
     */
    private static final int GET_BOOKMARKS = 1;
    private static final String CARDS = "user_Id";
    private static final String REMOVE_CARD = "remove_card";
    private CardInterface cardApis;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ArrayList<CardData> cards;
    private ImageView back;
    private ApiManager apiManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        // Order matters: fetchCards uses refreshLayout and cardApis, which are null until initUI
        // assigns them.
        initUI();
        setListeners();
        fetchCards();
    }

    private void fetchCards() {
        // The spinner stays on until one of the int-coded callbacks turns it off.
        refreshLayout.setRefreshing(true);
        RetroFitHelper retroFitHelper = new RetroFitHelper(BookmarkActivity.this);
        // The logged-in user's id is sent as a string; the reply arrives later on this activity's
        // listener methods tagged GET_BOOKMARKS.
        retroFitHelper.startCall(cardApis.doPostGetBookmarks(String.valueOf(getLoginData().getId())),GET_BOOKMARKS);
    }

    private void setListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUI() {
        // The stored token is read once here, when the activity is created.
        cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken())
                .create(CardInterface.class);
        recyclerView = findViewById(R.id.bookmark_tiles);
        refreshLayout = findViewById(R.id.bookmark_card_refresh);
        back = findViewById(R.id.back_button);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchCards();
            }
        });
    }


    @Override
    public void negativeResponse(String requestId, String data) {

    }

    @Override
    public void negativeResponse(int requestCode, String data, int responseCode) {
        // On failure only the spinner stops, so the list keeps whatever it showed before.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void positiveResponse(String requestId, String data) {

    }

    @Override
    public void positiveResponse(String requestId, Object data) {

    }

    @Override
    public void positiveResponse(int requestCode, Object responseObj, Headers headers) {
        // The spinner is cleared before the request-code check, so any successful reply stops it.
        refreshLayout.setRefreshing(false);
        if (requestCode == GET_BOOKMARKS) {
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // Assumes the object returned for GET_BOOKMARKS is a CardsResponse.
                    CardsResponse cardsResponse = (CardsResponse) responseObj;
                    cards = cardsResponse.getData();
                    // A null list becomes an empty one so the adapter reports zero items instead
                    // of failing on size().
                    if (cards == null) {
                        cards = new ArrayList<>();
                        ToastHelper.toast("No cards added yet!");
                    }
                    // Each fetch replaces the adapter, and the adapter works on this same list
                    // object.
                    BookmarksAdapter bookmarksAdapter = new BookmarksAdapter(cards,BookmarkActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BookmarkActivity.this));
                    recyclerView.setAdapter(bookmarksAdapter);
                }
            });
        }
    }

}
