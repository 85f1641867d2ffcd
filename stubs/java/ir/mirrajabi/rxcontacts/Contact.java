/*
 * Stand-in for the contacts reader ir.mirrajabi.rxcontacts (rx-contacts2, not served by Maven
 * Central): written from the app's caller (ContactsHelper), not from the library's source.
 * One contact of the phone book: its display name, whether it is in a visible group (1) or not (0),
 * and its phone numbers as stored.
 */
package ir.mirrajabi.rxcontacts;

import java.util.LinkedHashSet;
import java.util.Set;

public class Contact {

    private int inVisibleGroup;
    private String displayName;
    private final Set<String> phoneNumbers = new LinkedHashSet<>();

    public int getInVisibleGroup() {
        return inVisibleGroup;
    }

    void setInVisibleGroup(int inVisibleGroup) {
        this.inVisibleGroup = inVisibleGroup;
    }

    public String getDisplayName() {
        return displayName;
    }

    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Set<String> getPhoneNumbers() {
        return phoneNumbers;
    }
}
