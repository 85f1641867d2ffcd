/*
 * Stand-in for the contacts reader ir.mirrajabi.rxcontacts (rx-contacts2, not served by Maven
 * Central): written from the app's caller (ContactsHelper), not from the library's source.
 * fetch(context) reads the device's contacts from ContactsContract when subscribed: one query of
 * ContactsContract.Data.CONTENT_URI (columns contact_id, display_name, in_visible_group, mimetype,
 * data1), grouped by contact_id; rows of the phone mimetype add their data1 to the phone numbers.
 * Each contact is emitted once, in the order of its first row, then the Observable completes.
 */
package ir.mirrajabi.rxcontacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

public final class RxContacts {

    private static final String[] PROJECTION = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.IN_VISIBLE_GROUP,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1
    };

    private RxContacts() {
    }

    public static Observable<Contact> fetch(Context context) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        return Observable.create(emitter -> {
            Map<Long, Contact> contacts = new LinkedHashMap<>();
            try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION, null, null, null)) {
                if (cursor != null) {
                    int idColumn = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                    int nameColumn = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    int visibleColumn = cursor.getColumnIndex(ContactsContract.Data.IN_VISIBLE_GROUP);
                    int mimeColumn = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
                    int dataColumn = cursor.getColumnIndex(ContactsContract.Data.DATA1);
                    while (cursor.moveToNext() && !emitter.isDisposed()) {
                        long id = cursor.getLong(idColumn);
                        Contact contact = contacts.get(id);
                        if (contact == null) {
                            contact = new Contact();
                            contacts.put(id, contact);
                        }
                        if (contact.getDisplayName() == null && !cursor.isNull(nameColumn)) {
                            contact.setDisplayName(cursor.getString(nameColumn));
                        }
                        if (!cursor.isNull(visibleColumn)) {
                            contact.setInVisibleGroup(cursor.getInt(visibleColumn));
                        }
                        String data = cursor.isNull(dataColumn) ? null : cursor.getString(dataColumn);
                        if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(mimeColumn))
                                && data != null && !data.isEmpty()) {
                            contact.getPhoneNumbers().add(data);
                        }
                    }
                }
            }
            for (Contact contact : contacts.values()) {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(contact);
            }
            emitter.onComplete();
        });
    }
}
