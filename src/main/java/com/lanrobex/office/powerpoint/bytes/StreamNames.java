package com.lanrobex.office.powerpoint.bytes;

import java.util.Calendar;

/**
 * 
 * This class represents names of common streams
 * {@link StreamNames}
 * 
 */
public class StreamNames {
	
	/** Persist Picture Stream **/
	public static final String	PERSIST_PICTURE_STREAM = "PersistPicture";
	/** Olive Art Picture Stream **/
	public static final String 	OLE_ART_PICTURE_STREAM = "OliveArtPicture";
	/** Extension for picture streams **/
	public static final String 	DAT_EXTENSION = ".dat";

	/** External Ole Object Stream **/
	public static final String	EXTERNAL_OLE_OBJECT_STREAM = "ExternalOleObject";
	/** External Ole Object Stream, short name **/
	public static final String	EXT_OLE_OBJ_STREAM = "ExtOleObj";
	/** Extension for ole embedding **/
	public static final String 	OBJ_EXTENSION = ".obj";

	/**  Embedded Sound Stream **/
	public static final String	SOUND_OBJECT_STREAM = "SoundObject";
	/** Embedded Sound Stream, short name **/
	public static final String	SOUND_STREAM = "Sound";
	/** Extension for sound embedding **/
	public static final String 	SND_EXTENSION = ".snd";
	
	
	
	/**
	 * Produces a timestamp in the format: year,month,day,hour,minute,second
	 * (month as returned by {@link Calendar#MONTH}).
	 *
	 * @return      timestamp as string
	 *
	 */
	public static String getTimestamp() {
		String timeStamp;
		String month, day, hour, minute, second;
		
		// Uses the default time zone and locale.
		Calendar cal = Calendar.getInstance();
		
		int yearInt   = cal.get( Calendar.YEAR );
		// Calendar.MONTH is zero-based, so January gives "00" and December "11".
		int monthInt  = cal.get( Calendar.MONTH );
		int dayInt    = cal.get( Calendar.DAY_OF_MONTH );
		int hourInt   = cal.get( Calendar.HOUR_OF_DAY );
		int minuteInt = cal.get( Calendar.MINUTE );
		int secondInt = cal.get( Calendar.SECOND );

		String year = Integer.toString( yearInt );
		
		// Every field after the year is padded to two digits so the string has a fixed layout.
		if ( monthInt < 10 ) month = "0" + Integer.toString( monthInt );
		else month = Integer.toString( monthInt );

		if ( dayInt < 10 ) day = "0" + Integer.toString( dayInt );
		else day = Integer.toString( dayInt );

		if ( hourInt < 10 ) hour = "0" + Integer.toString( hourInt );
		else hour = Integer.toString( hourInt );

		if ( minuteInt < 10 ) minute = "0" + Integer.toString( minuteInt );
		else minute = Integer.toString( minuteInt );

		if ( secondInt < 10 ) second = "0" + Integer.toString( secondInt );
		else second = Integer.toString( secondInt );
		
		// Fields are joined with no separators. A four-digit year gives 14 characters.
		timeStamp = year + month + day + hour + minute + second;

		return timeStamp;
	}
	
	
	
}
