/*
 * Shows a paged list of cards from the server, narrowed by an optional category and name query.
 * onCreate builds the views and the shared cards list, wires the listeners, then requests page 1.
 * Scrolling to the bottom, pulling to refresh and the search button each change page,
 * currentCategory or currentQuery and then call fetchCards. Replies come back through the
 * ServerResponseListener methods: a page-1 reply replaces the list and later pages are appended.
 * WorldAdapter renders the same cards list and calls removeCard once the user confirms deleting
 * one of their own cards.
 */
package com.elmera.bidmything.Controllers.World;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardsResponse;
import com.elmera.bidmything.models.CommonResponse;
import com.elmera.bidmything.models.Config.CategoryData;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Headers;

public class WorldActivity extends BaseActivity implements ServerResponseListener{
    private RecyclerView recyclerView;
    private EditText name;
    private Button search;
    private SwipeRefreshLayout refreshLayout;
    private WorldAdapter worldAdapter;
    private AutoCompleteTextView suggestion;
    /**
     * cards is the one list object given to every WorldAdapter, so changes made here or in the
     * adapter are seen by both.
     */
    private ArrayList<CardData> cards, tCards;
    /**
     * Last card reply received; its current and last page numbers drive scroll paging, and it
     * stays null until the first reply arrives.
     */
    private CardsResponse cardsResponse;
    private CategoryData categoryData;
    private ImageView back;
    private CardInterface cardApis;
    private ApiManager apiManager;
    private static final String CARDS = "user_Id";
    private static final int WORLD_CARDS = 1;
    private static final String REMOVE_CARD = "remove_card";
    /**
     * Page requested by the next fetchCards; positiveResponse reads it to replace the list when it
     * is 1 and append when it is higher.
     */
    int page = 1;
    /**
     * -1 means no category filter, and fetchCards sends it as an empty string.
     */
    private int currentCategory = -1;
    /**
     * Starts null; fetchCards sends an empty string for it until a search sets a query.
     */
    private String currentQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world);
        // initUI must run first, because it creates cardApis and finds the views that setListeners
        // attaches to and fetchCards uses.
        initUI();
        setListeners();
        // The full-screen loader covers the first load, and each response method stops it.
        startLoader();
        fetchCards();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void setListeners() {
        suggestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                categoryData = getConfigData().getCategories().get(i);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestion.setError(null);
                name.setError(null);
                // Either field alone is enough to search; the errors are shown only when both are
                // empty. With an empty category and the name "Bob", filter gets whatever
                // findCategoryByName returns for "" together with the query "bob".
                if (!suggestion.getText().toString().equals("") || !name.getText().toString().equals("")) {
                    filter(CategoryData.findCategoryByName(getConfigData().getCategories(), suggestion.getText().toString()), name.getText().toString().toLowerCase());
                } else {
                    suggestion.setError("Please select a category");
                    name.setError("Please enter name");
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page number comes from the last server response rather than a local
                    // counter, so paging stops at the server's last page.
                    // Nothing loads before a first reply or while the swipe spinner shows a load.
                    if (cardsResponse != null && !refreshLayout.isRefreshing() && cardsResponse.getCurrentPage() < cardsResponse.getLastPage()) {
                        // With currentPage 2 and lastPage 3 this requests page 3; at page 3 of 3
                        // the check above fails and nothing more loads.
                        page = cardsResponse.getCurrentPage() + 1;
                        // The swipe spinner doubles as the loading indicator for appended pages
                        // and is cleared in either response.
                        refreshLayout.setRefreshing(true);
                        fetchCards();
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the reply replace the list, and clearing both filters
                // reloads every card unfiltered; the spinner started by the pull is cleared in the
                // response.
                page = 1;
                suggestion.setText("");
                name.setText("");
                currentQuery = "";
                currentCategory = -1;
                fetchCards();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared entry point for searches: a null category becomes -1, page 1 makes the reply replace
     * the current list, and progress is shown by the full-screen loader rather than the spinner.
     */
    private void filter(CategoryData category, String name) {
        page = 1;
        currentCategory = category != null ? category.getId() : -1;
        currentQuery = name;
        startLoader();
        fetchCards();
    }

    private void fetchCards() {
        // Sends the user id, page, category id and query as strings, with both -1 and an empty
        // query sent as "". The WORLD_CARDS flag comes back to positiveResponse so it can route
        // the reply.
        new RetroFitHelper<CardsResponse>(this).startCall(cardApis.doPostGetWorldCards(getLoginData().getId() + "", page + "", currentCategory != -1 ? String.valueOf(currentCategory) : "", Strings.isNotEmpty(currentQuery) ? currentQuery : ""), WORLD_CARDS);
    }

    private void initUI() {
        cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(CardInterface.class);
        recyclerView = findViewById(R.id.card_tiles);
        suggestion = findViewById(R.id.AutoFill);
        search = findViewById(R.id.search);
        name = findViewById(R.id.Enter_name);
        refreshLayout = findViewById(R.id.card_refresh);
        back = findViewById(R.id.back_button);
        cards = new ArrayList<>();
        // The adapter keeps this same list object, so later changes to cards appear after
        // notifyDataSetChanged.
        worldAdapter = new WorldAdapter(cards,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(worldAdapter);
        // The dropdown shows each CategoryData through its toString, in the order the config
        // gives.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, getConfigData().getCategories().toArray(new CategoryData[0]));
        suggestion.setAdapter(adapter);

    }

    @Override
    public void negativeResponse(String tag, String errors) {
        stopLoader();
        ToastHelper.toast("Something went wrong");
    }

    @Override
    public void positiveResponse(String tag, String response) {

    }

    @Override
    public void positiveResponse(String tag, Object responseObj) {
        stopLoader();
    }

    @Override
    public void positiveResponse(int flag, Object responseObj, Headers header) {
        stopLoader();
        switch (flag) {
            case WORLD_CARDS: {
                ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                    @Override
                    public void preformCode() {
                        // The cast relies on the WORLD_CARDS call being typed CardsResponse. For
                        // example, with 10 cards from page 1, a page-2 reply of 10 leaves 20 in
                        // the list and only refreshes the existing adapter.
                        WorldActivity.this.cardsResponse = (CardsResponse) responseObj;
                        if (page == 1)
                            cards.clear();
                        cards.addAll(cardsResponse.getData());
                        if (cards.size() == 0)
                            ToastHelper.toast("No cards available!");
                        if (page == 1) {
                            // A page-1 reply attaches a new adapter over the same list.
                            worldAdapter = new WorldAdapter(cards, WorldActivity.this);
                            recyclerView.setAdapter(worldAdapter);
                        } else {
                            worldAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // This runs for every flag, so a paging or refresh spinner stops once a reply arrives
        // here.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void negativeResponse(int flag, String errorMessage, int errorCode) {
        stopLoader();
        refreshLayout.setRefreshing(false);
        ToastHelper.toast(getString(R.string.negativeResponseMessage));
    }

    /**
     * Called from WorldAdapter after the user confirms a delete. It only posts the card id to
     * api/cards/remove under the REMOVE_CARD tag; the adapter drops the card from the list without
     * waiting for the reply.
     */
    public void removeCard(CardData card) {
        startLoader();
        apiManager = new ApiManager(this, this);
        apiManager.doJsonParsing(true);
        apiManager.setClassTypeForJson(CommonResponse.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("card_id", String.valueOf(card.getId()));
        apiManager.getStringPostResponse(REMOVE_CARD, "api/cards/remove", params);

    }

}
