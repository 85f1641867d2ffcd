/*
 * Keeps a phone-contact table (display name, phone number, synced and invited flags) in SQLite
 * through Room and reads it back as UserContacts objects. Two insertion adapters differ only in
 * their conflict clause: insert uses the aborting one and insertAll the replacing one. Each write
 * first asserts it is not inside a suspending transaction, then runs in its own transaction that
 * commits only if no exception is thrown. The flags are nullable Booleans stored as 1, 0 or NULL,
 * and every read maps any non-zero integer back to true. Reads come as a live Observable list, a
 * one-shot array, or one number's invited flag.
 */
package in.welrolix.share.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class UserContactsDao_Impl implements UserContactsDao {
  /**
   * Database shared by every method; each write begins and ends its own transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Replacing adapter, used only by insertAll: a row that breaks a uniqueness constraint replaces
   * the existing row instead of failing.
   */
  public final EntityInsertionAdapter<UserContacts> __insertionAdapterOfUserContacts;

  /**
   * Aborting adapter, used only by insert: a uniqueness conflict throws, and because
   * setTransactionSuccessful is then skipped, the whole batch rolls back.
   */
  public final EntityInsertionAdapter<UserContacts> __insertionAdapterOfUserContacts_1;

  /**
   * Update statement compiled once and shared; updateisInvited must pair each acquire with a
   * release.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateisInvited;

  public UserContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserContacts = new EntityInsertionAdapter<UserContacts>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 4 used in bind below.
        return "INSERT OR REPLACE INTO `userContacts` (`contact_display_name`,`phone_number`,`is_synced`,`is_invited`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserContacts value) {
        if (value.getContactDisplayName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactDisplayName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        final Integer _tmp;
        // Tri-state mapping: TRUE binds 1, FALSE binds 0 and null binds NULL; getAll and
        // loadAllContacts reverse it.
        _tmp = value.isSynced() == null ? null : (value.isSynced() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isInvited() == null ? null : (value.isInvited() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfUserContacts_1 = new EntityInsertionAdapter<UserContacts>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `userContacts` (`contact_display_name`,`phone_number`,`is_synced`,`is_invited`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserContacts value) {
        if (value.getContactDisplayName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactDisplayName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        final Integer _tmp;
        _tmp = value.isSynced() == null ? null : (value.isSynced() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isInvited() == null ? null : (value.isInvited() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdateisInvited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the new is_invited value and placeholder 2 the phone number to
        // match.
        final String _query = "UPDATE userContacts SET is_invited = ? WHERE phone_number = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserContacts... userContacts) {
    // Fails fast if called from inside a suspending transaction, since this blocking call would
    // otherwise run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs are inserted in order; a conflict on any element aborts and undoes the earlier
      // ones too.
      __insertionAdapterOfUserContacts_1.insert(userContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<UserContacts> userContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is inserted with REPLACE; an exception midway leaves nothing committed.
      __insertionAdapterOfUserContacts.insert(userContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateisInvited(final Boolean status, final String phoneNumber) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the finally block returns it after the transaction ends
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateisInvited.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    // A null status binds NULL, so the matched rows get is_invited NULL rather than false.
    _tmp = status == null ? null : (status ? 1 : 0);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null number binds NULL, and "phone_number = NULL" is never true in SQL, so no row is
    // updated.
    if (phoneNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phoneNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateisInvited.release(_stmt);
    }
  }

  @Override
  public void updateisSynced(final Boolean status, final ArrayList<String> phoneNumbers) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt per call because the IN list needs one placeholder per number; for three
    // numbers it reads "UPDATE userContacts SET is_synced = ? WHERE phone_number In(?,?,?) ".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE userContacts SET is_synced = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE phone_number In(");
    // phoneNumbers must not be null, since its size is read directly.
    final int _inputSize = phoneNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call, because its text depends on the list size, so unlike the
    // shared statement it is not released.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = status == null ? null : (status ? 1 : 0);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // Index 1 already holds the status, so the numbers fill indexes 2 upward in list order.
    _argIndex = 2;
    for (String _item : phoneNumbers) {
      // A null entry binds NULL, which never matches inside IN, so it updates nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<UserContacts>> getAll() {
    final String _sql = "SELECT * FROM userContacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable and emits a new list each time the userContacts table is changed; false
    // means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"userContacts"}, new Callable<List<UserContacts>>() {
      @Override
      public List<UserContacts> call() {
        // The same statement is queried on every emission, so it cannot be released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up columns by name throws if the table lacks one, instead of silently reading
          // a wrong index.
          final int _cursorIndexOfContactDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_display_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfIsInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invited");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<UserContacts> _result = new ArrayList<UserContacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserContacts _item;
            final String _tmpContactDisplayName;
            if (_cursor.isNull(_cursorIndexOfContactDisplayName)) {
              _tmpContactDisplayName = null;
            } else {
              _tmpContactDisplayName = _cursor.getString(_cursorIndexOfContactDisplayName);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Boolean _tmpIsSynced;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            // Example: stored 1 gives true, 0 gives false, 2 also gives true, and NULL gives null.
            _tmpIsSynced = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsInvited;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsInvited)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvited);
            }
            _tmpIsInvited = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new UserContacts(_tmpContactDisplayName,_tmpPhoneNumber,_tmpIsSynced,_tmpIsInvited);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the query statement only when the callable itself is finalized, because every
        // re-query reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public UserContacts[] loadAllContacts() {
    final String _sql = "SELECT * FROM userContacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, called after acquiring the statement but before running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_display_name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invited");
      // The array length equals the row count, and _index fills it in cursor order; an empty table
      // gives a zero-length array.
      final UserContacts[] _result = new UserContacts[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final UserContacts _item;
        final String _tmpContactDisplayName;
        if (_cursor.isNull(_cursorIndexOfContactDisplayName)) {
          _tmpContactDisplayName = null;
        } else {
          _tmpContactDisplayName = _cursor.getString(_cursorIndexOfContactDisplayName);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final Boolean _tmpIsSynced;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        _tmpIsSynced = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsInvited;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInvited)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvited);
        }
        _tmpIsInvited = _tmp_1 == null ? null : _tmp_1 != 0;
        _item = new UserContacts(_tmpContactDisplayName,_tmpPhoneNumber,_tmpIsSynced,_tmpIsInvited);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, on success or exception alike.
      _statement.release();
    }
  }

  @Override
  public Boolean getByNumber(final String phoneNumber) {
    // Only is_invited is selected, so the value is read by column index 0.
    final String _sql = "SELECT is_invited FROM userContacts WHERE phone_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // No matching row returns null, exactly as a row whose is_invited is NULL does, so callers
      // cannot tell the two apart. If several rows match, only the first row read is used.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
