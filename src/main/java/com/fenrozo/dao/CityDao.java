/*
 * Copies a SQLite city database bundled in the app assets to a folder on external storage on first
 * use, then reads city, province and pinyin data from its cities table. Every public query first
 * calls openDatabase, which copies the asset if the folder or the file is missing and then opens
 * the file into the shared database field. Each query closes that database before it returns, so
 * every call reopens it. City lists are sorted in memory with pinyinComparator.
 */
package com.fenrozo.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.fenrozo.bean.busiss.CityInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CityDao {

    private Context context;
    /**
     * Built once at class load from the external storage root; the database file ydcq_cities.db is
     * expected directly inside this folder.
     */
    private static final String dbDirectory=Environment.getExternalStorageDirectory()+"/ydcq/";
    /**
     * Set by openDatabase and closed again by each query method; it stays null if the first open
     * fails, which the queries turn into an empty result.
     */
    private SQLiteDatabase database;

    public CityDao(Context context){
        this.context=context;
    }

    private void openDatabase() {
        try {
            File dbDirectoryFile=new File(dbDirectory);
            File dboldFile=new File(dbDirectory+"ydcq_cities.db");
            // A missing folder or a missing file triggers a fresh copy; after copying, the
            // recursive call finds both present and takes the open branch.
            if (!dbDirectoryFile.exists()||!dboldFile.exists()){
                if (!dbDirectoryFile.exists()){
                    // mkdir creates only the last path segment, so this fails if the folder's
                    // parent does not exist.
                    if (!dbDirectoryFile.mkdir()){
                        throw new Exception("数据库目录创建失败");
                    }
                    copyDatabaseFile(dboldFile);
                    openDatabase();
                }else{
                    copyDatabaseFile(dboldFile);
                    openDatabase();
                }
            }else{
                database=SQLiteDatabase.openOrCreateDatabase(dbDirectory+"ydcq_cities.db",null);
            }
        }catch (Exception e){
            // Failures are only printed, so callers can tell something went wrong only because the
            // database field was not assigned.
            e.printStackTrace();
        }
    }

    private void copyDatabaseFile(File dboldFile)throws Exception{
        // createFile returns false for a file that already exists, so an existing database file is
        // never overwritten here.
        if (!createFile(dboldFile)){
            throw new Exception("数据库创建失败");
        }
        InputStream inputStream=null;
        FileOutputStream fos=null;
        try {
            inputStream=context.getAssets().open("ydcq_cities.db");
            fos=new FileOutputStream(dboldFile);
            byte[] buf=new byte[1024];
            int length=0;
            // read returns -1 at the end of the stream, which ends the loop; each chunk holds up
            // to 1024 bytes.
            while ((length=inputStream.read(buf))>0){
                fos.write(buf,0,length);
            }
            fos.flush();
        }catch (Exception e){
            // Deleting the partial file makes the next openDatabase call see it as missing and
            // copy it again, rather than open a truncated database.
            dboldFile.delete();
            throw e;
        }finally {
            try {
                if (fos!=null){
                    fos.close();
                }
            }finally {
                // The nested finally closes the asset stream even when closing the output stream
                // throws.
                if (inputStream!=null){
                    inputStream.close();
                }
            }
        }
    }

    private boolean createFile(File file){
        try {
            if (!file.exists()){
                return file.createNewFile();
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public ArrayList<CityInfo> getAllCities(){
        openDatabase();
        if (database==null){
            return new ArrayList<>();
        }
        Cursor cursor=database.rawQuery("select * from cities",null);
        ArrayList<CityInfo> cityInfos=new ArrayList<>();
        while (cursor.moveToNext()){
            // Column 0 is not read; indexes 1 to 7 follow the column order that select * returns
            // for the cities table.
            CityInfo cityInfo=new CityInfo(cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getInt(5),cursor.getString(6),cursor.getString(7));
            cityInfos.add(cityInfo);
        }
        cursor.close();
        // Once closed here, the database has to go through openDatabase again on the next query.
        database.close();
        Collections.sort(cityInfos,pinyinComparator);
        return cityInfos;
    }

    public ArrayList<CityInfo> searchCities(String searchKey){
        ArrayList<CityInfo> cityInfos=new ArrayList<>();
        openDatabase();
        if (database==null){
            return cityInfos;
        }
        // The key is bound as a prefix pattern: "bei" becomes "bei%" and matches rows whose name
        // or pinyin starts with it. A % or _ inside the key acts as a wildcard.
        Cursor cursor=database.rawQuery("select * from cities where cityName like ? or pinyin like ?",new String[]{searchKey+"%",searchKey+"%"});
        while (cursor.moveToNext()){
            CityInfo cityInfo=new CityInfo(cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getInt(5),cursor.getString(6),cursor.getString(7));
            cityInfos.add(cityInfo);
        }
        cursor.close();
        database.close();
        Collections.sort(cityInfos,pinyinComparator);
        return cityInfos;
    }

    public ArrayList<String> getCityNamesByProvince(String provinceName){
        ArrayList<String> cities=new ArrayList<>();
        openDatabase();
        if (database==null){
            return cities;
        }
        // Rows are ordered only by the first pinyin letter, so cities that share an initial come
        // back in no defined order among themselves.
        Cursor cursor=database.rawQuery("select cityName from cities " +" where provinceName=? order by  SUBSTR(pinyin,1,1)",new String[]{provinceName});
        while(cursor.moveToNext()){
            cities.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        return cities;
    }

    public ArrayList<String> getAllProvinceNames(){
        ArrayList<String> provinces=new ArrayList<>();
        openDatabase();
        if (database==null){
            return provinces;
        }
        // There is no order by clause, so provinces come back in whatever order the database
        // yields.
        Cursor cursor=database.rawQuery("select distinct provinceName from cities",null);
        while(cursor.moveToNext()){
            provinces.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        return provinces;
    }

    /**
     * Orders by the first pinyin letter, then by the whole pinyin string. For example, baoding
     * sorts before beijing because both start with b and 'a' precedes 'e'. An empty pinyin makes
     * substring throw, and a null one throws on the call.
     */
    private static Comparator pinyinComparator=new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePinyinInitials((CityInfo) o1,(CityInfo)o2);
        }

        public int comparePinyinInitials(CityInfo o1,CityInfo o2){
            String pinyinInitials1=o1.getCityPinyin().substring(0,1);
            String pinyinInitials2=o2.getCityPinyin().substring(0,1);
            int result1=pinyinInitials1.compareTo(pinyinInitials2);
            if (result1!=0){
                return result1;
            }else{
                int result2=o1.getCityPinyin().compareTo(o2.getCityPinyin());
                return result2;
            }
        }
    };
}
