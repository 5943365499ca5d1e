/*
 * Builds an insert intent for the contacts app from the card's name and its items, then starts it;
 * nothing is stored until the user confirms in that app. Items are matched by their type key, and
 * any other key is skipped.
 */
package com.elmera.bidmything.Helpers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;

import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.item.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a card to the system contacts app as a new contact, for the user to confirm and save.
 */
public class ContactHelper {

    /**
     * The contact gets the card's name, its company item, and one entry per mobile and e-mail
     * item.
     */
    public static void createContact(Activity activity, CardData cardData, List<ItemData> items) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, cardData.getName());

        ArrayList<ContentValues> data = new ArrayList<>();
        for (ItemData item : items) {
            String key = item.getType().getKey();
            // There is only one company extra, so with several company items the last one wins.
            if (key.equals("company")) {
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, item.getValue());
            } else if (key.equals("mobile")) {
                // Each mobile or e-mail item becomes its own data row, so two mobile items give
                // the contact two phone numbers.
                ContentValues row = new ContentValues();
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, item.getValue());
                // Phone numbers are always typed as mobile, and e-mails as work.
                row.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                data.add(row);
            } else if (key.equals("email")) {
                ContentValues row = new ContentValues();
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, item.getValue());
                row.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                data.add(row);
            }
        }
        // Sent even when empty, in which case the contact gets only its name and perhaps a
        // company.
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        // startActivity throws ActivityNotFoundException if no installed app handles the insert
        // action.
        activity.startActivity(intent);
    }
}
