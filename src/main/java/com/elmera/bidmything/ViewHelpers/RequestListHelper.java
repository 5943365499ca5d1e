/*
 * Shows a dialog listing the access requests of the activity's current card and lets each one be
 * switched on or off through the server. init stores the dialog and binding, starts the refresh
 * spinner and fetches the list. setListeners reads the binding field, not its argument, so init
 * must run before it. Both calls go through RetroFitHelper with this object as listener, and the
 * request code given to startCall is how the response callbacks tell a list fetch from a status
 * change.
 */
package com.elmera.bidmything.ViewHelpers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.Design.RequestListAdapter;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Utils.SnackbarHelper;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.databinding.RequestListLayoutBinding;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestData;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestResponse;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestsResponse;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.ArrayList;

import okhttp3.Headers;

public class RequestListHelper implements DialogHelper.BindingViewHandler<RequestListLayoutBinding>,
  ServerResponseListener {
  private AlertDialog dialog;
  private RequestListAdapter adapter;
  private RequestListLayoutBinding binding;
  /**
   * Request codes passed to startCall and matched in the response callbacks, so the two values
   * must stay distinct.
   */
  private static final int CARD_REQUESTS = 1;
  private static final int CHANGE_CARD_STATUS = 2;
  public DesignerActivity activity;

  public RequestListHelper(DesignerActivity activity) {
    this.activity = activity;
  }

  @Override public void init(AlertDialog dialog,
    RequestListLayoutBinding binding) {
    dialog.setCancelable(true);
    this.dialog = dialog;
    this.binding = binding;
    binding.requestListRefresh.setRefreshing(true);
    fetchRequests();
  }

  private void fetchRequests() {
    // The card id is read from activity.cardData at call time, so each refresh follows whichever
    // card the activity holds then.
    new RetroFitHelper<>(this)
      .startCall(activity.cardApis.doGetCardRequests(activity.cardData.getId()), CARD_REQUESTS);
  }

  @Override
  public void setListeners(AlertDialog dialog, RequestListLayoutBinding binding) {
    this.binding.requestListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        fetchRequests();
      }
    });
  }

  private void showRequests(ArrayList<AccessRequestData> data) {
    // On a null or empty list only the message is shown, and the rows of an earlier fetch are
    // cleared.
    if (data == null || data.size() == 0) {
      binding.requestListMessage.setVisibility(View.VISIBLE);
      binding.requestList.setAdapter(null);
      return;
    }
    binding.requestListMessage.setVisibility(View.GONE);
    // Each successful fetch builds a new adapter and gives it this helper; the disabledIndex
    // resets in the callbacks act on the adapter built last.
    adapter = new RequestListAdapter(data, this);
    binding.requestList.setLayoutManager(new LinearLayoutManager(activity));
    binding.requestList.setAdapter(adapter);
  }

  public void changeState(AccessRequestData accessRequestData,
    boolean isChecked) {
    // The dialog stays non-cancellable until either callback receives CHANGE_CARD_STATUS. The flag
    // is sent as 1 when checked and 0 otherwise.
    dialog.setCancelable(false);
    new RetroFitHelper<>(this)
      .startCall(activity.cardApis.doPutCardRequest(activity.cardData.getId(),
        accessRequestData.getId(), isChecked ? 1 : 0), CHANGE_CARD_STATUS);
  }

  @Override
  public void positiveResponse(int requestCode, Object responseObj, Headers headers) {
    binding.requestListRefresh.setRefreshing(false);
    if (requestCode == CARD_REQUESTS) {
      ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
        @Override public void preformCode() {
          AccessRequestsResponse response = (AccessRequestsResponse) responseObj;
          showRequests(response.getData());
        }
      });
    }
    if (requestCode == CHANGE_CARD_STATUS) {
      dialog.setCancelable(true);
      // The adapter is reset and redrawn before the body goes to ResponseHandler, so this happens
      // whatever ResponseHandler does with the body.
      adapter.disabledIndex = -1;
      adapter.notifyDataSetChanged();
      ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
        @Override public void preformCode() {
          AccessRequestResponse response = (AccessRequestResponse) responseObj;
          // The message follows the state the server returned, not the isChecked value that was
          // sent.
          if(response.getData().isAllowed()){
            SnackbarHelper.snack(activity,"Access Granted");
          } else {
            SnackbarHelper.snack(activity,"Access revoked");
          }
        }
      });
    }
  }

  @Override public void negativeResponse(int requestCode, String message, int code) {
    binding.requestListRefresh.setRefreshing(false);
    ToastHelper.toast("Something went wrong");
    // Only a failed status change restores the dialog and adapter; a failed fetch just stops the
    // spinner and shows the toast.
    if (requestCode == CHANGE_CARD_STATUS) {
      dialog.setCancelable(true);
      adapter.disabledIndex = -1;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The tag-based callbacks do nothing; this helper uses only the request-code overloads.
   */
  @Override public void negativeResponse(String tag, String message) {

  }

  @Override public void positiveResponse(String tag, Object response) {

  }

  @Override public void positiveResponse(String tag, String message) {

  }
}
