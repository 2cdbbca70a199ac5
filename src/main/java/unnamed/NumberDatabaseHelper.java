package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import connect.locationtracker.phonenumberlookup.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NumberDatabaseHelper extends SQLiteOpenHelper {

    // application context
    private Context context;

    
    // database variables
    private static String DB_NAME = "monolocator.db";

    // database object
    public SQLiteDatabase database;

    // path of the copied database file
    String outputPath;

    private String databasePath = null;

    /**
     * Checks for the database file directly under the app's databases folder. If it exists, it is
     * opened; otherwise it is copied from the raw resource and then opened.
     */
    public NumberDatabaseHelper(final Context context) throws IOException
    {
    	super(context, DB_NAME, null, 1);
    	
    	this.context = context;
    	this.databasePath = this.context.getDatabasePath(DB_NAME).getParent() + "/";

        if (databaseExists())
        {
            openDatabase();            
        }
        else
        {
            System.out.println("Database doesn't exist");

            ensureDatabase();
            openDatabase();
        }
    }

    
    
    public void ensureDatabase()
    {
        if (!databaseExists())
        {
            // create the database
            getReadableDatabase();

            // copy the database from the raw resources
            try {
                copyFromRawResource();
            } catch (final Exception ex)
            {
                throw new Error("Error copying database");
            }
        }
    }

    private boolean databaseExists()
    {
        boolean exists = false;
        File file = null;
        try
        {
        	file = new File(databasePath + DB_NAME);
            if (file.exists()) {
                exists = true;
            } else {
                exists = false;
            }
        }
        catch (final SQLiteException e)
        {
            System.out.println("Database doesn't exist");
        }

        return exists;
    }

    //Method to copy the database from raw folder in resources
    private void copyFromRawResource() throws IOException
    {
        try
        {
            final InputStream input = this.context.getResources().openRawResource(R.raw.monofinder);

            Log.i("DB", "InputStream created");
            Log.i("DB", "outfilename : " + databasePath + DB_NAME);

            // Path to the just created empty data base
            String outFileName = databasePath + DB_NAME;

            outputPath = outFileName;

            // Open the empty data base as the output stream
            final OutputStream output = new FileOutputStream(outputPath);

            Log.i("DB", "myoutput : " + outputPath);

            // Transfer bytes from the raw inputfile to the outputfile
            final byte[] buffer = new byte[1024];
            int length;
            int count = 0;
            Log.i("DB", "Transfer Start");
            // Copies in chunks of up to 1024 bytes; count numbers the chunks. For example, 5000
            // bytes gives 5 chunks, the last holding 904 bytes.
            while ((length = input.read(buffer)) > 0)
            {
            	Log.i("DB", "Transfer Read : " + length);
                output.write(buffer, 0, length);
                Log.i("DB", "Transfer Progress : " + count);
                count = count + 1;
            }

            // Close the streams
            output.flush();
            output.close();
            input.close();
        }
        catch (final IOException e)
        {
            Log.e("DB", "Error : " + e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    
    /**
     * Left empty because the schema comes from the copied file, not from code.
     */
    public void onCreate(final SQLiteDatabase db) {
    }

    
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    
    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, Context.MODE_PRIVATE);
    }

    
    /**
     * Closes the directly opened database as well as the helper's own.
     */
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
