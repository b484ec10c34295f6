/*
 * Stores biodata records in SQLite and reads them back as model objects. onCreate makes a main
 * table holding personal, family and maternal fields, five side tables for hobbies and siblings,
 * and a table of titled details grouped under header names; each table carries a BOIDATA_ID
 * column. Each getter runs a parameterized query on that id and walks the cursor. getHtmlType
 * keeps the first matching main row, while the other main-table getters overwrite their values row
 * by row, so the last row wins. getMaternalModel, getPersonalDetailModel and getFamilyModel close
 * the database before returning, so the next call reopens it through getReadableDatabase.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import vitro.biodatamaker.biodata.model.DianamicHeader_Model;
import vitro.biodatamaker.biodata.model.Family_Model;
import vitro.biodatamaker.biodata.model.HeaderDetailModel;
import vitro.biodatamaker.biodata.model.MaternalModel;
import vitro.biodatamaker.biodata.model.PersonalDetail_Model;
import vitro.biodatamaker.biodata.model.Templete_Model;

public class BiodataDbHelper extends SQLiteOpenHelper {

	/**
	 * The factory argument is ignored; the superclass always receives null, which selects SQLite's
	 * default cursor factory.
	 */
	public BiodataDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets these statements run against a database that already holds the tables
		// without failing. BOIDATA_ID, not the ID primary key, is the value every getter looks
		// rows up by.
		db.execSQL("CREATE TABLE IF NOT EXISTS BIODATA_TABLE (ID INTEGER PRIMARY KEY,HTML_TYPE INTEGER,BOIDATA_ID INTEGER,NAME TEXT,FILENAME TEXT,COMPLETION TEXT,EDUCATION TEXT,ADDRESS TEXT,BLOOD TEXT,CAST_NAME TEXT,DOB TEXT,WEIGHT TEXT,HEIGHT TEXT,CONTACT TEXT,EMAIL TEXT,NATIVE_PLACE TEXT,MOTHER TEXT,FATHER TEXT,FAMILY_CONTACT TEXT,MAT_UNCLE TEXT,MAT_PLACE TEXT,IMAGE_PATH TEXT,OTHER_DETAIL TEXT)");
		
		// Each side table holds one row per list item, linked to its biodata by BOIDATA_ID, so a
		// biodata with three hobbies has three HOBBY_TABLE rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS HOBBY_TABLE (ID INTEGER PRIMARY KEY,BOIDATA_ID INTEGER,HOBBY_NAME TEXT,FILENAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS YOUNG_SISTER_TABLE (ID INTEGER PRIMARY KEY,BOIDATA_ID INTEGER,YOUNG_SISTER_NAME TEXT,FILENAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS YOUNG_BROTHER_TABLE (ID INTEGER PRIMARY KEY,BOIDATA_ID INTEGER,YOUNG_BROTHER_NAME TEXT,FILENAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS ELDER_BROTHER_TABLE (ID INTEGER PRIMARY KEY,BOIDATA_ID INTEGER,ELDER_BROTHER_NAME TEXT,FILENAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS ELDER_SISTER_TABLE (ID INTEGER PRIMARY KEY,BOIDATA_ID INTEGER,ELDER_SISTER_NAME TEXT,FILENAME TEXT)");


		// Each OTHER_DETAIL row carries one title and detail under a HEADER_NAME;
		// getOtherDetailHeaders groups rows that share a header name.
		db.execSQL("CREATE TABLE IF NOT EXISTS OTHER_DETAIL (ID INTEGER PRIMARY KEY,BOIDATA_ID INTEGER,HEADER_NAME TEXT,TITLE_NAME TEXT,DETAIL TEXT,FILENAME TEXT)");

		
	}

	/**
	 * Nothing runs on a version change, and onCreate runs only when the database file is new.
	 * Tables or columns added to onCreate therefore reach only databases created afterwards.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Appends the current time and date to the name in the default time zone. For example,
	 * "resume" at 14:05:09 becomes "resume-140509_", followed by two-digit day, two-digit month
	 * and four-digit year, then ".pdf".
	 */
	public static String buildPdfFileName(String name){
		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("-HHmmss_ddMMyyyy");
		java.util.Date noteTS = Calendar.getInstance().getTime();
		String time =sdf.format(noteTS);
		return name + time + ".pdf";
	}

	/**
	 * Returns HTML_TYPE of the first row with the given BOIDATA_ID. It returns 0 when no row
	 * matches, and also when any exception is thrown, because the catch swallows it.
	 */
	public int getHtmlType(String id)
	{
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "SELECT * FROM BIODATA_TABLE WHERE BOIDATA_ID =?";
			Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
			if (c != null) {
				if (c.getCount() >= 1) {
					if (c.moveToFirst()) {
						do {
							// The return inside the do block means only the first row is ever
							// read. The cursor is closed here because this path skips the close
							// further down.
							int htmlType = c.getInt(c.getColumnIndex("HTML_TYPE"));
							c.close();
							return htmlType;
						} while (c.moveToNext());
					}
				}
				c.close();
			}
		} catch (Exception e) {


		}
		return 0;
	}

	/**
	 * Returns null when no row matches. The model's id is the argument passed in, not a column
	 * read from the row.
	 */
	public Templete_Model getTemplateModel(String id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT ID,FILENAME,NAME,IMAGE_PATH FROM BIODATA_TABLE WHERE BOIDATA_ID =?";
		Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
		if (c != null) {
			if (c.getCount() >= 1) {
				if (c.moveToFirst()) {
					// the model of the last matching row is returned
					Templete_Model templeteModel;
					do {
						templeteModel = new Templete_Model(id, c.getString(c.getColumnIndex("FILENAME")),c.getString(c.getColumnIndex("NAME")),c.getString(c.getColumnIndex("IMAGE_PATH")) );
					} while (c.moveToNext());
					c.close();
					return  templeteModel;
				}
			}
			c.close();
		}
		return null;
	}


	/**
	 * Returns null when no row matches; otherwise the model holds the maternal uncle, maternal
	 * place and other-detail columns of the last matching row.
	 */
	public MaternalModel getMaternalModel(String id)
	{
		MaternalModel maternalModel = null;
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM BIODATA_TABLE WHERE BOIDATA_ID =?";
		Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
		if (c != null) {
			if (c.getCount() >= 1 && c.moveToFirst()) {
				do {
					maternalModel = new MaternalModel();
					maternalModel.setMatUncale(c.getString(c.getColumnIndex("MAT_UNCLE")));
					maternalModel.setMatPlace(c.getString(c.getColumnIndex("MAT_PLACE")));
					maternalModel.setOtherDetail(c.getString(c.getColumnIndex("OTHER_DETAIL")));
				} while (c.moveToNext());
				c.close();
			}
			else
			{
				c.close();
			}
		}
		// Closing here means any later getter on this helper reopens the database.
		db.close();
		return maternalModel;
	}

	/**
	 * Does not return null: with no matching row it returns an empty model whose hobby list was
	 * never set.
	 */
	public PersonalDetail_Model getPersonalDetailModel(String  id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> hobbyList = new ArrayList<>();
		String query = "SELECT * FROM BIODATA_TABLE WHERE BOIDATA_ID =?";
		Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
		// The model is created before the query so that the no-row case still has an object to
		// return.
		PersonalDetail_Model model = new PersonalDetail_Model();
		if (c != null) {
			if (c.getCount() >= 1) {
				if (c.moveToFirst()) {
					do {
						model.setDob( c.getString(c.getColumnIndex("DOB")));
						model.setWeight( c.getString(c.getColumnIndex("WEIGHT")));
						model.setHeight( c.getString(c.getColumnIndex("HEIGHT")));
						model.setNumber( c.getString(c.getColumnIndex("CONTACT")));
						model.setEmail( c.getString(c.getColumnIndex("EMAIL")));
						model.setCast( c.getString(c.getColumnIndex("CAST_NAME")));
						model.setBloodGroup( c.getString(c.getColumnIndex("BLOOD")));
						model.setAddress( c.getString(c.getColumnIndex("ADDRESS")));
						model.setEducation( c.getString(c.getColumnIndex("EDUCATION")));
						model.setCompletion( c.getString(c.getColumnIndex("COMPLETION")));

						Log.d("mytag", "weight - height =="+model.getWeight() +"=="+model.getHeight());

						
						    /* HOBBY FETCHING */
						 String querystr="SELECT * FROM HOBBY_TABLE WHERE BOIDATA_ID =?";
						 // Hobbies are read from HOBBY_TABLE on the same BOIDATA_ID in cursor
						 // order, and that list object is set on the model as is.
						 Cursor cursor = db.rawQuery(querystr, new String[]{String.valueOf(id)});
						 if (cursor != null) {
								if (cursor.getCount() >= 1) {
									if (cursor.moveToFirst()) {
										do {
											hobbyList.add(cursor.getString(cursor.getColumnIndex("HOBBY_NAME")));

										} while (cursor.moveToNext());
										
									}
								}
								cursor.close();
							}
						 model.setHobbyList(hobbyList);


					} while (c.moveToNext());
				}
			}
			c.close();
		}
		db.close();
		return model;
	}


	/**
	 * Builds one header per HEADER_NAME, in the order the headers were saved. Each header holds the
	 * title and detail of every one of its rows, in the order saved; the inner query reads one row by
	 * its ID.
	 */
	public List<DianamicHeader_Model> getOtherDetailHeaders(String id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<DianamicHeader_Model> dianamicHeaderModels = new ArrayList<>();

		// Keyed by header name in insertion order. For example, saved rows with headers A, B, A
		// give header A, holding the first and third rows, followed by header B, holding the
		// second row.
		LinkedHashMap<String, DianamicHeader_Model> headerDetailHashMap = new LinkedHashMap<>();
		String query = "SELECT * FROM OTHER_DETAIL WHERE BOIDATA_ID =?";
		Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
		if (c != null) {
			if (c.getCount() >= 1 && c.moveToFirst()) {
				do {
					String header_name = c.getString(c.getColumnIndex("HEADER_NAME"));
					String row_id = c.getString(c.getColumnIndex("ID"));
					Log.d("mytag", "select header name==="+header_name);
					
					 // ID is the primary key, so this query matches at most one row and each outer
					 // row adds at most one title and detail.
					 query = "SELECT * FROM OTHER_DETAIL WHERE ID =? AND BOIDATA_ID=?";
					 Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(row_id), String.valueOf(id)});
					 
					 if(cursor!= null)
					 {
						 if(cursor.getCount()>=1)
						 {
											
							 // A fresh list per outer row gathers that row's title and detail
							 // before they join their header's list.
							 ArrayList<HeaderDetailModel> headerDetailModels = new ArrayList<>();
							 if(cursor.moveToFirst())
							 {
								 do {
									 String title_name = cursor.getString(cursor.getColumnIndex("TITLE_NAME"));
									  String detail = cursor.getString(cursor.getColumnIndex("DETAIL"));
									  HeaderDetailModel headerDetailModel = new HeaderDetailModel(title_name, detail);
									  headerDetailModels.add(headerDetailModel);
									  Log.d("mytag", "select header title=="+title_name+"==="+detail);

			
									} while (cursor.moveToNext());
							 }
							 // A later row with the same header name joins the rows of the earlier
							 // entry, so each header keeps all of its rows.
							 DianamicHeader_Model dianamicHeaderModel = headerDetailHashMap.get(header_name);
							 if (dianamicHeaderModel == null) {
								 dianamicHeaderModel = new DianamicHeader_Model(header_name, new ArrayList<>());
								 headerDetailHashMap.put(header_name, dianamicHeaderModel);
							 }
							 dianamicHeaderModel.getHeaderDetailModelList().addAll(headerDetailModels);
						 }
						 cursor.close();
					 }

					} while (c.moveToNext());

				c.close();
				
			}
			else
			{
				// With no matching rows the map stays empty, so an empty list is returned rather
				// than null.
				c.close();
			}
		

		}
		// The map keeps the order in which each header was first met.
		dianamicHeaderModels.addAll(headerDetailHashMap.values());
		Log.d("mytag", "select header list size=="+dianamicHeaderModels.size() +"=="+"set=="+headerDetailHashMap.size());

		return dianamicHeaderModels;
	}

	/**
	 * Returns null when no main row matches. Otherwise the model holds the parents, family contact
	 * and native place from the main row, plus four sibling name lists, each read from its own
	 * table on the same BOIDATA_ID in cursor order.
	 */
	public Family_Model getFamilyModel(String id){
		SQLiteDatabase db = this.getReadableDatabase();
		// The four lists are created before any query and set on the model only after all four
		// queries, so a side table with no rows leaves an empty list rather than null.
		ArrayList<String> ySisters = new ArrayList<>();
		ArrayList<String> yBrothers = new ArrayList<>();
		ArrayList<String> eSisters = new ArrayList<>();
		ArrayList<String> eBrothers = new ArrayList<>();

		Family_Model family_model = null;
		String query = "SELECT * FROM BIODATA_TABLE WHERE BOIDATA_ID =?";
		Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
		if (c != null) {
			if (c.getCount() >= 1 && c.moveToFirst()) {
				do {
					// A new model is made for each matching main row, so the model returned
					// carries the last row's parent fields.
					family_model = new Family_Model();
					family_model.setFather(c.getString(c.getColumnIndex("FATHER")));
					family_model.setMother(c.getString(c.getColumnIndex("MOTHER")));
					family_model.setFamilyContact(c.getString(c.getColumnIndex("FAMILY_CONTACT")));
					family_model.setNativePlave(c.getString(c.getColumnIndex("NATIVE_PLACE")));


				  String querystr="SELECT * FROM YOUNG_SISTER_TABLE WHERE BOIDATA_ID =?";
					Cursor cursor = db.rawQuery(querystr, new String[]{String.valueOf(id)});
					if (cursor != null) {
						if (cursor.getCount() >= 1 && cursor.moveToFirst()) {
							do {
								String young_sister = cursor.getString(cursor.getColumnIndex("YOUNG_SISTER_NAME"));
								ySisters.add(young_sister);
							} while (cursor.moveToNext());
							cursor.close();
						} else {
							cursor.close();
						}
					}

				querystr="SELECT * FROM YOUNG_BROTHER_TABLE WHERE BOIDATA_ID =?";
				cursor = db.rawQuery(querystr, new String[]{String.valueOf(id)});
				if (cursor != null) {
						if (cursor.getCount() >= 1 && cursor.moveToFirst()) {
							do {
								String young_brother = cursor.getString(cursor.getColumnIndex("YOUNG_BROTHER_NAME"));
								yBrothers.add(young_brother);						} while (cursor.moveToNext());
							cursor.close();
						} else {
							cursor.close();
						}
					}

				// Each sibling query reuses the same cursor variable, so the earlier cursor must
				// be closed before it is reassigned, as the branches above do.
				querystr="SELECT * FROM ELDER_SISTER_TABLE WHERE BOIDATA_ID =?";
				cursor = db.rawQuery(querystr, new String[]{String.valueOf(id)});
				if (cursor != null) {
						if (cursor.getCount() >= 1 && cursor.moveToFirst()) {
							do {
								String elder_sister = cursor.getString(cursor.getColumnIndex("ELDER_SISTER_NAME"));
								eSisters.add(elder_sister);
								} while (cursor.moveToNext());
							cursor.close();
						} else {
							cursor.close();
						}
					} 

				querystr="SELECT * FROM ELDER_BROTHER_TABLE WHERE BOIDATA_ID =?";
				cursor = db.rawQuery(querystr, new String[]{String.valueOf(id)});
					if (cursor != null) {
						if (cursor.getCount() >= 1 && cursor.moveToFirst()) {
							do {
								String elder_brother = cursor.getString(cursor.getColumnIndex("ELDER_BROTHER_NAME"));
								eBrothers.add(elder_brother);
								} while (cursor.moveToNext());
							cursor.close();
						} else {
							cursor.close();
						}
					} 
					family_model.setYoungerBrother(yBrothers);
					family_model.setYoungerSister(ySisters);
					family_model.setElderBrother(eBrothers);
					family_model.setElderSister(eSisters);

				} while (c.moveToNext());
			}
		
			c.close();
			
		}
		// Closed for the same reason as in getMaternalModel: later getters reopen the database.
		db.close();
		return family_model;
	}
}
