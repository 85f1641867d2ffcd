/*
 * LiveData that, whenever it gains an active observer, reads the stored contacts from Room, posts
 * them, then reads the device phone book and inserts each number not yet stored. Control runs from
 * onActive through getContactsList, getPhoneBookContactsList and filterNewContacts to
 * updateLocalDB, each step starting the next from its main-thread callback. The steps share the
 * list and map fields, and any failed step posts null instead of a list.
 */
package `in`.welrolix.share.helper

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData

import `in`.welrolix.share.database.AppDatabase
import `in`.welrolix.share.database.UserContacts

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ir.mirrajabi.rxcontacts.Contact
import ir.mirrajabi.rxcontacts.RxContacts

class ContactsHelper(var context: Context) : LiveData<List<UserContacts>?>() {
  private var localDBContactsList = arrayListOf<UserContacts>()
  /**
   * Keyed by normalised number and never cleared here, so numbers from earlier loads stay in it
   * and the first display name seen for a number wins.
   */
  private var phoneBookHashMap = HashMap<String, UserContacts>()
  private var phoneBookContactList = arrayListOf<UserContacts>()
  /**
   * Holds the result of the last comparison; it is cleared and refilled on each pass through
   * filterNewContacts.
   */
  var newContactsList = arrayListOf<UserContacts>()

  companion object {
    private var INSTANCE: ContactsHelper? = null

    // The application context of the first call is kept, so no screen is held; later calls
    // return that same instance.
    fun getInstance(context: Context): ContactsHelper {
      if (INSTANCE == null) {
        INSTANCE = ContactsHelper(context.applicationContext)
      }
      return INSTANCE!!
    }
  }

  // Collects phone book contacts that are not yet stored in the local database
  private fun filterNewContacts() {
    // Indexes stored rows by phone number so each phone book entry is checked with one map lookup.
    val oldHashMap = HashMap<String, UserContacts>()

    for (i in localDBContactsList.indices) {
      oldHashMap[localDBContactsList[i].phoneNumber] = localDBContactsList[i]
    }

    newContactsList.clear()

    for (i in phoneBookContactList.indices) {
      if (!oldHashMap.containsKey(phoneBookContactList[i].phoneNumber))
        newContactsList.add(phoneBookContactList[i])
    }

    // No database write happens when every phone book number is already stored.
    if (newContactsList.isNotEmpty()) {
      updateLocalDB()
    }
  }

  @SuppressLint("CheckResult")
  private fun updateLocalDB() {
    // A copy is inserted, so a later load refilling newContactsList cannot change it meanwhile.
    val contacts = ArrayList(newContactsList)
    Single.fromCallable {
      AppDatabase(context).userContactsDao().insertAll(contacts)

    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
      }, {
        this.postValue(null)
      })
  }

  @SuppressLint("CheckResult")
  fun getContactsList() {
    AppDatabase(context).userContactsDao().getAll()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ contacts ->
        localDBContactsList = contacts as ArrayList<UserContacts>
        // The stored list is posted before the phone book read starts, and the later comparison
        // uses this same list.
        this.postValue(localDBContactsList)
        getPhoneBookContactsList()
      },{
        this.postValue(null)
      })
  }

  @SuppressLint("CheckResult")
  fun getPhoneBookContactsList() {
    RxContacts.fetch(context)
      .filter { m: Contact ->
        m.inVisibleGroup == 1
      }
      .toSortedList(Comparator { a: Contact, b: Contact ->
        // A contact without a display name sorts before any named one.
        if (a.displayName == null || b.displayName == null) compareValues(a.displayName, b.displayName)
        else a.displayName.compareTo(b.displayName)
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ data ->
        for (i in data.indices) {
          val phoneNumbersList = data[i].phoneNumbers
          val contactDisplayName = data[i].displayName

          for (j in 0 until phoneNumbersList.size) {
            var phoneNumber = phoneNumbersList.elementAt(j)
            // Numbers without a leading '+' get the fixed prefix, so "12345" becomes "+9112345";
            // other characters such as spaces are kept as they are.
            if (phoneNumber[0] != '+') phoneNumber = "+91" + phoneNumber

            val tempContact = UserContacts(contactDisplayName, phoneNumber, false, false)
            if (!phoneBookHashMap.containsKey(phoneNumber))
              phoneBookHashMap[phoneNumber] = tempContact
          }
        }

        // Rebuilt from the whole map, so the list also holds numbers read in earlier loads.
        phoneBookContactList.clear()
        for ((_, value) in phoneBookHashMap) {
          phoneBookContactList.add(value)
        }
        filterNewContacts()
      },{
        this.postValue(null)
      })
  }

  /**
   * LiveData calls this each time its active observer count goes from zero to one, so every such
   * change reloads both sources.
   */
  override fun onActive() {
    super.onActive()
    getContactsList()
  }
}
