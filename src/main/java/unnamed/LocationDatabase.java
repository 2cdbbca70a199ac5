/*
 * Stores tracked locations in a SQLite database named locationdata, version 1, whose single table
 * is created on first open. open must be called before insertLocation, because it sets the
 * database that insertLocation writes to.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocationDatabase extends SQLiteOpenHelper {

    SQLiteDatabase database;
    String createTableSql="create table locations(date text not null,lat double not null,lon double not null,address text not null)";
    public LocationDatabase( Context context ) {
        super(context, "locationdata", null, 1);
    }
    @Override
    public void onCreate( SQLiteDatabase db ) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {

    }

    public void open(){
       database=getWritableDatabase();
    }

    public void insertLocation(String date,Double lat,Double lon,String addr){
        ContentValues v=new ContentValues();
        v.put("date", date);
        v.put("lat",lat);
        v.put("lon", lon);
        v.put("address",addr);
        // Every column is not null, so a null date, coordinate or address makes SQLite reject the
        // row and nothing is stored.
        database.insert("locations",null,v);
    }
}
