/*
 * Checks the shared response rules of the web layer. ResponseHandler.handleResponse is fed parsed
 * CommonResponse objects to show which callback runs and when a toast appears.
 * RetroFitHelper.startCall runs against the test server with a Recorder listener, so each outcome
 * becomes a string whose status code can be read back. The last test starts the dashboard with a
 * token the server rejects and expects a full sign-out.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.CommonResponse;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RulesTest extends AppTestBase {

    /** Records what RetroFitHelper hands on: "+tag success" or "-tag code message". */
    static class Recorder implements ServerResponseListener {
        final List<String> calls = new ArrayList<>();
        /**
         * When set, the positive callback throws before recording anything, so a test can see how
         * RetroFitHelper handles a failing listener.
         */
        boolean throwOnSuccess;

        /**
         * The string and object overloads do nothing, so only the int-tag callbacks below add
         * entries to calls.
         */
        public void positiveResponse(String t, String r) { }
        public void negativeResponse(String t, String r) { }
        public void positiveResponse(String t, Object o) { }

        public void negativeResponse(int tag, String message, int code) {
            calls.add("-" + tag + " " + code + " " + message);
        }

        public void positiveResponse(int tag, Object response, Headers headers) {
            if (throwOnSuccess) throw new IllegalStateException("listener broke");
            calls.add("+" + tag + " " + ((CommonResponse) response).isSuccess());
        }
    }

    private static Recorder call(String auth, boolean throwOnSuccess) {
        Recorder r = new Recorder();
        r.throwOnSuccess = throwOnSuccess;
        // Tag 7 is echoed in every recorded line. doPostGetReferral serves here as an
        // authenticated request whose status depends on the auth value passed in.
        new RetroFitHelper<LoginResponse>(r).startCall(RetroFitHelper.getClient(Constants.BASE_URL, auth).create(UserInterface.class).doPostGetReferral("0"), 7);
        return r;
    }

    /** The HTTP status the server gives a call made with this Authorization value (200 = accepted). */
    static int statusWithToken(String auth) {
        Recorder r = call(auth, false);
        waitFor(() -> !r.calls.isEmpty());
        // Worked example: a recorded "-7 401 msg" splits on spaces into "-7", "401", "msg", and
        // index 1 gives 401. Any line starting with "+" counts as 200.
        return r.calls.get(0).startsWith("+") ? 200 : Integer.parseInt(r.calls.get(0).split(" ")[1]);
    }

    private static CommonResponse answer(String json) {
        return new Gson().fromJson(json, CommonResponse.class);
    }

    @Test
    public void responseHandlerRunsSuccessToastsCodeZeroAndLeavesOtherCodesToTheCaller() {
        List<String> ran = new ArrayList<>();
        ResponseHandler.ResponseCode ok = new ResponseHandler.ResponseCode() {
            public void preformCode() { ran.add("ok"); }
        };
        ResponseHandler.ResponseCode failed = new ResponseHandler.ResponseCode() {
            public void preformCode() { ran.add("failed"); }
        };

        // Gson's fromJson(String) reads leniently, which is why the unquoted keys and
        // single-quoted strings in these literals parse.
        ResponseHandler.handleResponse(answer("{success:true,error:'',errorCode:0}"), ok, failed);
        assertEquals(List.of("ok"), ran);
        assertNull(ShadowToast.getTextOfLatestToast());

        // With errorCode 0, a failure shows its error as a toast and runs neither callback,
        // whether or not a failure callback is passed.
        ResponseHandler.handleResponse(answer("{success:false,error:'Wrong password',errorCode:0}"), ok, failed);
        ResponseHandler.handleResponse(answer("{success:false,error:'Wrong password',errorCode:0}"), ok);
        assertEquals(List.of("ok"), ran);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        // A nonzero errorCode shows no toast. Only the overload given a failure callback runs it,
        // so ran gains just "failed" and the toast count stays at 2.
        ResponseHandler.handleResponse(answer("{success:false,error:'No access',errorCode:13}"), ok);
        ResponseHandler.handleResponse(answer("{success:false,error:'No access',errorCode:13}"), ok, failed);
        assertEquals(List.of("ok", "failed"), ran);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void retroFitHelperReportsNon200ListenerFaultsAndFailures() {
        register("Ann", "ann@example.com");
        assertEquals(200, statusWithToken(SharedPreferencesHelper.getFormattedToken()));
        assertEquals(401, statusWithToken("Bearer not-a-token"));

        // A listener that throws on an answer gets the fault back as a negative one.
        Recorder broken = call(SharedPreferencesHelper.getFormattedToken(), true);
        waitFor(() -> !broken.calls.isEmpty());
        // The exception's message comes back as a negative answer that still carries the 200
        // status of the actual reply.
        assertEquals(List.of("-7 200 listener broke"), broken.calls);

        // Before any client is built, getRetrofit builds the default one.
        RetroFitHelper.setRetrofit(null);
        // Nulling the field first makes getRetrofit take its build path instead of returning an
        // instance made earlier.
        assertNotNull(RetroFitHelper.getRetrofit());

        // A release build logs no request or response.
        OkHttpClient client = (OkHttpClient) RetroFitHelper.getClient(Constants.BASE_URL, "Bearer t").callFactory();
        // The check relies on the logging interceptor being the first interceptor the client
        // holds.
        assertEquals(HttpLoggingInterceptor.Level.NONE, ((HttpLoggingInterceptor) client.interceptors().get(0)).getLevel());

        // No server at all: a toast, and the listener hears the failure with code -1.
        server.stop();
        Recorder offline = call(SharedPreferencesHelper.getFormattedToken(), false);
        waitFor(() -> !offline.calls.isEmpty());
        // The code -1 appears where no HTTP status exists, because the connection itself failed.
        assertTrue(offline.calls.get(0).startsWith("-7 -1 "));
        assertEquals("Unable to establish connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardWithARejectedTokenSignsOut() {
        register("Ann", "ann@example.com");
        // Only the token is replaced, so the saved profile still makes the dashboard start as
        // signed in, and it then meets the server's rejection.
        SharedPreferencesHelper.saveToken("expired");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertNotNull(nextStarted(d, Home.class));
        waitFor(() -> "Unauthorised".equals(ShadowToast.getTextOfLatestToast()));
        // The rejection clears the stored login and the premium flag, not just the screen.
        assertNull(SharedPreferencesHelper.getLoginData());
        assertFalse(SharedPreferencesHelper.isPremium());
    }
}
