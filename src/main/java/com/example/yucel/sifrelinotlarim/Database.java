/*
 * SQLite helper that owns the app's schema: a notes table, a second notes table of the same shape
 * whose columns carry an S_ prefix, and a user table. Each public method opens the database with
 * getWritableDatabase, runs one insert or query, and closes it before returning, so callers hold
 * no connection between calls. Insert methods trim every value first, and both list methods return
 * rows newest first by descending id.
 */
package com.example.yucel.sifrelinotlarim;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {

    /**
     * File name of the database; a different name would open a separate, empty database.
     */
    public static final String DATABASE_NAME = "sifreliNotlarim77";
    /**
     * Raising this above the on-disk version makes the helper call onUpgrade, which discards every
     * stored row.
     */
    public static final int DATABASE_VERSION = 1;

    //notlar icin
    public static final String NOTLAR = "notlar2";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite fills it with the next rowid when an insert leaves
     * it out, as every insert here does; S_ID and K_ID behave the same.
     */
    public static final String ID = "id";
    public static final String BASLIK = "baslik";
    public static final String ICERIK = "icerik";
    public static final String TARIH = "tarih";
    public static final String RENK = "renk";

    //sifrelnot icin
    public static final String SIFRELI_NOTLAR = "sifrelinotlar2";
    public static final String S_ID = "s_id";
    public static final String S_BASLIK = "s_baslik";
    public static final String S_ICERIK = "s_icerik";
    public static final String S_TARIH = "s_tarih";
    public static final String S_RENK = "s_renk";

    //kullanici icin
    public static final String KULLANICI = "kullanici";
    public static final String K_ID = "k_id";
    public static final String CIHAZ_ID = "cihaz_id";
    public static final String K_MAIL = "k_mail";
    public static final String K_SIFRE = "k_sifre";

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not yet exist. Every column except the key is NOT
     * NULL, so an insert that lacks any of them is rejected.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the positions read through SELECT *: ID 0, BASLIK 1, ICERIK 2, TARIH
        // 3, RENK 4; EditNote reads 1 and 2 by position.
        String CREATE_NOTLAR_TABLE = "CREATE TABLE " + NOTLAR + "(" + ID + " INTEGER PRIMARY KEY, " + BASLIK +
                " TEXT NOT NULL, " + ICERIK + " TEXT NOT NULL, " + TARIH + " TEXT NOT NULL," + RENK + " TEXT NOT NULL)";
        db.execSQL(CREATE_NOTLAR_TABLE);

        String CREATE_SIFRELI_NOTLAR_TABLE = "CREATE TABLE " + SIFRELI_NOTLAR + "(" + S_ID + " INTEGER PRIMARY KEY, " + S_BASLIK +
                " TEXT NOT NULL, " + S_ICERIK + " TEXT NOT NULL, " + S_TARIH + " TEXT NOT NULL," + S_RENK + " TEXT NOT NULL)";
        db.execSQL(CREATE_SIFRELI_NOTLAR_TABLE);

        String CREATE_KULLANICI_TABLE = "CREATE TABLE " + KULLANICI + "(" + K_ID + " INTEGER PRIMARY KEY, " + CIHAZ_ID +
                " TEXT NOT NULL, " + K_MAIL + " TEXT NOT NULL, " + K_SIFRE + " TEXT NOT NULL)";
        db.execSQL(CREATE_KULLANICI_TABLE);
    }

    /**
     * Drops all three tables, user rows included, and rebuilds them empty; no data is carried
     * across versions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + NOTLAR);
        db.execSQL("DROP TABLE IF EXISTS " + SIFRELI_NOTLAR);
        db.execSQL("DROP TABLE IF EXISTS " + KULLANICI);

        // Tekrar oluştur
        onCreate(db);
    }

    /**
     * Every argument must be non-null because trim is called on it; surrounding whitespace is
     * removed, so "  Shop " is stored as "Shop". The insert result is not checked, so a rejected
     * row goes unreported.
     */
    public void veriEkle(String baslik, String icerik, String tarih, String renk) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(BASLIK, baslik.trim());
        values.put(ICERIK, icerik.trim());
        values.put(TARIH, tarih.trim());
        values.put(RENK, renk.trim());

        db.insert(NOTLAR, null, values);
        db.close();
    }

    public void sifreliNotEkle(String sifreli_baslik, String sifreli_icerik, String sifreli_tarih, String sifreli_renk) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(S_BASLIK, sifreli_baslik.trim());
        values.put(S_ICERIK, sifreli_icerik.trim());
        values.put(S_TARIH, sifreli_tarih.trim());
        values.put(S_RENK, sifreli_renk.trim());

        db.insert(SIFRELI_NOTLAR, null, values);
        db.close();
    }

    /**
     * K_ID is assigned by SQLite, so repeated calls add further user rows rather than replacing
     * one.
     */
    public void userAddMethod(String cihaz_id, String k_mail, String k_sifre) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(CIHAZ_ID, cihaz_id.trim());
        values.put(K_MAIL, k_mail.trim());
        values.put(K_SIFRE, k_sifre.trim());

        db.insert(KULLANICI, null, values);
        db.close();
    }

    /**
     * Overwrites the result on each row, so it returns CIHAZ_ID (projection index 1) of the last
     * row the cursor yields, with no ORDER BY given; an empty table gives the empty string.
     */
    public String userInformationMethod() {
        String DB_deviceId = "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(KULLANICI, new String[]{K_ID, CIHAZ_ID, K_MAIL, K_SIFRE}, null, null, null, null, null);

        while (cursor.moveToNext()) {
            DB_deviceId = cursor.getString(1);

        }
        cursor.close();
        db.close();
        return DB_deviceId;
    }
    /**
     * Returns a two-element array holding CIHAZ_ID and K_SIFRE (projection indexes 1 and 3) from
     * the last row read; both entries stay null when the table is empty.
     */
    public String[] userLoginInformation(){
        String[] userAllInf = new String[2];
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(KULLANICI, new String[]{K_ID, CIHAZ_ID, K_MAIL, K_SIFRE}, null, null, null,null, null);

        while (cursor.moveToNext()){
            userAllInf[0] = cursor.getString(1);
            userAllInf[1] = cursor.getString(3);

        }
        cursor.close();
        db.close();
        return userAllInf;

    }

    /**
     * Sorting by ID descending lists the most recently inserted note first, e.g. ids 3, 2, 1.
     */
    public List<addNewNoteDb> veriListele() {
        List<addNewNoteDb> notlar = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(NOTLAR, new String[]{ID, BASLIK, ICERIK, TARIH, RENK}, null, null, null, null,
                ID + " " + "DESC");

        while (cursor.moveToNext()) {
            notlar.add(new addNewNoteDb(cursor.getInt(0),
                    cursor.getString(1), "sdf",
                    cursor.getString(3), cursor.getString(4)));

        }
        cursor.close();
        db.close();
        return notlar;
    }

    /**
     * Same shape as veriListele but over SIFRELI_NOTLAR, sorted by S_ID descending.
     */
    public List<addNewNoteDb> sifreliNotListele() {
        List<addNewNoteDb> sifreliNotlar = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(SIFRELI_NOTLAR, new String[]{S_ID, S_BASLIK, S_ICERIK, S_TARIH, S_RENK}, null, null, null, null,
                S_ID + " " + "DESC");

        while (cursor.moveToNext()) {
            sifreliNotlar.add(new addNewNoteDb(cursor.getInt(0),
                    cursor.getString(1), "sdf",
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return sifreliNotlar;
    }


}
