package com.pribevel.di;

import android.content.Context;

import androidx.room.Room;

import com.pribevel.db.PribevelDatabase;

public final class PribevelDatabaseFactory {
  private PribevelDatabaseFactory() {
  }

  /**
   * The one database of the app. No older schema exists, so a version change starts afresh.
   */
  public static PribevelDatabase provide(Context context) {
    return Room.databaseBuilder(context, PribevelDatabase.class, "pribevel_db")
        .fallbackToDestructiveMigration()
        .build();
  }
}
