/*
 * Reads states and cities from the database file monolocator.db through a NumberDbOpenHelper. Each
 * query is sorted by name and copied into plain objects, and its cursor is closed before the list
 * is returned.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads the states and their cities with STD codes from the tables std_states and std_cities of
 * the number database that NumberDatabaseHelper copies from res/raw/monofinder.
 */
public class CityDatabase {
    private final NumberDbOpenHelper dbHelper;

    public CityDatabase(Context context) {
        // The helper is made here but opens the file only at the first query; each later
        // getReadableDatabase call returns the same open database.
        dbHelper = new NumberDbOpenHelper(context, "monolocator.db", null, 1);
    }

    public ArrayList<City> getAllCities(Context context) {
        return readCities(database().rawQuery(
                "SELECT cityid, cityname, stateid FROM std_cities ORDER BY cityname", null));
    }

    public ArrayList<City> getCitiesForState(Context context, int state) {
        // The state id is bound as a query argument, which passes it as text.
        return readCities(database().rawQuery(
                "SELECT cityid, cityname, stateid FROM std_cities WHERE stateid = ? ORDER BY cityname",
                new String[]{String.valueOf(state)}));
    }

    public ArrayList<State> getAllStates(Context context) {
        ArrayList<State> states = new ArrayList<State>();
        Cursor cursor = database().rawQuery("SELECT stateid, statename FROM std_states ORDER BY statename", null);
        while (cursor.moveToNext()) {
            State state = new State();
            state.setStateId(cursor.getInt(0));
            state.setStateName(cursor.getString(1));
            states.add(state);
        }
        cursor.close();
        return states;
    }

    private SQLiteDatabase database() {
        return dbHelper.getReadableDatabase();
    }

    /**
     * A city's id is its STD code.
     */
    private ArrayList<City> readCities(Cursor cursor) {
        // Both city queries fix the column order: 0 cityid, 1 cityname, 2 stateid. A state with no
        // cities gives an empty list.
        ArrayList<City> cities = new ArrayList<City>();
        while (cursor.moveToNext()) {
            City city = new City();
            city.setCityId(cursor.getInt(0));
            city.setCityName(cursor.getString(1));
            city.setStateId(cursor.getInt(2));
            cities.add(city);
        }
        cursor.close();
        return cities;
    }
}
