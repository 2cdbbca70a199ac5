/*
 * Thin access layer over the local number database: open() builds the helper and its readable
 * database, queryByNumber() runs the lookup on the mobileNumberfinder table, and close() hands
 * back to the helper. open() must run before any query, because queryByNumber reads dbHelper
 * without a null check.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NumberDatabase {
	   private Context context;
	   private SQLiteDatabase database;
	   private NumberDbOpenHelper dbHelper;

	   public NumberDatabase(final Context c){
	      this.context = c;
	   }

	   public NumberDatabase open()
	   {
	      dbHelper = new NumberDbOpenHelper(context,"monolocator.db", null, 1);
	      database = dbHelper.getReadableDatabase();
	      return this;
	   }

	   
	   /**
	    * Returns a cursor already moved to its first row; any exception is printed and null is
	    * returned instead of a cursor.
	    */
	   public Cursor queryByNumber(final String num) {

		   Cursor c = null;
		   try {
			   // The database is fetched from the helper again on each query, not only the
			   // reference stored by open().
			   database = dbHelper.getReadableDatabase();

		      // The number is bound as text; the column's INTEGER affinity turns "9876" into 9876.
		      c =  database.rawQuery("SELECT * FROM mobileNumberfinder WHERE mobilenumber=?", new String[] { num });

		      if (c != null) {
		    	  c.moveToFirst();
		      }
		   } catch (Exception ex) {
			   ex.printStackTrace();
		   }

		   return c;
	   }

	   public void close() {
		   dbHelper.close();
	   }

}
