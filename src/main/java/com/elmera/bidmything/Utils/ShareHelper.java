package com.elmera.bidmything.Utils;

import android.app.Activity;
import android.content.Intent;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.models.Card.CardData;

/**
 * Opens the system share sheet with text. The links it builds are the ones the launcher screen
 * receives (see Constants.SHARE_LINK_FREE and Constants.SHARE_LINK_INVITE).
 */
public class ShareHelper {

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Shares the card's link, which opens the card in the app: SHARE_LINK_FREE + card id.
     */
    public static void shareDeepLink(Activity activity, CardData cardData) {
        shareText(activity, String.format("Hi, Sharing my business card.\nView and Save my business card. \n\nLink:-%s\n\nThanks & Regards \n%s",
                Constants.SHARE_LINK_FREE + cardData.getId(), cardData.getName()));
    }

    /**
     * Shares the signed-in user's invite link: SHARE_LINK_INVITE + referral code.
     */
    public static void shareInviteLink(Activity activity) {
        String code = BaseActivity.getLoginData().getReferralCode();
        shareText(activity, String.format("Hi, Join me and keep your business cards in one place.\nUse my invite code %s when you go premium.\n\nLink:-%s",
                code, Constants.SHARE_LINK_INVITE + code));
    }
}
