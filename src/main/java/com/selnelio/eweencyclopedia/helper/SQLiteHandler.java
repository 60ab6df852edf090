/*
 * Gives read access to a prebuilt SQLite file, ewe_encyclopedia.sqlite, kept in the app's
 * databases folder. The file can be copied there from the assets or opened through
 * SQLiteOpenHelper. Each query method opens a readable database, maps rows to MainList by column
 * position, and closes the cursor and the database before returning. The constructor sets the
 * static ctx, and the copy and path methods use it, so a handler must be constructed before they
 * run.
 */
package com.selnelio.eweencyclopedia.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnelio.eweencyclopedia.adapter.MainList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SQLiteHandler extends SQLiteOpenHelper{

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "ewe_encyclopedia.sqlite";
    /**
     * Appended to the app data directory to build both the folder path and the full file path.
     */
    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * This field is static, so the application context of the most recently constructed handler
     * serves all instances and getDatabasePath(). It holds no activity, so none is kept alive.
     */
    static Context ctx;

    public SQLiteHandler(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context.getApplicationContext();
    }

    /**
     * Runs no SQL, so the queries depend on tables already present in the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {


    }

    /**
     * The table and column names are joined into the SQL text, while itemRef is bound as a
     * parameter. Only the first matching row is read.
     */
    public MainList get_listDetails(String tableName, String columnName,
                                    String itemRef){
        MainList mainList = null;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery( "SELECT * FROM "+tableName +" where "+columnName+
                "=?", new String[]{String.valueOf(itemRef)});
        // When no row matches, null is returned.
        if (cursor != null && cursor.moveToFirst()) {
            mainList = new MainList();

            mainList.setList_item(cursor.getString(0));
            mainList.setList_content1(cursor.getString(1));
            // Only a result with exactly three columns sets list_content2; any other width leaves
            // it null.
            if(cursor.getColumnCount()==3) {
                mainList.setList_content2(cursor.getString(2));
            }
        }
        cursor.close();
        db.close();
        return mainList;
    }

    /**
     * Overwrites the file at the database path with the asset each time it runs, creating the
     * databases folder first if it is absent. An IOException is printed and ends the copy.
     */
    public void CopyDataBaseFromAsset() {


        try{
            InputStream myInput;
            myInput=ctx.getAssets().open(DATABASE_NAME);
            // Path to the db file to write
            String outFileName=getDatabasePath();
			/*if the path doesn't exist first, create it*/
            File f=new File(ctx.getApplicationInfo().dataDir+ DB_PATH_SUFFIX);
            if(!f.exists())
                f.mkdir();

            // Open the db file as the output stream
            OutputStream myOutput=new FileOutputStream(outFileName);
            // transfer byte to input file to output file
            byte[] buffer=new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes just read.
            while((length=myInput.read(buffer))>0){
                myOutput.write(buffer,0,length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on ctx, which an earlier constructor call must have set.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir+ DB_PATH_SUFFIX + DATABASE_NAME;
    }


    /**
     * Copies the asset over the database file, then opens the file, creating it if absent, and
     * closes it before returning the handle.
     */
    public SQLiteDatabase openDataBase() {
        File file = ctx.getDatabasePath(DATABASE_NAME);
        CopyDataBaseFromAsset();
        System.out.println("Copy success");
        SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(file
                .getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS
                | SQLiteDatabase.CREATE_IF_NECESSARY);
        checkDB.close();
        return checkDB;
    }

    /**
     * return list of items from the table specified
     */
    public List<MainList> getListItems(String tableName) {

        List<MainList> itemsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Rows are sorted by a name column, which every table passed here must have; the next and
        // previous buttons step through this order.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " ORDER BY name ASC",null);

        // On an empty result the cursor already counts as after last, so the loop adds nothing and
        // an empty list is returned.
        cursor.moveToFirst();
        while( !cursor.isAfterLast() ) {
            MainList items = new MainList();
            items.setList_item(cursor.getString(0));
            items.setList_content1(cursor.getString(1));
            if(cursor.getColumnCount() == 3) {
                items.setList_content2(cursor.getString(2));
            }
            itemsList.add(items);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return itemsList;
    }
}
